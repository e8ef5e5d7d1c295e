/*
 * One process-wide map holds each element's first and last interaction time, in milliseconds from
 * the shared stat time provider. The collection helpers read it back, and reset clears it.
 */
package com.vk.registration.funnels

import com.vk.stat.Stat
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.time.TimeProvider
import java.io.Serializable

object RegistrationElementsTracker : ElementsTracker {
    private val timeProvider: TimeProvider = Stat.timeProvider()

    data class InteractionTime(
        val firstTime: Long = 0,
        val lastTime: Long = 0
    ) : Serializable

    private var interactionTimes = HashMap<TrackingElement, InteractionTime>()

    fun getFirstInteraction(element: TrackingElement): String {
        return interactionTimes.getOrElse(element) { InteractionTime() }.firstTime.toString()
    }

    fun getLastInteraction(element: TrackingElement): String {
        return interactionTimes.getOrElse(element) { InteractionTime() }.lastTime.toString()
    }

    override fun trackInteraction(
        trackingElement: TrackingElement,
        firstInteractionEvent: SchemeStatSak.TypeRegistrationItem.EventType?
    ) {
        // Read before the write below, which always stores the key, so the event fires once per
        // element.
        val elementExistsInMap = interactionTimes.containsKey(trackingElement)
        with(timeProvider.currentTimeMs()) {
            // An existing entry keeps firstTime. A new one at 5000 ms gets firstTime = lastTime =
            // 5000.
            interactionTimes[trackingElement] = interactionTimes[trackingElement]?.copy(lastTime = this)
                ?: InteractionTime(firstTime = this, lastTime = this)
        }

        if (!elementExistsInMap && firstInteractionEvent != null) {
            RegistrationFunnelsTracker.event(firstInteractionEvent)
        }
    }

    /**
     * After clearing, each element's next interaction counts as first again.
     */
    fun reset() {
        interactionTimes.clear()
    }
}

/*
 * Contract for recording one interaction with a tracked element, optionally firing a
 * first-interaction event.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

interface ElementsTracker {
    fun trackInteraction(
        trackingElement: TrackingElement,
        firstInteractionEvent: SchemeStatSak.TypeRegistrationItem.EventType? = null
    )
}

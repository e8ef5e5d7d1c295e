/*
 * Reports show and hide events for messaging contact recommendations. Each call sets the action on
 * this builder and sends it at once, so one instance can serve successive events. Both methods
 * carry the main-thread annotation.
 */
package com.vk.stat.model.builders

import androidx.annotation.MainThread
import com.vk.stat.scheme.SchemeStat

class DialogSuggestionsEventBuilder : ProductActionEventBuilder() {
    @MainThread
    fun sendShow(screen: SchemeStat.EventScreen, position: Int, trackCode: String) {
        // The position and track code identify which suggestion was shown; the screen is the one
        // the event is tied to.
        action(
            screen,
            SchemeStat.TypeAction.create(
                SchemeStat.TypeMessagingContactRecommendationsItem(
                    position = position,
                    trackCode = trackCode,
                    eventType = SchemeStat.TypeMessagingContactRecommendationsItem.EventType.SHOW
                )
            )
        )
        buildAndSend()
    }

    @MainThread
    fun sendHide(screen: SchemeStat.EventScreen, position: Int, trackCode: String) {
        // Has the same payload shape as sendShow and differs only in the HIDE event type.
        action(
            screen,
            SchemeStat.TypeAction.create(
                SchemeStat.TypeMessagingContactRecommendationsItem(
                    position = position,
                    trackCode = trackCode,
                    eventType = SchemeStat.TypeMessagingContactRecommendationsItem.EventType.HIDE
                )
            )
        )
        buildAndSend()
    }
}

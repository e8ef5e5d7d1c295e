/*
 * Reports user edits of a registration field to an ElementsTracker and passes the optional
 * first-interaction event type along.
 */
package com.vk.registration.funnels

import android.text.Editable
import android.text.TextWatcher
import com.vk.stat.sak.scheme.SchemeStatSak

class TrackingTextWatcher(
    private val trackingElement: TrackingElement.Registration,
    private val elementsTracker: ElementsTracker,
    private val firstInteractionEvent: SchemeStatSak.TypeRegistrationItem.EventType? = null,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Fires on any insertion or deletion; a call where before and count are both zero changes
        // no text and is ignored.
        if (before > 0 || count > 0) {
            elementsTracker.trackInteraction(trackingElement, firstInteractionEvent)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}

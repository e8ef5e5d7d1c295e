/*
 * Mutation for the phishing warning plate, forwarding its check, show and hide to the delegate;
 * not enabled, not exclusive.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate

class PhishingViewMutation(override val priority: Int, private val host: Host) : Mutation {

    override fun shouldApply(): Boolean = host.phishingDelegate.shouldShow()
    override fun apply() = host.phishingDelegate.show()
    override fun remove() = host.phishingDelegate.hide()

    interface Host : CurrentlyVisibleHost {
        val phishingDelegate: PhishingViewDelegate
    }
}

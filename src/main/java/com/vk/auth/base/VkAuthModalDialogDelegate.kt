/*
 * Reports a modal dialog's screen to the registration funnel tracker. Opening records a proceed to
 * the screen and keeps the returned event. The first close reports a return unless an action click
 * has already reported a return-with-action.
 */
package com.vk.auth.base

import com.vk.core.ui.bottomsheet.BaseModalDialogFragment
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak

class VkAuthModalDialogDelegate(
    private val screen: SchemeStatSak.EventScreen,
    private val cancellableByButtonsClick: Boolean = false
) : BaseModalDialogFragment.TrackingEventDelegate {

    /**
     * Holds the event from the last onScreenProceed call and is passed back on every report. It
     * stays null until the dialog opens.
     */
    private var funnelEvent: SchemeStatSak.EventScreen? = null

    /**
     * Never set back to true, so an instance reports at most one return, whether from an action or
     * from a close.
     */
    private var closeTrackingPending = true

    fun onActionClick() {
        // When false, button clicks report nothing and leave the close event pending.
        if (cancellableByButtonsClick) {
            RegistrationFunnelsTracker.onReturnFromDialogWithAction(
                screen,
                funnelEvent
            )
            closeTrackingPending = false
        }
    }

    override fun onDialogFragmentOpen() {
        // The previous funnel event is passed in, and the result replaces it on each open.
        funnelEvent = RegistrationFunnelsTracker.onScreenProceed(
            funnelEvent,
            screen,
            null
        )
    }

    override fun onDialogFragmentClose() {
        if (closeTrackingPending) {
            RegistrationFunnelsTracker.onScreenReturn(
                screen,
                funnelEvent
            )
            closeTrackingPending = false
        }
    }
}

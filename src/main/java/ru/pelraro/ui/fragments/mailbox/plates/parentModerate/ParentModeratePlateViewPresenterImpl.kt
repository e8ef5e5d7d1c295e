/*
 * Turns plate taps into an analytics event followed by an owner callback, and adds the view to or
 * removes it from the plate container; each show is reported to analytics, while hides are not.
 */
package ru.pelraro.ui.fragments.mailbox.plates.parentModerate

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

/**
 * NB! ParentModeratePlateViewDelegate is a factory for ParentModeratePlateViewPresenterImpl
 * and thus delegate lifecycle is bound to presenter lifecycle
 */
class ParentModeratePlateViewPresenterImpl(
    private val viewOwner: AbstractPlateDelegate.PlateViewOwner,
    private val parentOwner: ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
    private val analytics: MailAppAnalytics) : ParentModeratePlateViewPresenter {

    /**
     * The event is logged before the owner reacts, so it is recorded even if the owner's handling
     * throws.
     */
    override fun onAllowClicked() {
        analytics.onParentModeratePlateAllowClicked()
        parentOwner.onAllowed()
    }

    override fun onBlockClicked() {
        analytics.onParentModeratePlateBlockClicked()
        parentOwner.onBlockClicked()
    }

    fun showView(view: ParentModeratePlateView) {
        viewOwner.addView(view)
        analytics.onParentModeratePlateShown()
    }

    fun hideView(view: ParentModeratePlateView) {
        viewOwner.removeView(view)
    }
}

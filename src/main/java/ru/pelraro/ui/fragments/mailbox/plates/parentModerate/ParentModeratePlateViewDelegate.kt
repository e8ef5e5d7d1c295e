/*
 * Decides whether the parent-moderation plate applies, and shows or hides it through the
 * presenter, which adds the view to or removes it from the plate owner's container. The view is
 * created lazily on the first show or hide and gets the shared presenter. Its buttons are bound
 * only on the first show. The owner supplies the folder id and receives the allow and block
 * callbacks.
 */
package ru.pelraro.ui.fragments.mailbox.plates.parentModerate

import androidx.fragment.app.FragmentActivity
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

class ParentModeratePlateViewDelegate(private val activity: FragmentActivity,
                                      plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
                                      private val plateOwner: ParentModeratePlateOwner,
                                      private val enabled: Boolean) {

    interface ParentModeratePlateOwner {
        fun onAllowed()
        fun onBlockClicked()
        fun getFolderId(): Long
    }

    private val analytics: MailAppAnalytics = MailAppDependencies.analytics(activity)
    private val presenter: ParentModeratePlateViewPresenterImpl = ParentModeratePlateViewPresenterImpl(
            plateViewOwner, plateOwner, analytics)
    private val viewLazy = lazy(this::createPlateView)
    /**
     * Guards bindViews so repeated show calls don't add the inflated layout to the view a second
     * time.
     */
    private var viewsBound = false

    private fun createPlateView(): ParentModeratePlateView {
        val newView = ParentModeratePlateView(activity)
        newView.presenter = presenter
        return newView
    }

    fun shouldShow(): Boolean {
        // the plate is only shown in this specific folder
        return plateOwner.getFolderId() == 500017L && enabled
    }

    fun show() {
        with(getView()) {
            if (!viewsBound) {
                bindViews()
                viewsBound = true
            }
        }
        presenter.showView(getView())
    }

    fun hide() {
        presenter.hideView(getView())
    }

    private fun getView(): ParentModeratePlateView {
        return viewLazy.value
    }

}

/*
 * Forwards each phishing plate tap to its View handler first and logs the matching analytics event
 * afterwards. It also adds the plate view to or removes it from the container, logging a show
 * event on each add.
 */
package ru.pelraro.ui.fragments.mailbox.plates.phishing

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

class PhishingViewPresenterImpl(private val view: PhishingViewPresenter.View,
                                private val viewOwner: AbstractPlateDelegate.PlateViewOwner,
                                private val analytics: MailAppAnalytics): PhishingViewPresenter {

    override fun onAboutClicked() {
        view.onAbout()
        analytics.onPhishingPlateClickAbout()
    }

    override fun onDeleteClicked() {
        // The View hides the plate before this log runs, so the event follows removal.
        view.onDelete()
        analytics.onPhishingPlateClickDelete()
    }

    override fun onNotSpamClicked() {
        view.onNotSpam()
        analytics.onPhishingPlateClickNotSpam()
    }

    override fun onSpamClicked() {
        view.onSpam()
        analytics.onPhishingPlateClickSpam()
    }

    fun showView(view: PhishingView) {
        viewOwner.addView(view)
        analytics.onPhishingPlateShown()
    }

    fun hideView(view: PhishingView) {
        viewOwner.removeView(view)
    }
}

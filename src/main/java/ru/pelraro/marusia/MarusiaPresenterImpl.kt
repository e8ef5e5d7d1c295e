/*
 * Connects the Marusia interactor to a view. Subscriptions made at construction turn each channel
 * emission into one view call. A click is logged to analytics, then the interactor is asked to
 * open.
 */
package ru.pelraro.marusia

import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.InteractorFactory

class MarusiaPresenterImpl(private val view: MarusiaPresenter.View,
                           private val analytics: MailAppAnalytics,
                           interactorFactory: InteractorFactory) : MarusiaPresenter {

    /**
     * Taken once from the factory; the subscriptions and onClick share this instance.
     */
    private val interactor = interactorFactory.marusiaInteractor

    init {
        interactor.progressChannel.observeValues { view.showProgress(it) }
        interactor.openChannel.observeValues { view.openApp() }
        // The error channel carries no payload, so the message is always the same fixed string.
        interactor.errorChannel.observeValues { view.showError(R.string.marusia_open_error) }
        interactor.sectionStateChannel.observeValues {
            when (it) {
                MarusiaInteractor.SectionState.HideSection -> view.hideSection()
                MarusiaInteractor.SectionState.ShowSection -> view.showSection()
            }
        }
    }

    override fun onClick() {
        analytics.onOpenMarusiaClicked("open")
        interactor.openMarusia()
    }

    companion object
}

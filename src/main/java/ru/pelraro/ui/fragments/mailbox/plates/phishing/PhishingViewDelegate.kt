/*
 * Decides whether the phishing plate applies to the open message and shows or hides it, acting as
 * the presenter's View callback so that taps reach the owner. The presenter is built once with
 * this delegate and the plate container. The view is built lazily from config and the owner's
 * header info on the first show or hide. Delete, not-spam and spam remove the plate before telling
 * the owner, while about leaves it in place.
 */
package ru.pelraro.ui.fragments.mailbox.plates.phishing

import androidx.fragment.app.FragmentActivity
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

class PhishingViewDelegate(private val activity: FragmentActivity,
                           plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
                           private val owner: PhishingOwner): PhishingViewPresenter.View {
    interface PhishingOwner {
        fun onAboutOpened()
        fun onDeleted()
        fun onMarkedNotSpam()
        fun onMarkedSpam()
        fun getHeaderInfo(): HeaderInfo?
        fun getMailMessageContent(): MailMessageContent?
    }

    /**
     * Read once at construction, so later config changes aren't seen by this delegate.
     */
    private val phishingConfig: Configuration.PhishingConfig =
            ConfigurationRepository.from(activity).configuration.getPhishingConfig()
    private val analytics: MailAppAnalytics = MailAppDependencies.analytics(activity)
    private val presenter: PhishingViewPresenterImpl =
            PhishingViewPresenterImpl(this, plateViewOwner, analytics)
    private val viewLazy: Lazy<PhishingView> = lazy {
        createPlateView(this)
    }

    override fun onAbout() {
        owner.onAboutOpened()
    }

    override fun onDelete() {
        hide()
        owner.onDeleted()
    }

    override fun onNotSpam() {
        hide()
        owner.onMarkedNotSpam()
    }

    override fun onSpam() {
        hide()
        owner.onMarkedSpam()
    }

    fun shouldShow(): Boolean {
        val headerInfo = owner.getHeaderInfo()
        val closed = PhishingProvider.isClosed(activity, headerInfo?.mailMessageId)
        val mailMessageContent = owner.getMailMessageContent()
        // Shows only when the content is flagged as maybe phishing, the config enables the plate
        // and the message was not marked closed; missing content counts as not phishing. A null
        // header gives a null id, which isClosed reports as not closed.
        return mailMessageContent?.isMaybePhishing() ?: false && phishingConfig.isEnabled() && !closed
    }

    fun show() {
        getView().bindViews()
        presenter.showView(getView())
    }

    fun hide() {
        presenter.hideView(getView())
    }

    private fun getView(): PhishingView {
        return viewLazy.value
    }

    private fun createPlateView(delegate: PhishingViewDelegate): PhishingView {
        val headerInfo = owner.getHeaderInfo()
        // in this folder the plate offers deletion instead of marking as spam
        val isDeleted = headerInfo?.folderId == 950L
        return PhishingView(activity).apply {
            presenter = delegate.presenter
            textVariant = phishingConfig.getTextVariant()
            deleteMode = isDeleted
        }
    }

}

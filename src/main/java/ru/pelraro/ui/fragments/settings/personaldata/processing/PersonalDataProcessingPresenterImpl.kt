/*
 * Connects the personal-data settings view to the interactor. Subscriptions made in init keep the
 * view in step: every profiles value is shown, and each event toggles the loading indicator. User
 * toggles are passed straight to the interactor with the argument order swapped, and the privacy
 * policy link comes from configuration or from a string resource.
 */
package ru.pelraro.ui.fragments.settings.personaldata.processing

import com.fly.app.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.ui.fragments.settings.personaldata.processing.PersonalDataProcessingInteractor.Event
import ru.pelraro.utils.StringResolver

class PersonalDataProcessingPresenterImpl(
    private val view: PersonalDataProcessingPresenter.View,
    private val interactor: PersonalDataProcessingInteractor,
    private val configuration: Configuration,
    private val stringResolver: StringResolver) : PersonalDataProcessingPresenter {

    /**
     * Subscribing in the constructor means no separate start call is needed before updates reach
     * the view.
     */
    init {
        interactor.profiles.observeValues { profiles ->
            view.showProfiles(profiles)
        }

        interactor.events.observeValues {
            when (it) {
                Event.LOADING -> view.showLoading()
                Event.ERROR -> {
                    view.hideLoading()
                    view.showError()
                    // ERROR and READY both redraw the list from the current channel value, falling
                    // back to an empty list when no value has been set.
                    view.showProfiles(interactor.profiles.value ?: emptyList())
                }
                Event.READY -> {
                    view.hideLoading()
                    view.showProfiles(interactor.profiles.value ?: emptyList())
                }
            }
        }
    }

    override fun openPrivacyPolicy() {
        // Falls back to the bundled link when the configured one is blank
        val url = configuration.getPrivacyPolicyUrl().takeIf { !it.isNullOrBlank() }
            ?: stringResolver.getString(R.string.privacy_policy_link)
        view.openUrl(url)
    }

    override fun setNewsletterAgreement(agree: Boolean, profile: MailboxProfile) {
        interactor.requestNewsletterAgreement(profile, agree)
    }

    override fun setPersonalDataProcessing(shouldProcess: Boolean, profile: MailboxProfile) {
        interactor.syncPersonalData(profile, shouldProcess)
    }
}

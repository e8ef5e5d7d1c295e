/*
 * Contract between the personal-data settings screen and its presenter: the view shows loading,
 * profiles, errors and URLs, while the presenter forwards user toggles and opens the privacy
 * policy.
 */
package ru.pelraro.ui.fragments.settings.personaldata.processing

import ru.pelraro.data.entities.MailboxProfile

interface PersonalDataProcessingPresenter {

    interface View {

        fun showLoading()

        fun hideLoading()

        fun showProfiles(profiles: List<PersonalDataProcessingInfo>)

        fun showError()

        fun openUrl(url: String)
    }

    fun openPrivacyPolicy()

    fun setNewsletterAgreement(agree: Boolean, profile: MailboxProfile)

    fun setPersonalDataProcessing(shouldProcess: Boolean, profile: MailboxProfile)
}

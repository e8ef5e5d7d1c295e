package ru.pelraro.ui.fragments.settings.personaldata.processing

import android.accounts.Account
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.CheckBox
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment
import ru.pelraro.ui.fragments.settings.SettingsToolbar
import ru.pelraro.util.reporter.AppReporter

/**
 * The personal data processing screen: for each account, its checkbox denying the processing of its
 * personal data and, where the license agreement offers them, its newsletters checkbox; then the
 * privacy policy link. A change goes to the server through the presenter.
 */
class PersonalDataProcessingFragment : AbstractAccessFragment(), PersonalDataProcessingPresenter.View {

    private lateinit var container: ViewGroup
    private lateinit var presenter: PersonalDataProcessingPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SettingsToolbar.setup(requireActivity(), view, R.string.settings_personal_data_processing_title)
        container = view.findViewById(R.id.container)
        presenter = presenterFactory.createPersonalDataProcessingPresenter(this)
    }

    override fun showProfiles(profiles: List<PersonalDataProcessingInfo>) {
        container.removeAllViews()
        for (info in profiles) {
            container.addView(TextView(requireContext()).apply { text = info.profile.login })
            if (info.isAgree) {
                addCheckbox(R.string.settings_personal_data_processing_deny, info.profile.isDenyPersonalDataProcessing,
                    info.isAuthorized) { presenter.setPersonalDataProcessing(it, info.profile) }
            }
            if (info.hasAgreement) {
                // the newsletters agreement switches the account's sync, as the interactor stores it
                val synced = ContentResolver.getSyncAutomatically(Account(info.profile.login, "com.fly.app.mail"),
                    "com.fly.app.mail.content")
                addCheckbox(R.string.settings_receive_newsletters, synced, info.isAuthorized) {
                    presenter.setNewsletterAgreement(it, info.profile)
                }
            }
        }
        container.addView(TextView(requireContext()).apply {
            setText(R.string.license_privacy_policy)
            setOnClickListener { presenter.openPrivacyPolicy() }
        })
    }

    private fun addCheckbox(title: Int, checked: Boolean, enabled: Boolean, onChange: (Boolean) -> Unit) {
        container.addView(CheckBox(requireContext()).apply {
            setText(title)
            isChecked = checked
            isEnabled = enabled
            setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
        })
    }

    override fun showLoading() {
        setRowsEnabled(false)
    }

    override fun hideLoading() {
        setRowsEnabled(true)
    }

    private fun setRowsEnabled(enabled: Boolean) {
        for (i in 0 until container.childCount) {
            container.getChildAt(i).isEnabled = enabled
        }
    }

    override fun showError() {
        activity?.let { AppReporter.getInstance(it).createBuilder().withMessage(R.string.network_error).asError().show() }
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

/*
 * Shows a screen saying the user's email is blocked and offers a way to recover it. newInstance
 * puts the blocked email and a fail URL into the arguments bundle, and onCreate reads them back,
 * using marker strings when they are missing. onViewCreated gets the restore helper from the
 * hosting activity, which must implement RestoreVkEmailHelperHolder, and then binds the views and
 * their listeners. The restore button passes the fail URL to openRestoreEmailScreen. The back
 * button uses the activity's back handling. The helper reference is dropped in onDestroyView and
 * fetched again when the view is recreated.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.credentialsexchanger.unblockvkusers.RestoreVkEmailHelper
import ru.pelraro.credentialsexchanger.unblockvkusers.RestoreVkEmailHelperHolder
import ru.pelraro.utils.CastUtils

internal class BeforeRecoveryForceVKIDAuthFragment : Fragment() {

    private val blockedEmailKey = "BLOCKED_EMAIL_KEY"
    private val blockedEmailEmptyValue = "BLOCKED_EMAIL_IS_EMPTY"
    private val failUrlKey = "FAIL_URL_KEY"
    private val failUrlEmptyValue = "FAIL_URL_IS_EMPTY"

    private lateinit var blockedEmail: String
    private lateinit var failUrl: String
    private lateinit var backButton: ImageButton
    private lateinit var emailText: TextView
    private lateinit var restoreButton: Button
    private var restoreHelper: RestoreVkEmailHelper? = null

    companion object {
        fun newInstance(blockedEmail: String, failUrl: String) = BeforeRecoveryForceVKIDAuthFragment().apply {
            arguments = Bundle().apply {
                // These literal keys must match blockedEmailKey and failUrlKey, or onCreate will
                // only find the empty markers.
                putString("BLOCKED_EMAIL_KEY", blockedEmail)
                putString("FAIL_URL_KEY", failUrl)
            }
        }
    }

    private fun bindViews(createdView: View) {
        backButton = createdView.findViewById(R.id.back_button_recovery_force_vkid_auth)
        emailText = createdView.findViewById(R.id.blocked_email_textview)
        restoreButton = createdView.findViewById(R.id.go_to_recovery_button)

        // The setup calls run only after all three lateinit views are assigned, because each one
        // reads those fields.
        setupBackButton()
        showBlockedEmail()
        setupRestoreButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle and a missing key both end in the same marker, and showBlockedEmail
        // then displays that marker text as the email.
        blockedEmail = arguments?.getString(blockedEmailKey, blockedEmailEmptyValue) ?: blockedEmailEmptyValue
        failUrl = arguments?.getString(failUrlKey, failUrlEmptyValue) ?: failUrlEmptyValue
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.your_account_is_blocked_force_vkid_auth, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no activity-provided helper while it has no view.
        restoreHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        restoreHelper = CastUtils.checkedCastTo(activity, RestoreVkEmailHelperHolder::class.java).restoreVkEmailHelper
        bindViews(view)
    }

    private fun submitRestore() {
        // Does nothing when restoreHelper is null, for example after onDestroyView.
        restoreHelper?.openRestoreEmailScreen(failUrl, true)
    }

    private fun setupBackButton() {
        backButton.setOnClickListener(::handleBackClick)
    }

    private fun handleBackClick(v: View) {
        requireActivity().onBackPressed()
    }

    private fun showBlockedEmail() {
        emailText.text = blockedEmail
    }

    private fun setupRestoreButton() {
        restoreButton.setOnClickListener(::handleRestoreClick)
    }

    private fun handleRestoreClick(v: View) {
        submitRestore()
    }
}

/*
 * Popup dialog that offers to sign out of all accounts or to add another account, and each button
 * also logs an analytics event. The overridden click handlers and text getters give the base popup
 * its actions and its title, message and button texts from string resources. Sign-out goes through
 * the shared data manager, and adding an account goes through the account manager wrapper held by
 * the application.
 */
package ru.pelraro.ui.dialogs

import android.os.Bundle
import com.fly.app.mail.R
import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.alert.BasePopupDialog
import ru.pelraro.utils.CastUtils

class ExitOrAddAccountDialogFragment(
    private val analytics: MailAppAnalytics
    ) : BasePopupDialog() {
    private fun signOutLastAccount() {
        // The hosting activity is passed, via CastUtils.cast, as both logout listeners, so it is
        // expected to implement both interfaces.
        val activity = requireActivity()
        CommonDataManager.getInstance(activity)
                .logoutAllAccounts(
                        CastUtils.cast(activity, DataManager.LogoutLastAccountListener::class.java),
                        CastUtils.cast(activity, DataManager.LogoutAccountAsyncListener::class.java)
                )
    }

    private fun addAccount() {
        val activity = requireActivity()
        // The `as` cast throws ClassCastException if the application object is not
        // MailApplication.
        val applicationContext = activity.applicationContext as MailApplication
        val accountManagerWrapper = applicationContext
            .accountManagerWrapper

        // Tags the add-account request with its origin under the extra_login_from key.
        val extras = Bundle().apply {
            putString("extra_login_from", "Sidebar")
        }

        accountManagerWrapper.addAccount2(
            "com.fly.app.mail",
            "ru.pelraro",
            null,
            extras,
            activity,
            null,
            null
        )
    }

    override fun onAddAccountClicked() {
        addAccount()
        analytics.addAccountFromPopup()
    }

    override fun onSignOutClicked() {
        signOutLastAccount()
        analytics.signOutActionFromPopup()
    }

    override fun getAddAccountButtonText(): String = getString(R.string.add_an_account)

    override fun getMessage(): String = getString(R.string.you_can_add_several_email_accounts_and_switch_among_them_without_signing_out)

    override fun getSignOutButtonText(): String = getString(R.string.sign_out)

    override fun getTitle(): String = getString(R.string.sign_out_or_switch_to_another_account)
}

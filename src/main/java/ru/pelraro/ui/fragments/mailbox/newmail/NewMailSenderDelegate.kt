/*
 * Tracks which address a new message is sent from: a plain login, one of the fragment's aliases,
 * or a boss mailbox from FolderGrantsManager. selectSender resolves a chosen address in that
 * order, rewrites the body signature through the fragment and reports the sender kind to
 * analytics. saveState and restoreState carry the three sender fields through a Bundle.
 * restoreState also records the address to reselect, which selectSpinnerItem applies to the
 * fragment's spinner, so it must run after restoreState.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.entities.Alias
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.utils.safeLet

class NewMailSenderDelegate(
    private val fragment: NewMailFragment,
    private val currentAccount: String?
) {
    /**
     * selectSender leaves at most one of alias and bossEmail set. login holds the owning account,
     * or the raw value when nothing matched.
     */
    private data class Sender(var alias: String? = null, var bossEmail: String? = null, var login: String = "")

    private var selectedLogin: String? = null

    private val sender = Sender()

    init {
        setLogin(currentAccount)
    }

    private fun findAliasByEmail(aliasEmail: String): Alias? {
        // Matches by exact string and returns null when no alias matches.
        return fragment.mAvailableAliases.firstOrNull { it.alias == aliasEmail }
    }

    @Keep
    private fun getEmailTypeForAnalytics(): String {
        // Alias wins over boss mailbox. For example, with neither set and login equal to
        // currentAccount the result is "current", and any other login gives "other".
        return when {
            sender.alias != null -> "alias"
            sender.bossEmail != null -> "bossEmail"
            sender.login == currentAccount -> "current"
            else -> "other"
        }
    }

    /**
     * Acts only while initialBody is non-null. The signature passed is empty when the
     * just-selected sender is an alias or boss mailbox, and fragment.signature otherwise. If
     * replaceAndLog returns null, initialBody is cleared and the body is left unchanged.
     */
    private fun refreshSenderField() {
        fragment.initialBody?.let {
            val prevSignature = if (sender.alias != null || sender.bossEmail != null) "" else fragment.signature
            val newBody = fragment.replaceAndLog(fragment.plainBody, fragment.initialBody, prevSignature) ?: kotlin.run {
                fragment.initialBody = null
                return
            }
            fragment.initialBody = prevSignature
            fragment.bodyField.setText(newBody)
        }
    }

    /**
     * For example, a value that matches no alias and no boss mailbox becomes the login itself, and
     * displayedSender then shows that value.
     */
    fun selectSender(value: String) {
        val alias = findAliasByEmail(value)
        val bossEmailModel = FolderGrantsManager.findBossEmail(value)
        // The matched field is set here and the other is cleared.
        if (alias != null) {
            sender.alias = alias.alias
            sender.bossEmail = null
            sender.login = alias.account
        } else if (bossEmailModel != null) {
            sender.alias = null
            sender.bossEmail = bossEmailModel.email
            sender.login = bossEmailModel.account
        } else {
            sender.alias = null
            sender.bossEmail = null
            sender.login = value
        }

        refreshSenderField()
        MailAppDependencies.analytics(getContext()).choseSenderEmailActionChose(getEmailTypeForAnalytics())
    }

    /**
     * A missing login becomes an empty string. selectedLogin follows the same alias, then boss,
     * then login priority as displayedSender.
     */
    fun restoreState(arg: Bundle) {
        sender.login = arg.getString(EXTRA_LOGIN, "")
        sender.alias = arg.getString(EXTRA_CURRENT_SENDER_DELEGATE_ALIAS)
        sender.bossEmail = arg.getString(EXTRA_CURRENT_SENDER_DELEGATE_BOSS_EMAIL)

        selectedLogin = when {
            sender.alias != null -> sender.alias
            sender.bossEmail != null -> sender.bossEmail
            else -> sender.login
        }
    }

    fun saveState(out: Bundle) {
        out.putString(EXTRA_LOGIN, sender.login)
        out.putString(EXTRA_CURRENT_SENDER_DELEGATE_ALIAS, sender.alias)
        out.putString(EXTRA_CURRENT_SENDER_DELEGATE_BOSS_EMAIL, sender.bossEmail)
    }

    @Keep
    private fun getContext(): Context? = fragment.context

    val displayedSender: String
        get() {
            // Shows the alias first, then the boss mailbox, then the plain login.
            return sender.alias ?: sender.bossEmail ?: sender.login
        }

    val login: String
        get() = sender.login

    val hasAlias: Boolean
        get() = sender.alias != null

    val hasBossEmail: Boolean
        get() = sender.bossEmail != null

    fun setLogin(login: String?) {
        // A null account is stored as an empty string, matching what restoreState does for a
        // missing key.
        sender.login = login ?: ""
    }

    // Selects the restored sender in the spinner; false when there is no restored sender or no spinner
    fun selectSpinnerItem(): Boolean {
        return safeLet(selectedLogin, fragment.senderSpinner) { login, spinner ->
            spinner.setSelection(fragment.accountSpinnerAdapter.findPosition(login))
            true
        } ?: false
    }

    companion object {
        private const val EXTRA_LOGIN = "extra_current_sender_delegate_login"
        private const val EXTRA_CURRENT_SENDER_DELEGATE_ALIAS = "extra_current_sender_delegate_alias"
        private const val EXTRA_CURRENT_SENDER_DELEGATE_BOSS_EMAIL = "extra_current_sender_delegate_boss_email"
    }
}

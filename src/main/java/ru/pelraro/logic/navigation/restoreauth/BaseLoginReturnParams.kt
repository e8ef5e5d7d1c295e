/*
 * Shared base for restore-auth params that send the user back to login, with the name "Login" and
 * the auth-interrupted notification texts. When the login screen starts, it adds the login,
 * account type and email service to the bundle.
 */
package ru.pelraro.logic.navigation.restoreauth

import android.os.Bundle
import com.fly.app.mail.R
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.EmailServiceResources

sealed class BaseLoginReturnParams(
    private val login: String,
    private val emailResources: EmailServiceResources.MailServiceResources,
    private val accountType: Authenticator.Type,
    hasActiveAccounts: Boolean
) : ReturnParams("Login", R.string.auth_interrupted_title, R.string.auth_interrupted_text, hasActiveAccounts) {
    private fun putLoginParams(bundle: Bundle, service: EmailServiceResources.MailServiceResources) {
        with(bundle) {
            putString("add_account_login", login)
            putString("mailru_accountType", accountType.toString())
            putString("EMAIL_SERVICE_TYPE", service.service)
        }
    }

    override fun appendParamsToStartLoginActivity(bundle: Bundle) {
        super.appendParamsToStartLoginActivity(bundle)
        // Runs after the super call, so the serialized params are already in the bundle when the
        // login fields are added.
        putLoginParams(bundle, emailResources)
    }
}

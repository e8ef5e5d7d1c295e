/*
 * Restore-auth params for phone-based auth. When the login screen starts, the bundle gets the
 * serialized params from the base class plus the phone number and the MYCOM service type, so the
 * screen opens for that service.
 */
package ru.pelraro.logic.navigation.restoreauth

import android.os.Bundle
import com.fly.app.mail.R
import ru.pelraro.auth.EmailServiceResources

/**
 * Special params for authorized on mycom. Only phone there.
 */
class PhoneAuthParams(private val phone: String, hasActiveAccounts: Boolean) : ReturnParams("Phone",
        R.string.auth_interrupted_title, R.string.auth_interrupted_text, hasActiveAccounts) {

    override fun appendParamsToStartLoginActivity(bundle: Bundle) {
        super.appendParamsToStartLoginActivity(bundle)
        bundle.apply {
            putString("REGISTER_NEW_MYCOM_ACCOUNT", phone)
            putString("EMAIL_SERVICE_TYPE", EmailServiceResources.MailServiceResources.MYCOM.service)
        }
    }
}

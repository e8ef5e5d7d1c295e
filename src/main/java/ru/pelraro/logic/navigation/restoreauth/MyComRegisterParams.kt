/*
 * Restore-auth params for an interrupted registration carrying an email, names and a token;
 * besides the base register extra, the token also goes into the intent as its own extra.
 */
package ru.pelraro.logic.navigation.restoreauth

import android.content.Intent
import com.fly.app.mail.R

class MyComRegisterParams(
        val email: String, val firstName: String,
        val lastName: String, val authToken: String, hasActiveAccounts: Boolean) :
        RegisterReturnParams("MyComRegister", R.string.register_interrupted_title, R.string.register_interrupted_text, hasActiveAccounts) {

    override fun appendRegisterParams(intent: Intent) {
        super.appendRegisterParams(intent)
        intent.putExtra("phone_token", authToken)
    }
}

package com.vk.auth

import android.content.Intent

/** Extras of the intents that open the sign-in screen. */
object AuthIntentHelper {

    const val KEY_OPEN_LOGIN_PASS = "open_login_pass"

    /** Asks the sign-in screen to open on the login and password form. */
    fun putOpenLoginPass(intent: Intent, open: Boolean): Intent = intent.putExtra(KEY_OPEN_LOGIN_PASS, open)
}

package ru.pelraro.auth.request

import android.accounts.Account
import android.content.Context
import ru.pelraro.auth.ActiveProfileManager
import ru.pelraro.auth.Authenticator

/**
 * The account a request is made for. A local account is one that is not signed in as an active
 * profile, so its requests stay on the device.
 */
data class AccountInfo @JvmOverloads constructor(val email: String? = null, val isLocal: Boolean = false) {

    constructor(email: String?, activeProfileManager: ActiveProfileManager) :
        this(email, !activeProfileManager.isProfileActive(email))

    constructor(email: String?, context: Context) : this(email, !isSignedIn(context, email))

    val login: String?
        get() = email

    private companion object {
        fun isSignedIn(context: Context, email: String?): Boolean {
            if (email.isNullOrEmpty()) return false
            val wrapper = Authenticator.getAccountManagerWrapper(context.applicationContext)
            val account = Account(email, Authenticator.ACCOUNT_TYPE)
            return !Authenticator.isAccountInvalid(wrapper, account)
        }
    }
}

package com.vk.auth

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SignUpData
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.oauth.VkOAuthRouterInfo
import com.vk.auth.ui.fastlogin.VkFastLoginView
import com.vk.auth.verification.checkaccess.VkCheckAccessRequiredData

/**
 * The sign-in screen: the fast-login form. Started for a partner sign-in (OAuth data in the
 * intent), it reports the sign-in as cancelled, since the partners can't be reached from here.
 */
open class DefaultAuthActivity : FragmentActivity() {

    protected var oauthInfo: VkOAuthRouterInfo? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        oauthInfo = intent?.getParcelableExtra(KEY_OAUTH_DATA)
        if (oauthInfo != null) {
            VkClientAuthLib.forEachClientCallback { it.onCancel() }
            finish()
            return
        }
        setContentView(VkFastLoginView(this))
    }

    /** A finished sign-in: the listeners get [authResult], then the screen closes. */
    open fun onAuth(authResult: AuthResult) {
        AuthLib.forEachCallback { it.onAuth(authResult) }
        finish()
    }

    /** A finished sign-up of the user [userId]: the listeners get [signUpData], then the screen closes. */
    open fun onSignUp(userId: Long, signUpData: SignUpData) {
        AuthLib.forEachCallback { it.onSignUp(userId, signUpData) }
        finish()
    }

    companion object {
        private const val KEY_OAUTH_DATA = "oauth_data"

        /** Puts the partner sign-in to run into the intent that starts this screen. */
        @JvmStatic
        fun addOAuthData(intent: Intent, info: VkOAuthRouterInfo): Intent = intent.putExtra(KEY_OAUTH_DATA, info)

        /** Puts the access check (its token) to run into the intent that starts this screen. */
        @JvmStatic
        fun addValidateAccess(intent: Intent, data: VkCheckAccessRequiredData): Intent = intent.putExtra(KEY_VALIDATE_ACCESS, data)
        private const val KEY_VALIDATE_ACCESS = "validate_access_data"
    }
}

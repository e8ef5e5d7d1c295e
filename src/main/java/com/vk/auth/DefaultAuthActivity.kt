package com.vk.auth

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SignUpData
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.oauth.VkOAuthRouterInfo
import com.vk.auth.ui.fastlogin.VkFastLoginView
import com.vk.auth.verification.checkaccess.VkCheckAccessRequiredData

/**
 * The sign-in screen: the fast-login form, or the step of an extended token ([addExtendTokenData]).
 * Started for a partner sign-in (OAuth data in the intent), it reports the sign-in as cancelled,
 * since the partners can't be reached from here.
 */
open class DefaultAuthActivity : FragmentActivity() {

    protected var oauthInfo: VkOAuthRouterInfo? = null
        private set

    private var extendTokenData: VkExtendTokenData? = null
    private var trackingElements: List<RegistrationTrackingElement> = emptyList()

    /** Set once a sign-in or sign-up of this flow has finished. */
    protected var isAuthCompleted = false
        private set

    /** The sign-in flow the screens of this activity route through. */
    protected val authConfig: AuthConfig
        get() = AuthLib.authConfig

    private val completionCallback = object : AuthCallback {
        override fun onAuth(authResult: AuthResult) {
            isAuthCompleted = true
        }

        override fun onSignUp(userId: Long, signUpData: SignUpData) {
            isAuthCompleted = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        extractIntentData(intent)
        setTheme(getThemeResId())
        super.onCreate(savedInstanceState)
        setUpOrientation()
        AuthLib.addAuthCallback(completionCallback)
        onCreateInternal(savedInstanceState)
    }

    override fun onDestroy() {
        AuthLib.removeAuthCallback(completionCallback)
        super.onDestroy()
    }

    /** Reads what the starter put into [intent]: the partner sign-in, the extended token's step, the tracking fields. */
    protected open fun extractIntentData(intent: Intent?) {
        oauthInfo = intent?.getParcelableExtra(KEY_OAUTH_DATA)
        extendTokenData = intent?.getParcelableExtra(KEY_EXTEND_TOKEN_DATA)
        trackingElements = intent?.getParcelableArrayListExtra<RegistrationTrackingElement>(KEY_TRACKING_ELEMENTS).orEmpty()
    }

    protected open fun setUpOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    protected open fun onCreateInternal(savedInstanceState: Bundle?) {
        if (oauthInfo != null) {
            VkClientAuthLib.forEachClientCallback { it.onCancel() }
            finish()
            return
        }
        openFirstScreen()
    }

    /** The extended token's step when one was asked for, else the fast-login form. */
    protected open fun openFirstScreen() {
        val data = extendTokenData
        if (data != null) {
            AuthScreenOpenerDelegate(this, authConfig).openExtendToken(data)
        } else {
            setContentView(VkFastLoginView(this))
        }
    }

    /** The tracking fields the starter handed on, for the sign-up's statistics. */
    fun activityActualFields(): List<RegistrationTrackingElement> = trackingElements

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
        private const val KEY_EXTEND_TOKEN_DATA = "extend_token_data"
        private const val KEY_TRACKING_ELEMENTS = "tracking_elements"

        /** Puts the partner sign-in to run into the intent that starts this screen. */
        @JvmStatic
        fun addOAuthData(intent: Intent, info: VkOAuthRouterInfo): Intent = intent.putExtra(KEY_OAUTH_DATA, info)

        /** Puts the access check (its token) to run into the intent that starts this screen. */
        @JvmStatic
        fun addValidateAccess(intent: Intent, data: VkCheckAccessRequiredData): Intent = intent.putExtra(KEY_VALIDATE_ACCESS, data)
        private const val KEY_VALIDATE_ACCESS = "validate_access_data"

        /** Puts the step of an extended token (sign-up, or sign-in by login and password) into the intent. */
        @JvmStatic
        fun addExtendTokenData(intent: Intent, data: VkExtendTokenData): Intent = intent.putExtra(KEY_EXTEND_TOKEN_DATA, data)

        /** Puts the sign-up's tracking fields into the intent. */
        @JvmStatic
        fun addTrackingElements(intent: Intent, elements: List<RegistrationTrackingElement>): Intent =
            intent.putParcelableArrayListExtra(KEY_TRACKING_ELEMENTS, ArrayList(elements))
    }
}

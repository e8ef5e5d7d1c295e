/*
 * Transparent activity that hosts the ask-password flow and acts as its Router. start packs
 * VkAskPasswordData into the intent, extractIntentData reads it back under the same key, and
 * openFirstScreen hands it to the client auth router. Login, sign-up and restore open as separate
 * activities or a browser page. finish delays the close and reports a cancel to client callbacks
 * when auth did not complete.
 */
package com.vk.auth.ui.password.askpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.RegistrationTrackingElement
import com.vk.auth.VkExtendTokenData
import com.vk.auth.client.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.VkClientAuthActivity
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkClientAuthRouter
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.superapp.bridges.getSuperappUi
import com.vk.superapp.browser.ui.VkBrowserActivity

/**
 * Прозрачная активити, показывающая экран ввода пароля.
 */
internal class VkAskPasswordActivity : VkClientAuthActivity(), VkAskPasswordContract.Router {

    companion object {
        fun start(
            context: Context,
            askPasswordData: VkAskPasswordData,
            trackingElements: List<RegistrationTrackingElement>? = null
        ) {
            val intent = Intent(context, VkAskPasswordActivity::class.java).apply {
                // Needed so start works from a non-activity context, such as an application
                // context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // This key must match the one read in extractIntentData.
                putExtra("extra_extend_token_password_data", askPasswordData)
                if (trackingElements != null) {
                    DefaultAuthActivity.addTrackingElements(this, trackingElements)
                }
            }
            context.startActivity(intent)
        }
    }

    private lateinit var askPasswordData: VkAskPasswordData

    /**
     * Casts the configured router to VkClientAuthRouter; a router of any other type makes the cast
     * throw.
     */
    override fun cancelDialogs() {
        (authConfig.router as VkClientAuthRouter).cancelDialogs()
    }

    override fun extractIntentData(intent: Intent?) {
        super.extractIntentData(intent)
        // A missing extra makes the cast to the non-null type throw.
        askPasswordData = intent?.getParcelableExtra("extra_extend_token_password_data") as VkAskPasswordData
    }

    override fun getThemeResId() = when {
        // An active dark theme selects the dark transparent style; otherwise the light one is
        // used.
        !getSuperappUi().isDarkThemeActive() -> R.style.VkSuperappkit_Light_Transparent
        else -> R.style.VkSuperappkit_Dark_Transparent
    }

    override fun setUpOrientation() {
        // do nothing, activity is transparent
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        // Zero resource ids turn off the opening animation, matching the zero-animation close in
        // finish.
        overridePendingTransition(0, 0)
        super.onCreateInternal(savedInstanceState)
    }

    override fun openEnterLoginPassword() {
        val intent = Intent(this, AuthLibBridge.authActivityClass)
        DefaultAuthActivity.addExtendTokenData(intent, VkExtendTokenData.EnterByLoginPassword)
        startActivity(intent)
    }

    override fun openFirstScreen() {
        (authConfig.router as VkClientAuthRouter).openAskPassword(askPasswordData)
    }

    override fun openRestore() {
        // Only VkExtendPartialTokenData carries a partial token; for any other data the restore
        // page gets null.
        val token = (askPasswordData as? VkExtendPartialTokenData)?.partialToken
        VkBrowserActivity.start(
            this,
            VkAuthBrowserFragment::class.java,
            VkAuthBrowserFragment.createArgsForRestore(token, null, null)
        )
    }

    override fun openSignUp() {
        val intent = Intent(this, AuthLibBridge.authActivityClass)
        DefaultAuthActivity.addExtendTokenData(intent, VkExtendTokenData.SignUp)
        startActivity(intent)
    }

    override fun finish() {
        // The close runs 150 ms later on this thread's looper, and the cancel callback fires only
        // if isAuthCompleted is still false at that moment.
        Handler().postDelayed({
            super.finish()
            if (!isAuthCompleted) VkClientAuthLib.forEachClientCallback { it.onCancelEnterPassword() }
            overridePendingTransition(0, 0)
        }, 150)
    }
}

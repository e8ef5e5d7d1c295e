/*
 * Holds back auth and sign-up results while credentials are offered to the VkCredentialsManager
 * saver, and hands them to the DefaultAuthActivity once saving ends. onCreate builds the saver and
 * restores the pending state from the Bundle that onSaveInstanceState fills, so a held result
 * survives activity recreation. The saver's callbacks, or onActivityResult with REQUEST_CODE,
 * deliver the held results and clear the state, and RegistrationFunnel records the outcome.
 */
package com.vk.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.vk.auth.api.models.AuthResult
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.SignUpData
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.core.utils.VKCLogger

internal class CredentialsActivitySaverDelegate(private val activity: DefaultAuthActivity) {

    private var saver: VkCredentialsManager.Saver? = null
    private var authResult: AuthResult? = null
    /**
     * 0 means no pending sign-up user; it only matters while signUpData is non-null.
     */
    private var userId: Long = 0
    private var signUpData: SignUpData? = null

    // Delivers the postponed auth/sign-up results to the activity and resets the saving state
    private fun notifyActivity() {
        // Auth is delivered before sign-up; both can be pending if onSignUp arrived during a save.
        authResult?.let { activity.onAuth(it) }
        signUpData?.let { activity.onSignUp(userId, it) }
        savingStarted = false
        authResult = null
        userId = 0
        signUpData = null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            authResult?.let { activity.onAuth(it) }
            signUpData?.let { activity.onSignUp(userId, it) }
            savingStarted = false
            authResult = null
            userId = 0
            signUpData = null
        }
        // The funnel event depends only on resultCode: RESULT_OK counts as confirmed, and any
        // other code as declined.
        if (resultCode == Activity.RESULT_OK) {
            RegistrationFunnel.onSmartLockSavingConfirmed()
        } else {
            RegistrationFunnel.onSmartLockSavingDeclined()
        }
    }

    fun onAuth(authResult: AuthResult) {
        // While a save is running, a further auth result is dropped, not queued.
        if (savingStarted) return
        val saver = this.saver
        val credentials = authResult.authCredentials

        // Without credentials or without a saver, the result goes straight to the activity and
        // nothing is held.
        if (credentials == null || saver == null) {
            activity.onAuth(authResult)
        } else {
            savingStarted = true
            this.authResult = authResult

            RegistrationFunnel.onSmartLockSaveSuggest()
            saver.saveCredentials(REQUEST_CODE, credentials, onSuccessEvent = {
                RegistrationFunnel.onSmartLockSavingConfirmed()
                notifyActivity()
            }, onErrorEvent = {
                RegistrationFunnel.onSmartLockSavingDeclined()
                VKCLogger.e(it)
                notifyActivity()
            })

        }
    }

    fun onCreate(savedState: Bundle?) {
        val credentialsManager = AuthLibBridge.credentialsManager
        this.saver = credentialsManager?.createSaver(activity)
        // With no saved state, the fields reset to false, null and 0.
        savingStarted = savedState?.getBoolean(SAVING_STARTED) ?: false
        authResult = savedState?.getParcelable(AUTH_RESULT)
        userId = savedState?.getLong(USER_ID) ?: 0
        signUpData = savedState?.getParcelable(SIGN_UP_DATA)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(SAVING_STARTED, savingStarted)
        outState.putParcelable(AUTH_RESULT, authResult)
        outState.putLong(USER_ID, userId)
        outState.putParcelable(SIGN_UP_DATA, signUpData)
    }

    fun onSignUp(userId: Long, signUpData: SignUpData) {
        // During a save the sign-up is held until notifyActivity; otherwise it is passed on at
        // once.
        if (savingStarted) {
            this.userId = userId
            this.signUpData = signUpData
        } else {
            activity.onSignUp(userId, signUpData)
            this.signUpData = null
            this.userId = 0
        }
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance of the delegate rather than
         * held per activity.
         */
        private var savingStarted: Boolean = false
        /**
         * Passed to saveCredentials and matched in onActivityResult.
         */
        private const val REQUEST_CODE = 13573
        private const val AUTH_RESULT = "CredentialsActivitySaverDelegate_authResult"
        private const val USER_ID = "CredentialsActivitySaverDelegate_userId"
        private const val SAVING_STARTED = "CredentialsActivitySaverDelegate_savingStarted"
        private const val SIGN_UP_DATA = "CredentialsActivitySaverDelegate_signUpData"
    }

}

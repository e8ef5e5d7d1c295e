/*
 * Shows the system biometric prompt through the androidx BiometricPrompt library. A Builder
 * collects a title, a subtitle and three optional callbacks through chained setters, each
 * returning the same Builder. authenticate then builds the prompt on the given activity and passes
 * each library event to the matching stored lambda. The title and subtitle are read when
 * authenticate runs, while the lambdas are read only when an event fires. hasBiometric in the
 * companion checks whether the device can do biometric authentication.
 */
package com.vk.superapp.vkpay

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class VkTouchIdHelper {
   class Builder {
       private var title: String? = null
       private var subtitle: String? = null

       private var successCallback: ((BiometricPrompt.AuthenticationResult) -> Unit)? = null
       private var errorCallback: (() -> Unit)? = null
       private var failCallback: (() -> Unit)? = null

       fun authenticate(activity: FragmentActivity) {
           // Events are delivered on the activity's main thread executor, so the stored lambdas
           // run on the main thread and can update UI directly.
           val executor = ContextCompat.getMainExecutor(activity)

           val biometricPrompt = BiometricPrompt(
               activity,
               executor,
               object : BiometricPrompt.AuthenticationCallback() {
                   override fun onAuthenticationError(
                       errorCode: Int,
                       errString: CharSequence
                   ) {
                       super.onAuthenticationError(errorCode, errString)
                       // Any callback that was never set is skipped through the null-safe call, so
                       // that event is silently ignored.
                       errorCallback?.invoke()
                   }

                   // In the library this fires for a rejected attempt while the prompt stays open,
                   // whereas onAuthenticationError ends the prompt, so failCallback can run
                   // several times before one of the other two.
                   override fun onAuthenticationFailed() {
                       super.onAuthenticationFailed()
                       failCallback?.invoke()
                   }

                   override fun onAuthenticationSucceeded(
                       result: BiometricPrompt.AuthenticationResult
                   ) {
                       super.onAuthenticationSucceeded(result)
                       successCallback?.invoke(result)
                   }
               }
           )

           // A missing title becomes an empty string and a missing subtitle stays null; the
           // negative button text is required here, because the library's PromptInfo builder
           // rejects a prompt without it.
           val promptInfo = BiometricPrompt.PromptInfo.Builder()
               .setTitle(title ?: "")
               .setSubtitle(subtitle)
               .setNegativeButtonText(activity.getString(R.string.cancel))
               .build()

           biometricPrompt.authenticate(promptInfo)
       }

       fun setErrorCallback(errorCallback: () -> Unit): Builder {
           this.errorCallback = errorCallback
           return this
       }

       fun setFailCallback(failCallback: () -> Unit): Builder {
           this.failCallback = failCallback
           return this
       }

       fun setSubtitle(subtitle: String): Builder {
           this.subtitle = subtitle
           return this
       }

       fun setSuccessCallback(successCallback: (BiometricPrompt.AuthenticationResult) -> Unit): Builder {
           this.successCallback = successCallback
           return this
       }

       fun setTitle(title: String): Builder {
           this.title = title
           return this
       }
   }

    companion object {
        /**
         * Only BIOMETRIC_SUCCESS gives true; any other status, such as no hardware or nothing
         * enrolled, gives false.
         */
        fun hasBiometric(ctx: Context) = BiometricManager.from(ctx).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }
}

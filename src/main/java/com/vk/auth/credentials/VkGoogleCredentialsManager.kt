package com.vk.auth.credentials

import android.app.Activity
import android.content.Context
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.common.api.ResolvableApiException
import com.vk.superapp.api.dto.auth.VkAuthCredentials

/** The credentials manager of the device's Google account (Smart Lock), bound to [context]. */
class VkGoogleCredentialsManager(private val context: Context) : VkCredentialsManager {

    override fun createSaver(activity: Activity): VkCredentialsManager.Saver = GoogleSaver(activity)

    private class GoogleSaver(private val activity: Activity) : VkCredentialsManager.Saver {
        override fun saveCredentials(
            requestCode: Int,
            credentials: VkAuthCredentials,
            onSuccessEvent: () -> Unit,
            onErrorEvent: (Throwable) -> Unit
        ) {
            val credential = Credential.Builder(credentials.username).setPassword(credentials.password).build()
            Credentials.getClient(activity).save(credential)
                .addOnSuccessListener { onSuccessEvent() }
                .addOnFailureListener { e ->
                    // The user confirms the save in Google's own screen, which answers with requestCode.
                    if (e is ResolvableApiException) {
                        runCatching { e.startResolutionForResult(activity, requestCode) }.onFailure(onErrorEvent)
                    } else {
                        onErrorEvent(e)
                    }
                }
        }
    }
}

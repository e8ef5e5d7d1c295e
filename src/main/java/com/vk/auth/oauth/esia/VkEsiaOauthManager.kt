package com.vk.auth.oauth.esia

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Sign-in with the state services account. Its server is outside this build, so the sign-in is
 * refused: starting it gives back a failed result at once.
 */
object VkEsiaOauthManager {

    const val REQUEST_CODE = 0x3e51

    fun getEsiaClientId(context: Context): String = ""

    fun getEsiaRedirectUrl(context: Context): String = "http://localhost/esia"

    fun startAuth(activity: Activity, authUrl: String) {
        activity.startActivityForResult(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(authUrl)), REQUEST_CODE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): VkEsiaAuthResult =
        if (requestCode == REQUEST_CODE) VkEsiaAuthResult.Fail else VkEsiaAuthResult.Invalid
}

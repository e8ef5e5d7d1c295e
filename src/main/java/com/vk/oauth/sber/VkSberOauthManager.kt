package com.vk.oauth.sber

import android.content.Context
import android.content.Intent

/** Sign-in with the bank's account. Its server is outside this build, so every result is a refusal. */
object VkSberOauthManager {

    const val REQUEST_CODE = 0x5be5

    fun getCliendId(context: Context): String = ""

    fun getRedirectUri(context: Context): String = "http://localhost/sber"

    fun onActivityResult(data: Intent?, requestCode: Int): SberOauthResult =
        if (requestCode == REQUEST_CODE) SberOauthResult.Error else SberOauthResult.Invalid
}

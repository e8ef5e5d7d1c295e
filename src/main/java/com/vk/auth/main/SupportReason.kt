package com.vk.auth.main

import android.net.Uri
import com.vk.api.sdk.VKHost

/** Why the support pages open; [isAuth]: the user isn't signed in and gets the public support page. */
sealed class SupportReason(val isAuth: Boolean) {

    class AlreadyUsedPhone(isAuth: Boolean, val phone: String?) : SupportReason(isAuth)

    fun getUri(host: String): Uri = Uri.Builder()
        .scheme("https")
        .authority(host)
        .appendPath("support")
        .build()

    companion object {
        val URI_FOR_NOT_AUTHORIZED: Uri
            get() = Uri.parse("https://${VKHost.getHost()}/support")
    }
}

package com.vk.auth.main

import android.net.Uri

/** Why the account-restore pages open; [getUri] is the page on the account host. */
sealed class RestoreReason(val login: String?, val sid: String?) {

    class ForgetPassword(login: String?, sid: String?) : RestoreReason(login, sid)

    fun getUri(host: String): Uri = Uri.Builder()
        .scheme("https")
        .authority(host)
        .appendPath("restore")
        .apply { sid?.let { appendQueryParameter("sid", it) } }
        .build()
}

package com.vk.auth.oauth.vk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How the external sign-in starts: in the provider's app, or on the web (optionally for a phone check). */
sealed class VkExternalAuthStartArgument : Parcelable {
    @Parcelize
    data class OpenProvider(val packageName: String) : VkExternalAuthStartArgument()

    @Parcelize
    data class OpenWeb(val sid: String? = null) : VkExternalAuthStartArgument()
}

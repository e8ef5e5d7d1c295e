package com.vk.auth.oauth.vk

import android.net.Uri

/** What an external sign-in starts with; [isApp]: in the provider's app rather than on the web. */
class VkExternalOauthStartParams(
    val uri: Uri,
    val isApp: Boolean,
    val uuid: String,
    val codeVerifier: String?,
    val state: String?
)

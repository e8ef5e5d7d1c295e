package com.vk.auth.credentials

import android.content.Context

/** The credentials manager of the device's Google account, bound to [context]. */
class VkGoogleCredentialsManager(private val context: Context) : VkCredentialsManager

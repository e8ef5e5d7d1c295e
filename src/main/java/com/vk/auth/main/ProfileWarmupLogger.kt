/*
 * Logs an info line when profile info has been warmed up, ignoring the profile's contents.
 */
package com.vk.auth.main

import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.core.utils.WebLogger

private object ProfileWarmupLogger : (ProfileShortInfo) -> Unit {
    override fun invoke(info: ProfileShortInfo) {
        WebLogger.i("Profile Info was warmed up")
    }
}

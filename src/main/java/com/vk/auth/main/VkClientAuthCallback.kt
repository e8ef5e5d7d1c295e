package com.vk.auth.main

import com.vk.auth.migration.VkMigrationResult
import com.vk.superapp.bridges.LogoutReason

/** An [AuthCallback] of the client library: adds the events of the client screens. */
interface VkClientAuthCallback : AuthCallback {
    fun onCancel() {}
    fun onLogout(reason: LogoutReason) {}
    fun onMigrationResult(result: VkMigrationResult) {}
    fun onTertiaryButtonClick() {}
}

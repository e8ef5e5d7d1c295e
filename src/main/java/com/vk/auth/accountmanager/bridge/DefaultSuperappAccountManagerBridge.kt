/*
 * Logs the user out of superapp auth, with LogoutReason.USER, when the system reports that the
 * account was deleted.
 */
package com.vk.auth.accountmanager.bridge

import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.bridges.SuperappAccountManagerBridge
import com.vk.superapp.bridges.superappAuth

internal class DefaultSuperappAccountManagerBridge : SuperappAccountManagerBridge {
    override fun onAccountDeletedInSystem() {
        superappAuth.logout(reason = LogoutReason.USER)
    }
}

/*
 * Builds a new SyncManager on each call from the auth model's account manager repository.
 */
package com.vk.auth.main

import com.vk.auth.accountmanager.AccountManagerFactory

private object SyncManagerProvider : () -> SyncManager {

    override fun invoke(): SyncManager {
        return AccountManagerFactory().syncManager(VkClientAuthLib.authModel.accountManagerRepository)
    }
}

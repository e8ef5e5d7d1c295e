package com.vk.auth.accountmanager

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.vk.auth.accountmanager.encryption.AccountManagerEncryptionDecorator
import com.vk.auth.main.VkClientAuthLib
import com.vk.dto.common.id.UserId

/**
 * Gives the system-account store of the signed-in user. It exists only when the app registers an
 * account authenticator whose type is its package name; otherwise there is none (null).
 */
class AccountManagerFactory {

    fun repository(contextProvider: () -> Context = { VkClientAuthLib.appContext }): AccountManagerRepository? {
        val context = runCatching(contextProvider).getOrNull() ?: return null
        val type = context.packageName
        val registered = AccountManager.get(context).authenticatorTypes.any { it.type == type }
        if (!registered) return null
        return runCatching { AccountManagerEncryptionDecorator(SystemAccountRepository(contextProvider, type)) }.getOrNull()
    }

    /** Keeps the user's data as the user data of one system account of the app's type. */
    private class SystemAccountRepository(
        override val contextProvider: () -> Context,
        private val type: String
    ) : AccountManagerRepository {

        override val iv: ByteArray = ByteArray(16) { it.toByte() }

        private val manager: AccountManager get() = AccountManager.get(contextProvider())

        override fun addAccountToAccountManager(data: AccountManagerData): Account? {
            val account = Account(data.name, type)
            if (manager.getAccountsByType(type).none { it.name == data.name }) {
                if (!manager.addAccountExplicitly(account, null, null)) return null
            }
            return updateData(data)
        }

        override fun getAccountData(): AccountManagerData? {
            val account = manager.getAccountsByType(type).firstOrNull() ?: return null
            val m = manager
            val uid = m.getUserData(account, KEY_UID)?.toLongOrNull() ?: return null
            val token = m.getUserData(account, KEY_TOKEN) ?: return null
            return AccountManagerData(
                uid = UserId(uid),
                name = account.name,
                accessToken = token,
                secret = m.getUserData(account, KEY_SECRET),
                expiresIn = m.getUserData(account, KEY_EXPIRES)?.toIntOrNull() ?: 0,
                fingerprint = m.getUserData(account, KEY_FINGERPRINT),
                createdSec = m.getUserData(account, KEY_CREATED)?.toLongOrNull() ?: 0L,
                trustedHash = m.getUserData(account, KEY_TRUSTED_HASH)
            )
        }

        override fun updateData(data: AccountManagerData): Account? {
            val account = manager.getAccountsByType(type).firstOrNull { it.name == data.name } ?: return null
            val m = manager
            m.setUserData(account, KEY_UID, data.uid.value.toString())
            m.setUserData(account, KEY_TOKEN, data.accessToken)
            m.setUserData(account, KEY_SECRET, data.secret)
            m.setUserData(account, KEY_EXPIRES, data.expiresIn.toString())
            m.setUserData(account, KEY_FINGERPRINT, data.fingerprint)
            m.setUserData(account, KEY_CREATED, data.createdSec.toString())
            m.setUserData(account, KEY_TRUSTED_HASH, data.trustedHash)
            return account
        }

        private companion object {
            const val KEY_UID = "uid"
            const val KEY_TOKEN = "access_token"
            const val KEY_SECRET = "secret"
            const val KEY_EXPIRES = "expires_in"
            const val KEY_FINGERPRINT = "fingerprint"
            const val KEY_CREATED = "created_sec"
            const val KEY_TRUSTED_HASH = "trusted_hash"
        }
    }
}

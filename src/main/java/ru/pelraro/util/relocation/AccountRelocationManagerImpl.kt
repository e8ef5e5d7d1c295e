/*
 * Keeps one relocation key in step between account user data and default preferences. Reads try
 * the account copy first and fall back to preferences. getOrCreateKey reuses a non-blank stored
 * key or generates and saves a new one, then writes it to both stores. persistKey writes to both
 * stores only when a non-blank key already exists. create builds both stores from a Context.
 */
package ru.pelraro.util.relocation

import android.content.Context
import ru.pelraro.auth.Authenticator
import ru.pelraro.utils.RandomStringGenerator

internal class AccountRelocationManagerImpl(
    private val keyStorage: AccountRelocationNoAccountsCaseKeyStorage,
    private val accountMarker: AccountRelocationMarker
) : AccountRelocationManager {

    override fun getOrCreateKey(): String =
        getOrGenerateKey().also(::saveKey)

    override fun persistKey() {
        findStoredKey()?.takeIf { it.isNotBlank() }?.let { saveKey(it) }
    }

    override fun isRelocationDone(): Boolean =
        accountMarker.isRelocationDone()

    override fun getRelocationKey(): String? =
        findStoredKey()

    private fun getOrGenerateKey(): String =
        (findStoredKey()?.takeIf { it.isNotBlank() }
            ?: generateKey().also { keyStorage.saveKey(it) })

    /**
     * A blank account value falls through to preferences, but the preference value is returned
     * unfiltered, so getRelocationKey can return a blank string.
     */
    private fun findStoredKey(): String? {
        return accountMarker.findAccountKey()
            ?.takeIf { it.isNotBlank() }
            ?: keyStorage.getKey()
    }

    private fun saveKey(key: String) {
        keyStorage.saveKey(key)
        accountMarker.saveKeyToAccounts(key)
    }

    private fun generateKey(): String =
        RandomStringGenerator.randomBytesAsString(16)

    companion object {
        @JvmStatic
        fun create(context: Context): AccountRelocationManager =
            AccountRelocationManagerImpl(
                keyStorage = AccountRelocationNoAccountsCaseKeyStorageImpl(context),
                accountMarker = AccountRelocationMarkerImpl(Authenticator.getAccountManagerWrapper(context))
            )
    }
}

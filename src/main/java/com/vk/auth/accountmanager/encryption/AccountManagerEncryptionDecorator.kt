/*
 * Wraps an AccountManagerRepository so that access tokens are AES-GCM encrypted and Base64-encoded
 * before the delegate stores them, and decoded and decrypted when read back. Every other
 * repository call goes straight to the delegate. Writes and reads share one key and the
 * companion's IV, so a token can only be read back with the same key and IV it was written with.
 * Any exception is logged and becomes a null result instead of being thrown.
 */
package com.vk.auth.accountmanager.encryption

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.util.Base64
import com.vk.auth.accountmanager.AccountManagerData
import com.vk.auth.accountmanager.AccountManagerRepository
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.superapp.core.utils.WebLogger
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class AccountManagerEncryptionDecorator(
    private val delegate: AccountManagerRepository
) : AccountManagerRepository by delegate {

    /**
     * The key is built once per instance from the first AES_KEY_LENGTH elements of the digest. A
     * null digest makes construction throw, so the decorator never exists without a key.
     */
    private val secretKey = SilentAuthInfoUtils.calculateDigest(contextProvider())?.take(AES_KEY_LENGTH)?.toByteArray()
        ?: error("Secret Key for account manager cannot be created")

    override fun addAccountToAccountManager(data: AccountManagerData) = try {
        val cipher = Cipher.getInstance(ALGORITHM)
        val secretKeySpec = SecretKeySpec(secretKey, KEY_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv))

        val encryptedString = cipher.doFinal(data.accessToken.toByteArray())
        val base64 = Base64.encodeToString(encryptedString, Base64.DEFAULT)
        val encryptData = data.copy(accessToken = base64)

        delegate.addAccountToAccountManager(encryptData)
    } catch (error: Exception) {
        WebLogger.e(error)
        null
    }

    override fun getAccountData(): AccountManagerData? {
        return try {
            // With no stored account the method returns null before any decoding. A token not
            // written through this decorator fails the Base64 decode or the GCM tag check, and
            // that also gives null.
            val data = delegate.getAccountData() ?: return null

            val encryptedString = Base64.decode(data.accessToken, Base64.DEFAULT)

            val cipher = Cipher.getInstance(ALGORITHM)
            val secretKeySpec = SecretKeySpec(secretKey, KEY_ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv))
            val decrypted = cipher.doFinal(encryptedString)
            val decodedString = String(decrypted)

            data.copy(accessToken = decodedString)
        } catch (error: Exception) {
            WebLogger.e(error)
            null
        }
    }

    /**
     * Encrypts in the same way as addAccountToAccountManager, so the stored token stays readable
     * by getAccountData after an update.
     */
    override fun updateData(data: AccountManagerData): Account? = try {
        val cipher: Cipher = Cipher.getInstance(ALGORITHM)
        val secretKeySpec = SecretKeySpec(secretKey, KEY_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv))

        val encryptedString = cipher.doFinal(data.accessToken.toByteArray())
        val base64 = Base64.encodeToString(encryptedString, Base64.DEFAULT)
        val encryptData = data.copy(accessToken = base64)

        delegate.updateData(encryptData)
    } catch (error: Exception) {
        WebLogger.e(error)
        null
    }

    companion object {
        private const val KEY_ALGORITHM = "AES"
        private const val ALGORITHM = "AES/GCM/NoPadding"

        @Deprecated("changed for new implementation")
        private val iv: ByteArray = "ecosystem.iv".toByteArray()

        /**
         * GCM appends a 128-bit tag to the ciphertext, and decryption rejects any input whose tag
         * does not match.
         */
        private const val GCM_TAG_LENGTH_BITS = 128
        private const val AES_KEY_LENGTH = 16
    }
}

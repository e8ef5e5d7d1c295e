package com.vk.superapp.vkpay

import com.vk.core.preference.Preference
import com.vk.core.preference.crypto.EncryptedPreference

/**
 * Holds the VK Pay token. It migrates the old unencrypted entry into encrypted storage on first
 * read.
 */
object VkPayTokenStorage {
    // кэш, чтобы не трогать зашифрованные записи SharedPrefs
    private var cachedPayToken: String? = null
    var payToken: String?
        get() {
            // кэш, чтобы не трогать зашифрованные записи SharedPrefs
            var token = cachedPayToken
            // Storage is read only while nothing is cached. After that the cached value is
            // returned and neither store is touched.
            if (token == null) {
                // в старых версиях мы НЕ использовали шифрование для этого поля в SharedPrefs
                token = Preference.getString("vk_pay", "vk_pay_token")
                    // если не пусто, то это старая запись, нужно шифровать содержимое
                    .ifBlank { null }
                // A non-blank plain entry is copied into encrypted storage. The plain entry itself
                // is then removed.
                if (token != null) {
                    EncryptedPreference.set(ENCRYPTED_KEY, token)
                    Preference.remove("vk_pay", "vk_pay_token")
                } else {
                    token = EncryptedPreference.get(ENCRYPTED_KEY)
                }
                cachedPayToken = token
                // Blank values are returned as null.
                if (token.isNullOrBlank()) {
                    token = null
                }
            }
            return token
        }
        set(value) {
            // The cache is set first, so the next read returns this value without going to
            // storage.
            cachedPayToken = value
            EncryptedPreference.set(ENCRYPTED_KEY, value)
            Preference.remove("vk_pay", "vk_pay_token")

            // при сбросе токена чистим и старое незашифрованное хранилище
            if (value == null) {
                if (value == null) {
                    Preference.remove("vk_pay", "vk_pay_token")
                } else {
                    Preference.set("vk_pay", "vk_pay_token", value)
                }
            }
        }

    val authToken: String?
        get() = EncryptedPreference.get("vk_pay_auth_token")

    fun saveAuthToken(token: String?): Boolean {
        EncryptedPreference.set("vk_pay_auth_token", token)
        return true
    }

    private const val ENCRYPTED_KEY = "vk_pay_token"
}

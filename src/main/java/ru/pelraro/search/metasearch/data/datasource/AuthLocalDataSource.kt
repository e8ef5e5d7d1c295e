package ru.pelraro.search.metasearch.data.datasource

import android.content.SharedPreferences
import ru.pelraro.search.metasearch.data.model.TokenData

/**
 * Keeps the cloud token in the module's preferences. A token past its expiration time reads as
 * absent.
 */
class AuthLocalDataSource(private val preferences: SharedPreferences) {

    fun getToken(): String? {
        val token = preferences.getString(KEY_TOKEN, null) ?: return null
        val expiration = preferences.getLong(KEY_EXPIRATION, 0L)
        return token.takeIf { System.currentTimeMillis() < expiration }
    }

    fun saveToken(tokenData: TokenData) {
        preferences.edit()
            .putString(KEY_TOKEN, tokenData.token)
            .putLong(KEY_EXPIRATION, tokenData.expirationTimeMillis)
            .apply()
    }

    private companion object {
        const val KEY_TOKEN = "cloud_token"
        const val KEY_EXPIRATION = "cloud_token_expiration"
    }
}

/*
 * An OkHttp cookie jar that keeps only the cookies whose names are listed in COOKIE_NAMES. It
 * holds them in an in-memory map that is mirrored in SharedPreferences. saveFromResponse writes a
 * matching cookie to both stores. loadForRequest checks the map first, falls back to preferences,
 * and deletes expired entries from both. The request URL is not consulted by either method.
 */
package com.vk.superapp.api.cookiejar

import android.content.Context
import android.content.SharedPreferences
import com.vk.api.sdk.VKHost
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

internal class PersistentCookieJar(context: Context): CookieJar {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("cookieStoragePrefs", Context.MODE_PRIVATE)

    /**
     * Keyed by cookie name. A concurrent map lets OkHttp threads read and write it at the same
     * time.
     */
    private val cookieCache = ConcurrentHashMap<String, Cookie>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val selectedCookies = mutableListOf<Cookie>()

        COOKIE_NAMES.forEach { cookieName ->
            val cachedCookie = cookieCache[cookieName]

            // Expired means expiresAt is earlier than the current time in milliseconds. An expired
            // cached cookie is removed and is not sent with this request.
            if (cachedCookie?.let { it.expiresAt < System.currentTimeMillis() } == true) {
                // Remove expired cookie
                cookieCache.remove(cachedCookie.name)
                preferences.edit()
                    .remove(buildKey(PREF_COOKIE_VALUE, cachedCookie.name))
                    .remove(buildKey(PREF_COOKIE_EXPIRES, cachedCookie.name))
                    .apply()

            } else if(cachedCookie != null) {
                // Reuse cached cookie
                selectedCookies.add(cachedCookie)

            } else {
                // Load from preferences
                val cookieValueStr = preferences.getString(buildKey(PREF_COOKIE_VALUE, cookieName), null)
                // Only the name, value, expiry and the current VKHost domain are restored. A
                // missing expiry key reads as 0, which is in the past, so that entry is deleted on
                // the spot.
                val cachedCookie = if(cookieValueStr != null) {
                    Cookie.Builder()
                        .name(cookieName)
                        .value(cookieValueStr)
                        .expiresAt(preferences.getLong(buildKey(PREF_COOKIE_EXPIRES, cookieName), 0))
                        .domain(VKHost.getHost())
                        .build()
                } else null

                // Filter expired cookie
                if (cachedCookie?.let { it.expiresAt < System.currentTimeMillis() } == true) {
                    // Remove expired cookie and ignore cache
                    cookieCache.remove(cachedCookie.name)
                    preferences.edit()
                        .remove(buildKey(PREF_COOKIE_VALUE, cachedCookie.name))
                        .remove(buildKey(PREF_COOKIE_EXPIRES, cachedCookie.name))
                        .apply()

                } else if(cachedCookie != null) {
                    // Reuse & update cache
                    selectedCookies.add(cachedCookie)
                    // Caching the rebuilt cookie means later requests skip the preferences read.
                    cookieCache[cachedCookie.name] = cachedCookie
                }
            }
        }

        return selectedCookies
    }

    /**
     * For each tracked name only the first matching cookie is stored, and all other cookies are
     * dropped. apply() writes the preferences asynchronously.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        COOKIE_NAMES.forEach { cookieName ->
           cookies.firstOrNull { it.name == cookieName }?.let {
               cookieCache[it.name] = it
               preferences.edit()
                   .putString(buildKey(PREF_COOKIE_VALUE, it.name), it.value)
                   .putLong(buildKey(PREF_COOKIE_EXPIRES, it.name), it.expiresAt)
                   .apply()
           }
        }
    }

    /**
     * For example, "cookieValue" plus "solution429" gives the key "cookieValuesolution429".
     */
    private fun buildKey(prefix: String, name: String) = "$prefix$name"

    companion object {
        private const val PREF_COOKIE_VALUE = "cookieValue"
        private const val PREF_COOKIE_EXPIRES = "cookieExpires"

        private const val COOKIE_SOLUTION_429 = "solution429"

        private val COOKIE_NAMES = arrayOf(COOKIE_SOLUTION_429)
    }

}

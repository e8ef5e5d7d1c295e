/*
 * Defines persistence for permitted cookies, kept as domain-plus-raw-pair entries looked up by
 * name.
 */
package ru.pelraro.portal.app.adapter.web.configurator.cookie

import java.util.Locale

interface CookieStorage {
    class Cookie(
        domain: String,
        cookie: String = "",
        name: String = ""
    ) {
        val value = cookie.trim()
        val domain = domain
        /**
         * Without an explicit name, the text before the first '=' is lower-cased, so 'SID=abc'
         * gives 'sid', while 'abc' with no '=' names itself.
         */
        val name = if (name.isEmpty() && cookie.isNotEmpty())
            cookie.split("=")[0].lowercase(Locale.ROOT)
        else
            name

        fun isValid(): Boolean = domain.isNotBlank() && this.value.isNotBlank() && name.isNotBlank()
        fun matches(other: Cookie): Boolean = domain == other.domain && name == other.name
    }

    fun getCookieNames(): Set<String>
    fun get(cookieName: String): List<Cookie>
    fun delete(cookiesToDelete: List<Cookie>)
    fun deleteCookie(name: String)
    fun deleteAll()
    fun saveCookie(cookie: Cookie)
}

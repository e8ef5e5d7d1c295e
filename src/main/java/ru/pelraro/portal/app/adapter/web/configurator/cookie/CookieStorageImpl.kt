/*
 * Persists cookies for one account as account user data. All cookies that share a name live in one
 * serialized entry keyed by that name, and a separate index entry lists the saved names. Every
 * write loads the list for a name, changes it, then stores it whole. saveCookie upserts the entry
 * first and then adds the name to the index, while the delete paths filter or clear the entry and
 * drop the name. The private Parser converts entries and the index to and from delimited strings.
 */
package ru.pelraro.portal.app.adapter.web.configurator.cookie

import android.accounts.Account
import ru.pelraro.portal.app.adapter.auth.AccountManager

internal class CookieStorageImpl(
    private val account: Account,
    private val accountManager: AccountManager,
) : CookieStorage {

    /**
     * if storage contains a matching cookie with the same name
     * it will be replaced with new cookie
     *
     * @param cookie Cookie to save to storage
     */
    override fun saveCookie(cookie: CookieStorage.Cookie) {
        // Invalid cookies are dropped without touching storage or the name index.
        if (!cookie.isValid()) {
            return
        }
        upsertCookie(cookie)
        addSavedName(cookie.name)
    }

    /**
     * Clears the whole entry for this name, including every cookie stored under it, then drops the
     * name from the index.
     */
    override fun deleteCookie(name: String) {
        setUserData(name, null)
        removeSavedName(name)
    }

    /**
     * Removes each listed cookie through the matching-cookie overload, so each one costs a load
     * and a store of its name's entry.
     */
    override fun delete(cookiesToDelete: List<CookieStorage.Cookie>) {
        cookiesToDelete.forEach {
            deleteCookie(it)
        }
    }

    /**
     * Iterates the index as read once at the start, clearing each named entry in turn.
     */
    override fun deleteAll() {
        getCookieNames().forEach { name ->
            deleteCookie(name)
            removeSavedName(name)
        }
    }

    override fun get(cookieName: String): List<CookieStorage.Cookie> {
        if (cookieName.isBlank()) {
            return emptyList()
        }
        // The entry is read under the lowercased name; a blank name returns an empty list without
        // any read.
        val userDataKey = cookieName.lowercase()
        return with(Parser) { getUserData(userDataKey).parseCookies() }
    }

    override fun getCookieNames(): Set<String> {
        // An absent index entry yields an empty set.
        return with(Parser) { getUserData(SAVED_COOKIE_NAMES_KEY).parseNames() }
    }

    fun deleteCookie(cookieToDelete: CookieStorage.Cookie) {
        // Keeps every cookie stored under this name that does not match the one given.
        val newValues = loadCookies(cookieToDelete.name).filter { !it.matches(cookieToDelete) }
        // If none remain, the whole entry and its index name are cleared rather than stored as an
        // empty list; otherwise the name stays indexed.
        if (newValues.isNotEmpty()) {
            storeCookies(newValues)
        } else {
            deleteCookie(cookieToDelete.name)
        }
    }

    /**
     * Store cookies with same name under one user data key
     *
     * @param cookies List of cookies to store
     */
    private fun storeCookies(cookies: List<CookieStorage.Cookie>) {
        // Groups the cookies by name, keeping their order within each group, then writes one entry
        // per name, replacing whatever was there.
        val namedCookies = mutableMapOf<String, MutableList<CookieStorage.Cookie>>()
        cookies.onEach {
            val cachedCookies = namedCookies[it.name] ?: mutableListOf()
            cachedCookies += it
            namedCookies[it.name] = cachedCookies
        }

        namedCookies.forEach { (name, values) ->
            setUserData(name, with(Parser) { values.serializeCookies() })
        }
    }

    private fun loadCookies(cookieName: String): List<CookieStorage.Cookie> {
        val userData = getSavedValue(cookieName)
        return with(Parser) { userData.parseCookies() }
    }

    private fun getSavedValue(cookieName: String) = getUserData(cookieName)

    private fun getUserData(key: String) = accountManager.getUserData(account, key)

    private fun setUserData(key: String, value: String?) {
        accountManager.setUserData(account, key, value)
    }

    /**
     * Adds the cookie at the end of a copy and leaves the saved list untouched.
     */
    private fun appendCookie(
        savedCookies: List<CookieStorage.Cookie>,
        cookie: CookieStorage.Cookie,
    ) = savedCookies
        .toMutableList()
        .apply { add(cookie) }

    /**
     * Swaps each matching cookie for the new one in place, so order is kept; for example, saved
     * [A, B] where B matches gives [A, new].
     */
    private fun replaceCookie(
        savedCookies: List<CookieStorage.Cookie>,
        cookie: CookieStorage.Cookie,
    ): MutableList<CookieStorage.Cookie> {
        val newCookies: MutableList<CookieStorage.Cookie> = mutableListOf()
        savedCookies.forEach {
            val newCookie = if (it.matches(cookie)) cookie else it
            newCookies.add(newCookie)
        }
        return newCookies
    }

    private fun upsertCookie(cookie: CookieStorage.Cookie) {
        val savedCookies = loadCookies(cookie.name)
        // A cookie is replaced only if some saved cookie matches; otherwise it is appended, so a
        // list of two grows to three.
        val exist = savedCookies.any { it.matches(cookie) }
        val newCookies =
            if (exist) {
                replaceCookie(savedCookies, cookie)
            } else {
                appendCookie(savedCookies, cookie)
            }
        storeCookies(newCookies)
    }

    private fun addSavedName(cookieName: String) {
        val oldSavedNames = with(Parser) { getUserData(SAVED_COOKIE_NAMES_KEY).parseNames() }.toMutableSet()
        val updated = oldSavedNames.add(cookieName)

        // The index is rewritten only when the name was not already in it.
        if (updated) {
            saveSavedNames(oldSavedNames)
        }
    }

    private fun removeSavedName(cookieName: String) {
        val oldSavedNames = getCookieNames().toMutableSet()
        val updated = oldSavedNames.remove(cookieName)

        // Written only when the name was actually present.
        if (updated) {
            saveSavedNames(oldSavedNames)
        }
    }

    private fun saveSavedNames(updated: Set<String>) {
        setUserData(SAVED_COOKIE_NAMES_KEY, with(Parser) { updated.serializeNames() })
    }

    /**
     * Cookies under one name serialize as domain and value joined by VD, with cookies joined by D,
     * so two cookies become d1!(_v1?-)d2!(_v2. The index is the names joined by D.
     */
    private object Parser {

        /**
         * Delimiter
         */
        private const val D = "?-)"

        /**
         * Value Delimiter
         */
        private const val VD = "!(_"

        fun String?.parseNames(): Set<String> {
            this ?: return emptySet()
            return split(D).toSet()
        }

        fun Set<String>.serializeNames(): String? {
            // An empty set serializes to null, so saving no names passes null to setUserData.
            if (isEmpty()) return null
            return joinToString(D)
        }

        fun String?.parseCookies(): List<CookieStorage.Cookie> {
            this ?: return emptyList()
            val cookies = split(D)
            return cookies.mapNotNull { cookie ->
                if (cookie.isEmpty()) return@mapNotNull null
                val pair = cookie.split(VD)
                val properties = if (pair.size == 2) {
                    CookieStorage.Cookie(pair[0], pair[1])
                } else {
                    null
                }
                properties
            }
        }

        fun List<CookieStorage.Cookie>.serializeCookies(): String? {
            // An empty list serializes to null.
            if (isEmpty()) return null
            return joinToString(D) { "${it.domain}$VD${it.value}" }
        }
    }

    companion object {
        private const val SAVED_COOKIE_NAMES_KEY = "saved_cookie_names_key"
    }
}

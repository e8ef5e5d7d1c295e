/*
 * A CookieStorage that keeps nothing. Every save and delete returns without effect, while get and
 * getCookieNames always return empty collections, so callers never see stored cookies.
 */
package ru.pelraro.portal.app.adapter.web.configurator.cookie

/**
 * Stub for disabling cookie storage
 */
class EmptyCookieStorage : CookieStorage {

    override fun saveCookie(cookie: CookieStorage.Cookie) {
    }

    override fun deleteCookie(name: String) {
    }

    override fun delete(cookiesToDelete: List<CookieStorage.Cookie>) {
    }

    override fun deleteAll() {
    }

    override fun get(cookieName: String): List<CookieStorage.Cookie> = emptyList()

    override fun getCookieNames(): Set<String> = emptySet()
}

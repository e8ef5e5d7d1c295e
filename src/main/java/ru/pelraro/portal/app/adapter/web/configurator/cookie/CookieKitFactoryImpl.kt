/*
 * Chooses a cookie setter from the active login. With a login, it builds CookieSetterImpl from a
 * storage for the matching account and the permitted cookie rules. Without a login, it returns
 * EmptyCookieSetter. A login that matches no account still gets CookieSetterImpl, but backed by
 * EmptyCookieStorage.
 */
package ru.pelraro.portal.app.adapter.web.configurator.cookie

import ru.pelraro.portal.app.adapter.auth.AccountManager
import ru.pelraro.portal.app.adapter.auth.ActiveLoginProvider
import ru.pelraro.portal.app.adapter.logger.Logger

class CookieKitFactoryImpl(
    private val activeLoginProvider: ActiveLoginProvider,
    private val accountManager: AccountManager,
    private val permittedCookiesProvider: PermittedCookieProvider,
    private val logger: Logger
) : CookieKitFactory {

    private val log = logger.createLogger("CookieKitFactoryImpl")

    override fun create(): CookieSetter = createCookieSetter(activeLoginProvider.getActiveLogin())

    fun createCookieSetter(login: String?): CookieSetter =
        if (login != null) {
            log.info("CookieSetterImpl was created")
            CookieSetterImpl(createCookieStorage(login), permittedCookiesProvider.getPermittedCookies(), logger)
        } else {
            log.info("Empty cookie setter was created")
            EmptyCookieSetter()
        }

    fun createCookieStorage(login: String?): CookieStorage {
        // Accounts are matched by exact, case-sensitive name, and when names repeat the first
        // account wins.
        val account = accountManager.accounts.find { it.name == login }
        return if (account != null) {
            log.info("CookieStorageImpl was created")
            CookieStorageImpl(account, accountManager)
        } else {
            log.info("Empty cookie storage was created")
            EmptyCookieStorage()
        }
    }
}

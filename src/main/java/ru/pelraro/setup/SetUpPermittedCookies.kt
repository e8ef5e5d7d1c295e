/*
 * After configuration initialisation, clears cookies for each portal account of one fixed account
 * type. Configuration picks the cookie setter: a non-empty permitted-cookies list builds one
 * through CookieKitFactoryImpl, otherwise EmptyCookieKitFactory supplies it. Each login gets its
 * own setter, and clearCookies is called on it right away.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactoryImpl
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieSetter
import ru.pelraro.portal.app.adapter.web.configurator.cookie.EmptyCookieKitFactory
import ru.pelraro.portal.kit.config.PermittedCookieProviderImpl

class SetUpPermittedCookies : SetUp {

    override fun setUp(app: MailApplication) {
        InitConfigurationRepoManager
                .getInstance(app)
                .addListener { setCookiesForAccounts(app) }
    }

    /**
     * Runs on each configuration-init notification. Accounts of other types are filtered out, and
     * an empty account list makes the call a no-op.
     */
    private fun setCookiesForAccounts(app: MailApplication) {
        // Only accounts of the app's own account type are handled
        return Portal
                .getAccountManager()
                .accounts
                .filter { it.type == "com.fly.app.mail" }
                .map { it.name }
                .forEach { login -> createCookieSetter(login, app).clearCookies() }
    }

    /**
     * Reads the permitted-cookies list on every call, so the setter for each login follows the
     * configuration at that moment. The non-empty branch builds a fresh provider and factory per
     * login.
     */
    private fun createCookieSetter(login: String, app: MailApplication): CookieSetter {
        val configRepo = ConfigurationRepository.from(app)
        // The check uses only whether the list is empty; its contents reach the setter through
        // PermittedCookieProviderImpl, which is given the repository rather than the list.
        return if (configRepo.configuration.getPermittedCookies().isNotEmpty()) {
            val logger = Portal.getLogger("PortalApp")
            val permittedCookieProvider = PermittedCookieProviderImpl(configRepo)
            val authManager = Portal.getAuthManager()
            val accountManager = Portal.getAccountManager()
            CookieKitFactoryImpl(authManager, accountManager, permittedCookieProvider, logger)
                    .createCookieSetter(login)
        } else {
            EmptyCookieKitFactory().create()
        }
    }
}

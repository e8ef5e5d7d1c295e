/*
 * Builds a new mutable list of Cookie objects from the permitted cookies in the current
 * configuration, keeping only each name and domain. The configuration is read again on every call.
 */
package ru.pelraro.portal.kit.config

import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.portal.app.adapter.web.configurator.cookie.Cookie
import ru.pelraro.portal.app.adapter.web.configurator.cookie.PermittedCookieProvider

internal class PermittedCookieProviderImpl(
    private val configRepository: ConfigurationRepository
) : PermittedCookieProvider {

    override fun getPermittedCookies(): MutableList<Cookie> {
        return mutableListOf<Cookie>().also { list ->
            configRepository.configuration.getPermittedCookies().forEach { cookie ->
                list.add(Cookie(cookie.getName(), cookie.getDomain()))
            }
        }
    }
}

/*
 * Turns permitted cookie DTOs into pairs of domain and cookie name.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOPermittedCookiesMapper :
    DTOMapper<List<DTOConfiguration.Config.PermittedCookies>, List<Configuration.PermittedCookie>> {
    override fun map(from: List<DTOConfiguration.Config.PermittedCookies>): List<Configuration.PermittedCookie> =
        from.mapNotNull { cookies ->
            if (cookies.domain.isNullOrEmpty() || cookies.cookieName.isNullOrEmpty())
                // An entry is dropped when either field is null or empty, so the output may be
                // shorter than the input, and the !! calls cannot fail after this check.
                null else Configuration.PermittedCookie(
                cookies.domain!!,
                cookies.cookieName!!
            )
        }
}

/*
 * Sorts a login into a HostAccountInfo.Domain group by its mail domain. resolveDomain gets the
 * domain from DomainUtils, checks it against fixed lists in order, and falls back to OTHER.
 */
package ru.pelraro.portal.kit.auth

import ru.pelraro.auth.util.DomainUtils
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo

class PortalDomainsMapper {

    companion object {

        /**
         * List.contains compares whole strings exactly, so letter case and subdomains must match
         * an entry exactly as it is written.
         */
        private val mailDomains = listOf(
            "pelraro.ru",
            "corp.pelraro.ru",
            "inbox.ru",
            "bk.ru",
            "list.ru"
        )

        private val gmailDomains = listOf(
            "gmail.com"
        )

        private val yandexDomains = listOf(
            "yandex.ru",
            "yandex.com",
            "yandex.ua",
            "yandex.kz",
            "yandex.by",
            "yandex.com.tr",
            "ya.ru"
        )

        private val yahooDomains = listOf(
            "yahoo.com"
        )

        private val outlookDomains = listOf(
            "outlook.com",
            "hotmail.com"
        )

        fun resolveDomain(login: String): HostAccountInfo.Domain {
            val domain: String = DomainUtils.getDomain(login)
            // No domain appears in two lists, so the order of the branches does not change the
            // result. For example, a login at ya.ru gives YANDEX, and any domain that is not
            // listed gives OTHER.
            return when {
                mailDomains.contains(domain) -> HostAccountInfo.Domain.MAIL
                gmailDomains.contains(domain) -> HostAccountInfo.Domain.GMAIL
                yandexDomains.contains(domain) -> HostAccountInfo.Domain.YANDEX
                yahooDomains.contains(domain) -> HostAccountInfo.Domain.YAHOO
                outlookDomains.contains(domain) -> HostAccountInfo.Domain.OUTLOOK
                else -> HostAccountInfo.Domain.OTHER
            }
        }

    }
}

/*
 * Decides whether an app id may be opened for a given account and reports the first reason it
 * cannot. The checks run in a fixed order: a null account comes first, then the IMAP rule, then
 * the child rule. So an IMAP child account blocked by both rules gets NOT_AVAILABLE_FOR_IMAP.
 */
package ru.pelraro.portal.kit.utils

import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo
import ru.pelraro.portal.kit.PortalKit

object AppsUtils {

    fun getAvailability(account: HostAccountInfo?, appId: String): AppAvailability {
        return when {
            account == null -> AppAvailability.NOT_AVAILABLE_ACCOUNT_IS_NULL
            !isAllowedForImap(account, appId) -> AppAvailability.NOT_AVAILABLE_FOR_IMAP
            !isAllowedForChild(account, appId) -> AppAvailability.NOT_AVAILABLE_FOR_CHILD
            else -> AppAvailability.AVAILABLE
        }
    }

    private fun isAllowedForImap(account: HostAccountInfo, appId: String): Boolean {
        // Only IMAP accounts are limited, and they pass when the configuration's supportImapApps
        // contains the id.
        return !account.isImap || PortalKit.configuration.supportImapApps.contains(appId)
    }

    private fun isAllowedForChild(account: HostAccountInfo, appId: String): Boolean {
        // Non-child accounts always pass this check; child accounts need the id in
        // supportChildApps.
        return !account.isChild || PortalKit.configuration.supportChildApps.contains(appId)
    }

    fun isAvailable(account: HostAccountInfo?, appId: String): Boolean {
        return getAvailability(account, appId) == AppAvailability.AVAILABLE
    }

    enum class AppAvailability {
        AVAILABLE,
        NOT_AVAILABLE_ACCOUNT_IS_NULL,
        NOT_AVAILABLE_FOR_CHILD,
        NOT_AVAILABLE_FOR_IMAP
    }
}

package ru.pelraro.logic.universallink

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.fly.app.mail.R

class UniversalLinkManagerImpl(private val context: Context) : UniversalLinkManager {

    private val scheme: String = "https"
    private var cachedHost: String? = null

    /**
     * The first access reads the resource through context, and later accesses reuse cachedHost.
     */
    private val host: String
        get() {
            return cachedHost ?: context.getString(R.string.universal_link_host).also {
                cachedHost = it
            }
        }

    private fun mapToPortalUri(link: String): Uri? {
        val portalLink = linkMap[link] ?: return null
        return Uri.parse("portal://$portalLink")
    }

    override fun buildLink(linkQuery: String): Uri =
        Uri.Builder()
            .scheme(getScheme())
            .authority(host)
            .appendQueryParameter(EXTRA_LINK, linkQuery)
            .build()

    override fun extractLink(deeplink: Uri): Uri? {
        if (!isOwnLink(deeplink)) {
            return null
        }
        val linkQuery = deeplink.getQueryParameter(EXTRA_LINK) ?: return null
        return mapToPortalUri(linkQuery)
    }

    override fun extractLinkFromIntent(intent: Intent?): Uri? {
        val data = intent?.data ?: return null
        return if (isOwnLink(data)) data else null
    }

    override fun getScheme(): String = scheme

    override fun isOwnLink(uri: Uri?): Boolean {
        return uri?.let { host == uri.host } ?: false
    }

    companion object {

        private const val EXTRA_LINK = "link"

        /**
         * Keys are values of the link parameter and values are portal paths, sometimes renamed, as
         * settings/cleanmaster maps to subscriptions.
         */
        private val linkMap: Map<String, String> = mapOf(
            "mail" to "MailApp",
            "addressbook" to "AddressBook",
            "cloud" to "Cloud",
            "pulse" to "Pulse",
            "marusia" to "Marusia",
            "calendar" to "Calendar",
            "calendar/new" to "Calendar/new",
            "calendar/add_holiday" to "Calendar/addHoliday",
            "todo" to "Todo",
            "todo/new" to "Todo/new",
            // settings
            "settings/app" to "settings/app",
            "settings/notifications" to "settings/notifications",
            "settings/pin" to "settings/pin",
            "settings/mail" to "settings/mail",
            "settings/info" to "settings/info",
            "settings/appearance" to "settings/appearance",
            "settings/themes" to "settings/themes",
            "settings/personal_data" to "settings/personaldata",
            "settings/security" to "settings/security",
            "settings/security/recovery" to "settings/security/recovery",
            "settings/customize_tabs" to "settings/customizeTabs",
            "settings/avatar" to "settings/avatar",
            "settings/signing" to "settings/signing",
            "settings/cleanmaster" to "subscriptions",
            "settings/payments" to "payments",
            "settings/metathreads" to "settings/metathreads",
            "settings/feedback" to "settings/feedback",
            // add account
            "accounts/add" to "accounts/add",
            // compose mail
            "mail/compose" to "mail/compose"
        )
    }
}

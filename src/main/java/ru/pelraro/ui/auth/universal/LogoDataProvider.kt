/*
 * Builds logo items from the services in the leeloo_authorization_services XML and maps a login to
 * a background theme. Each service becomes a LogoItem. A service whose logo id is -1 gets the
 * "other mail" string as its text, so the adapter shows that text instead of an image.
 */
package ru.pelraro.ui.auth.universal

import android.content.Context
import com.fly.app.mail.R
import ru.pelraro.auth.MailServiceParser
import ru.pelraro.uikit.drawable.BackgroundTheme

internal class LogoDataProvider(private val context: Context) {

    /**
     * Parsed once, when the provider is constructed; the adapter reads this list directly.
     */
    val items = MailServiceParser(context).parseServices(R.xml.leeloo_authorization_services).map {
        val stableDomains = context.resources.getStringArray(it.additionalStableDomains).asList()

        if (it.logoResourceId != -1) {
            LogoItem(
                theme = it.theme,
                service = it.defaultDomain,
                icon = it.logoResourceId,
                stableDomains = stableDomains,
            )
        } else {
            LogoItem(
                theme = it.theme,
                service = it.defaultDomain,
                icon = it.logoResourceId,
                stableDomains = stableDomains,
                context.getString(R.string.leeloo_other_mail),
            )
        }
    }

    /**
     * Returns the theme of the first item where the login equals a stable domain or contains the
     * item's service. For example, service "abc" matches any login containing "abc". Blank
     * services are skipped, because every string contains an empty one. With no match, DEFAULT is
     * returned.
     */
    fun findThemeForLogin(login: String): BackgroundTheme {
        return items.firstOrNull { item ->
            item.stableDomains.any { stableDomain ->
                login == stableDomain
            } || (item.service.isNotBlank() && login.contains(item.service))
        }?.theme ?: BackgroundTheme.DEFAULT
    }
}

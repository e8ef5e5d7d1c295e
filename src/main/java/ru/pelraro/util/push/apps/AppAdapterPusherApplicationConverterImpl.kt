/*
 * Converts in both directions between app id strings and PusherApplicationType values. Most ids
 * come from PortalAppIdProviderImpl, one is a fixed literal, and two are read from string
 * resources. The two methods must stay mirror images of each other, or a type will not round-trip
 * back to the same id.
 */
package ru.pelraro.util.push.apps

import android.content.Context

import com.fly.app.mail.R

import ru.pelraro.portal.PortalAppIdProviderImpl
import ru.pelraro.util.push.AppAdapterPusherApplicationConverter
import ru.pelraro.util.push.PusherApplicationType

class AppAdapterPusherApplicationConverterImpl(private val context: Context) : AppAdapterPusherApplicationConverter {

    /**
     * This custom getter reads the string resource on every access instead of caching it.
     */
    private val mailAppId: String
        get() = context.getString(R.string.mail_app_adapter_id)
    private val moreAppId: String
        get() = context.getString(R.string.more_tab_adapter_id)

    override fun convertFromAppId(appId: String): PusherApplicationType? {
        // Branches are checked top to bottom and the first match wins, so if two sources return
        // the same string, the earlier type is chosen. An id that matches no branch returns null.
        return when {
            appId == PortalAppIdProviderImpl.getAppKey() -> PusherApplicationType.MARUSIA
            appId == PortalAppIdProviderImpl.getAppSecret() -> PusherApplicationType.CALENDAR
            appId == PortalAppIdProviderImpl.getAppName() -> PusherApplicationType.TODO
            appId == PortalAppIdProviderImpl.getAppId() -> PusherApplicationType.PULSE
            appId == PortalAppIdProviderImpl.getAppScheme() -> PusherApplicationType.CLOUD
            appId == "AddressBook" -> PusherApplicationType.ADDRESS_BOOK
            appId == mailAppId -> PusherApplicationType.MAIL
            appId == moreAppId -> PusherApplicationType.MORE
            else -> null
        }
    }

    override fun convertToAppId(type: PusherApplicationType): String? =
            when (type) {
                PusherApplicationType.MARUSIA -> PortalAppIdProviderImpl.getAppKey()
                PusherApplicationType.CALENDAR -> PortalAppIdProviderImpl.getAppSecret()
                PusherApplicationType.TODO -> PortalAppIdProviderImpl.getAppName()
                PusherApplicationType.PULSE -> PortalAppIdProviderImpl.getAppId()
                PusherApplicationType.CLOUD -> PortalAppIdProviderImpl.getAppScheme()
                PusherApplicationType.ADDRESS_BOOK -> "AddressBook"
                PusherApplicationType.MAIL -> mailAppId
                PusherApplicationType.MORE -> moreAppId
            }.takeIf { it.isNotBlank() }
}

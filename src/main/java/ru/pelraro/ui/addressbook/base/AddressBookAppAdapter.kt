/*
 * Supplies the address book tab to the portal tab host: it builds the tab fragment from two flags,
 * exposes icon and title resources, and registers no features. The portal flag needs the fallback
 * app id to be non-blank and present in the portal apps repository.
 */
package ru.pelraro.ui.addressbook.base

import android.content.Context
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.portal.PortalAppIdProviderImpl
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.di.FeatureRegistrar
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.ui.addressbook.PortalAddressBookFragment
import ru.pelraro.util.BuildVariantHelper

class AddressBookAppAdapter(private val context: Context) : TabAppAdapter {
    companion object {}

    override fun getFragment(): Fragment {
        // Both conditions must hold, so on a restricted build the portal app is hidden even when
        // it is registered.
        val showPortalApp = isPortalAppRegistered() && !BuildVariantHelper.isRestrictedBuild()
        return PortalAddressBookFragment.newInstance(isAddressBookFeatureEnabled(), showPortalApp)
    }

    private fun isAddressBookFeatureEnabled() =
        CommonDataManager.getInstance(context).hasFeature(
            MailFeature.callsP2pOutgoing,
            context
        )

    private fun isPortalAppRegistered(): Boolean {
        val appsRepository = PortalKit.getAppsRepository()
        val apps = appsRepository.getApps()
        val resolvedAppId = PortalAppIdProviderImpl.fallbackAppId
        return !resolvedAppId.isBlank() && apps.containsKey(resolvedAppId)
    }

    fun isTabEnabled() = true

    fun isDefaultApp() = false

    /**
     * Holds a drawable resource id, while tabWeight holds a string resource id.
     */
    override val tabIndex = R.drawable.ic_for_chooses_addressbook

    override fun registerFeatures(context: Context, featureRegistrar: FeatureRegistrar) {
        // The address book registers no features
    }

    override val tabWeight = R.string.contacts_adapter_name

    override val appId get() = "AddressBook"
}

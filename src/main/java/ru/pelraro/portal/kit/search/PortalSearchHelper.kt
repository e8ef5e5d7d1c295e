/*
 * Opens search as a portal app. openSearch maps the caller's SearchFromScreen to the search
 * module's OpenedFrom and starts the fallback app id with SearchFragmentParams that carry it.
 */
package ru.pelraro.portal.kit.search

import android.content.Context
import ru.pelraro.portal.PortalAppIdProviderImpl
import ru.pelraro.portal.features.SearchFromScreen
import ru.pelraro.portal.kit.PortalKitHelper
import ru.pelraro.search.SearchFragmentParams
import ru.pelraro.search.metasearch.ui.OpenedFrom

object PortalSearchHelper {

    @JvmStatic
    fun openSearch(context: Context, searchFromScreen: SearchFromScreen) {
        PortalKitHelper.startApp(
            context,
            PortalAppIdProviderImpl.fallbackAppId,
            SearchFragmentParams(searchFromScreen.toOpenedFrom())
        )
    }

    /**
     * One-to-one mapping written as an exhaustive when with no else, so a new SearchFromScreen
     * value stops compilation until a branch is added here.
     */
    private fun SearchFromScreen.toOpenedFrom(): OpenedFrom {
        return when (this) {
            SearchFromScreen.MAIL -> OpenedFrom.MAIL
            SearchFromScreen.CONTACTS -> OpenedFrom.CONTACTS
            SearchFromScreen.CLOUD -> OpenedFrom.CLOUD
        }
    }
}

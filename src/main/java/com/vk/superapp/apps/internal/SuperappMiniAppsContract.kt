/*
 * Contract between the mini apps screen and its presenter. The presenter receives user actions and
 * view lifecycle calls, then answers through View methods that show apps, sections, games, login
 * or errors.
 */
package com.vk.superapp.apps.internal

import com.vk.lists.RecyclerPaginatedView
import com.vk.superapp.api.dto.app.WebApiApplication

internal interface SuperappMiniAppsContract {

    interface View {

        var appsList: RecyclerPaginatedView

        fun switchToSearchApps()

        fun switchToBrowseApps()

        fun showApp(app: WebApiApplication, url: String)

        fun showLogin(appId: Long?)

        fun showApps(apps: List<BaseAppItem>)

        fun showPaginatedResult(apps: List<BaseAppItem>, isReload: Boolean)

        /**
         * The title may be omitted, in which case the games screen uses its default title.
         */
        fun showSection(sectionId: String, title: String? = null)

        fun showGames()

        fun showError()
    }

    interface Presenter {

        fun onOpenApp(appId: Int)

        fun onOpenApp(app: WebApiApplication)

        fun onAttach(view: View)

        fun onDetach()

        fun onSearch(query: String)

        fun onShowApps()

        fun onShowGames()

        fun onShowMore(sectionId: String, title: String? = null)

        fun onClearRecents()
    }
}

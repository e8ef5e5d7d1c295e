/*
 * Screen for the games catalog, showing either the main games page or a single section, depending
 * on the section id it was built with. It supplies a games presenter, builds its own toolbar and
 * renders the presenter's paged results into the shared apps adapter. Opening a section switches
 * to a new instance of this screen that carries that section's id and title.
 */
package com.vk.superapp.apps.internal

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.resolveInt
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.palette.VkThemeHelperBase.setDynamicTitleColor
import com.vk.superapp.apps.R
import com.vk.superapp.apps.SuperappCatalogCallback

internal class SuperappGamesFragment : BaseSuperappMiniAppsFragment(R.layout.vk_mini_apps_fragment) {
    class GamesFragmentBuilder : Builder() {
        override val fragmentSupplier: () -> SuperappGamesFragment = {
            SuperappGamesFragment()
        }
    }

    /**
     * The presenter receives the selected section id, and an empty id makes it load the main page
     * instead of a section.
     */
    override val presenterProvider: (String, SuperappCatalogCallback?) -> SuperappMiniAppsContract.Presenter = { selectedSectionId, callback ->
        SuperappGamesPresenter(selectedSectionId, callback)
    }

    override fun createToolbarView(contentView: ViewGroup): View =
        Toolbar(ContextThemeWrapper(context, R.style.ActionBarTheme))
            .apply {
                setDynamicTitleColor(R.attr.vk_header_text)
                // Falls back to the generic games title when no section title was given.
                title = sectionTitle ?: getString(R.string.vk_games)
                // Calling mutate gives this toolbar its own drawable state, so the tint does not
                // carry over to other uses of the same icon.
                navigationIcon =
                    AppCompatResources
                    .getDrawable(context, R.drawable.vk_icon_arrow_left_outline_28)!!
                    .mutate()
                    .apply { setTint(VkThemeHelperBase.resolveColor(context, R.attr.vk_header_tint)) }
                background = ColorDrawable(context.resolveColor(R.attr.vk_header_background))
                popupTheme = context.resolveInt(R.attr.actionBarPopupTheme)
                outlineProvider = ViewOutlineProvider.BOUNDS
                elevation = Screen.dpFloat(3f)

                setNavigationOnClickListener(::onNavigationClicked)
            }

    override fun showPaginatedResult(apps: List<BaseAppItem>, isReload: Boolean) {
        // A reload replaces the adapter's contents, while any other page is appended after the
        // items already shown.
        if (isReload) {
            appsAdapter.setItems(apps)
        } else {
            appsAdapter.addItems(apps)
        }
    }

    override fun showSection(sectionId: String, title: String?) {
        switchToFragment(GamesFragmentBuilder().setSectionId(sectionId).setTitle(title).build())
    }

    private fun onNavigationClicked(view: View) {
        onNavigateBack()
    }
}

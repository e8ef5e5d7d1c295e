/*
 * The callback contract that widget holders use to report user interactions on the super app
 * screen. It covers universal-widget taps, app and item clicks, headers, assistant suggestions,
 * onboarding panels, section buttons, menus, VK Pay, showcase menu items, inner widgets and
 * greeting items. Several methods give their trailing parameters defaults; an override cannot
 * redeclare them, so calls made through this interface always use these defaults.
 * DefaultSuperAppClickListener implements every method but acts only in onTap.
 */
package com.vk.superapp.ui.widgets.holders

import android.content.Context
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.assistant.AssistantSuggest
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.items.SuperAppItems
import com.vk.superapp.ui.widgets.items.SuperAppShowcaseMenuItem
import com.vk.superapp.ui.widgets.items.SuperAppWidgetVkPayItem
import com.vk.superapp.ui.widgets.items.greeting.SuperAppWidgetGreetingV2Item

interface SuperAppClickListener {

    /**
     * Describes one interaction with a universal widget for callbacks and analytics; actionIndex
     * stays -1 and both flags stay false unless the caller sets them.
     */
    data class UniWidgetInteractionInfo(
        val uniWidget: UniversalWidget,
        val element: SchemeStat.TypeUniversalWidget.ElementUiType,
        val actionIndex: Int = -1,
        val isClickOnChevron: Boolean = false,
        val isScrollWidget: Boolean = false
    )

    /**
     * The action may be omitted, in which case it is null.
     */
    fun onTap(
        context: Context,
        widgetInfo: UniWidgetInteractionInfo,
        action: WebAction? = null
    )

    fun onWidgetItemClicked(item: SuperAppItems.Item)

    /**
     * Reports a click for statistics only, separate from the click handlers themselves.
     */
    fun trackClickStat(
        item: SuperAppItems.Item,
        actionElementId: Int?,
        isClickOnChevron: Boolean = false
    )

    /**
     * The overload for clicks that are already resolved to an application; requestCode, when
     * given, is a SuperAppRequestCodes entry that maps back to a widget class.
     */
    fun onAppItemClicked(
        context: Context,
        item: SuperAppItems.Item,
        app: WebApiApplication,
        url: String?,
        requestCode: SuperAppRequestCodes? = null,
        actionElementId: Int? = null,
        isClickOnChevron: Boolean = false
    )

    /**
     * The overload for clicks known only by url, with an optional numeric app id.
     */
    fun onAppItemClicked(
        context: Context,
        item: SuperAppItems.Item,
        url: String,
        appId: Int?,
        isClickOnChevron: Boolean = false
    )

    fun onActionHeaderClick(context: Context, item: SuperAppItems.Item, action: WebAction? = null)

    fun onAssistantClicked(
        item: SuperAppItems.Item,
        suggest: AssistantSuggest?,
        suggests: List<AssistantSuggest>?
    )

    fun onOnboardingPanelClicked(context: Context, action: WebAction, widget: SuperAppWidget)

    fun onOnboardingPanelCloseClicked(widget: SuperAppWidget)

    fun onSectionButtonTap(context: Context, sectionButton: SuperAppItems.SectionButton)

    fun onMenuTap(item: SuperAppItems.Widget)

    fun onVkPayClicked(context: Context, item: SuperAppWidgetVkPayItem)

    fun onShowcaseMenuItemClicked(item: SuperAppShowcaseMenuItem)

    fun onInnerWidgetClick(context: Context, item: SuperAppItems.Item, action: WebAction?, index: Int)

    fun onGreetingClicked(item: SuperAppWidgetGreetingV2Item)

    fun onGreetingSubtitleClicked(item: SuperAppWidgetGreetingV2Item, position: Int)
}

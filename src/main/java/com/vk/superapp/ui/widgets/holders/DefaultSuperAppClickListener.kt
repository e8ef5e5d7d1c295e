/*
 * A base click handler for super app widgets in which only the tap on a universal widget does any
 * work; every other callback is an empty override that a subclass can replace. A tap is first
 * reported to the optional analytics, together with the widget list from getCurrentWidgets, which
 * is empty unless a subclass overrides it. When the tapped action is a callback action, it is sent
 * through the widgets API, keyed by the widget's peer id and id. Success is ignored, and any
 * failure ends in a generic network-error toast.
 */
package com.vk.superapp.ui.widgets.holders

import android.content.Context
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.assistant.AssistantSuggest
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.api.dto.widgets.actions.WebActionCallback
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.ui.uniwidgets.SuperAppUniAnalytics
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.items.SuperAppItems
import com.vk.superapp.ui.widgets.items.SuperAppShowcaseMenuItem
import com.vk.superapp.ui.widgets.items.SuperAppWidgetVkPayItem
import com.vk.superapp.ui.widgets.items.greeting.SuperAppWidgetGreetingV2Item

open class DefaultSuperAppClickListener(private val uniAnalytics: SuperAppUniAnalytics? = null) :
    SuperAppClickListener {

    override fun onTap(
        context: Context,
        widgetInfo: SuperAppClickListener.UniWidgetInteractionInfo,
        action: WebAction?
    ) {
        // With no analytics passed to the constructor, the safe call skips tracking, so
        // getCurrentWidgets is not evaluated at all.
        uniAnalytics?.trackTap(widgetInfo, getCurrentWidgets())
        // Any other action type, or a null action, is only tracked and nothing goes to the server.
        if (action is WebActionCallback) {
            superappApi
                .widgets
                .sendCallbackEvent(
                    widgetInfo.uniWidget.ids.peerId,
                    widgetInfo.uniWidget.ids.id,
                    action
                )
                .subscribe({}, { e ->
                    showNetworkError(context, e)
                })
        }
    }

    /**
     * Shows the same localized network-error text for every failure, whatever the throwable is.
     */
    private fun showNetworkError(context: Context, e: Throwable) {
        val message = context.getString(R.string.vk_common_network_error)
        superappUiRouter.showToast(context, message)
    }

    /**
     * A hook for subclasses to supply the widgets currently shown, so analytics can see them with
     * each tap; the default supplies none.
     */
    open fun getCurrentWidgets(): List<SuperAppItems.Widget> {
        return emptyList()
    }

    /**
     * The remaining overrides do nothing, so a subclass only needs to override the events it
     * handles.
     */
    override fun onActionHeaderClick(
        context: Context,
        item: SuperAppItems.Item,
        action: WebAction?
    ) {
        // no-op
    }

    override fun onAppItemClicked(
        context: Context,
        item: SuperAppItems.Item,
        app: WebApiApplication,
        url: String?,
        requestCode: SuperAppRequestCodes?,
        actionId: Int?,
        isClickOnChevron: Boolean
    ) {
        // no-op
    }

    override fun onAppItemClicked(
        context: Context,
        item: SuperAppItems.Item,
        url: String,
        appId: Int?,
        isClickOnChevron: Boolean
    ) {
        // no-op
    }

    override fun onAssistantClicked(
        item: SuperAppItems.Item,
        suggest: AssistantSuggest?,
        suggests: List<AssistantSuggest>?
    ) {
        // no-op
    }

    override fun onGreetingClicked(item: SuperAppWidgetGreetingV2Item) {
        // no-op
    }

    override fun onGreetingSubtitleClicked(item: SuperAppWidgetGreetingV2Item, position: Int) {
        // no-op
    }

    override fun onInnerWidgetClick(
        context: Context,
        item: SuperAppItems.Item,
        action: WebAction?,
        index: Int
    ) {
        // no-op
    }

    override fun onOnboardingPanelClicked(
        context: Context,
        action: WebAction,
        widget: SuperAppWidget
    ) {
        // no-op
    }

    override fun onOnboardingPanelCloseClicked(widget: SuperAppWidget) {
        // no-op
    }

    override fun onSectionButtonTap(context: Context, sectionButton: SuperAppItems.SectionButton) {
        // no-op
    }

    override fun onShowcaseMenuItemClicked(item: SuperAppShowcaseMenuItem) {
        // no-op
    }

    override fun onVkPayClicked(context: Context, item: SuperAppWidgetVkPayItem) {
        // no-op
    }

    override fun onWidgetItemClicked(item: SuperAppItems.Item) {
        // no-op
    }

    override fun onMenuTap(item: SuperAppItems.Widget) {
        // no-op
    }

    override fun trackClickStat(
        item: SuperAppItems.Item,
        actionId: Int?,
        isClickOnChevron: Boolean
    ) {
        // no-op
    }
}

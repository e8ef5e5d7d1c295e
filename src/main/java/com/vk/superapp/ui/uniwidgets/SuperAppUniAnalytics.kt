/*
 * Sends one universal-widget analytics event for each view, tap or long tap. Each tracker finds
 * the widget's 1-based card position in the current item list by comparing item data. It then
 * builds a TypeUniversalWidget event from the widget's track code and id, and
 * SuperappUniEventBuilder sends it. A position of 0 means the widget was not found among the
 * items.
 */
package com.vk.superapp.ui.uniwidgets

import com.vk.stat.model.builders.SuperappUniEventBuilder
import com.vk.stat.scheme.SchemeStat.TypeUniversalWidget
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener
import com.vk.superapp.ui.widgets.items.SuperAppItems
import com.vk.superapp.ui.widgets.items.SuperAppWidgetUniversalItem

class SuperAppUniAnalytics {

    // 1-based position of the widget among the current items, 0 if absent
    private fun widgetPosition(widget: UniversalWidget, currentItems: List<SuperAppItems.Widget>): Int {
        // indexOfFirst returns -1 when no universal item's data equals the widget, so adding one
        // turns that into 0. A match at index 2 becomes position 3, and only the first equal item
        // counts.
        return currentItems.indexOfFirst { it is SuperAppWidgetUniversalItem && it.data == widget } + 1
    }

    fun trackView(
        uniWidget: UniversalWidget,
        currentWidgets: List<SuperAppItems.Widget>
    ) {
        val position = widgetPosition(uniWidget, currentWidgets)
        // The view event wraps the widget in an interaction info with the WIDGET element type, so
        // it is encoded like a tap. listIndex comes from the actionIndex this info carries by
        // default, plus one.
        val info = SuperAppClickListener.UniWidgetInteractionInfo(
            uniWidget,
            element = TypeUniversalWidget.ElementUiType.WIDGET
        )

        SuperappUniEventBuilder(
            TypeUniversalWidget(
                uniqueIdentifier = info.uniWidget.trackCode,
                eventName = TypeUniversalWidget.EventName.VIEW,
                uwId = info.uniWidget.ids.id.toString(),
                cardPosition = position,
                elementType = info.element,
                listIndex = info.actionIndex + 1
            )
        ).buildAndSend()
    }

    fun trackLongTap(
        widgetInfo: SuperAppClickListener.UniWidgetInteractionInfo,
        currentWidgets: List<SuperAppItems.Widget>
    ) {
        val position = widgetPosition(widgetInfo.uniWidget, currentWidgets)
        // listIndex is actionIndex plus one, so an actionIndex of 0 is reported as 1.
        SuperappUniEventBuilder(
            TypeUniversalWidget(
                uniqueIdentifier = widgetInfo.uniWidget.trackCode,
                eventName = TypeUniversalWidget.EventName.LONGTAP,
                uwId = widgetInfo.uniWidget.ids.id.toString(),
                cardPosition = position,
                elementType = widgetInfo.element,
                listIndex = widgetInfo.actionIndex + 1
            )
        ).buildAndSend()
    }

    fun trackTap(
        widgetInfo: SuperAppClickListener.UniWidgetInteractionInfo,
        currentWidgets: List<SuperAppItems.Widget>
    ) {
        val position = widgetPosition(widgetInfo.uniWidget, currentWidgets)

        SuperappUniEventBuilder(
            TypeUniversalWidget(
                uniqueIdentifier = widgetInfo.uniWidget.trackCode,
                eventName = TypeUniversalWidget.EventName.TAP,
                uwId = widgetInfo.uniWidget.ids.id.toString(),
                cardPosition = position,
                elementType = widgetInfo.element,
                listIndex = widgetInfo.actionIndex + 1
            )
        ).buildAndSend()
    }
}

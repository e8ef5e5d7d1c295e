/*
 * Supplies default widget styling: every read of a property builds a new text-style, color or
 * shape object, so callers never share one instance.
 */
package com.vk.superapp.ui.uniwidgets

import com.vk.superapp.ui.uniwidgets.config.SuperappTextStylesRoboto
import com.vk.superapp.ui.uniwidgets.config.SuperappWidgetShapes

class DefaultUniWidgetBridge : UniWidgetBridge {
    override val textStyles: SuperappTextStylesRoboto
        get() = SuperappTextStylesRoboto()

    override val widgetColors: SuperappWidgetColorsImpl
        get() = SuperappWidgetColorsImpl()

    override val widgetShapes: SuperappWidgetShapes
        get() = SuperappWidgetShapes.Builder().build()
}

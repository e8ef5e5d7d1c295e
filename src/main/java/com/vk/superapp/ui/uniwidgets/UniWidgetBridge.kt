/*
 * Declares the configuration a host hands to UniWidgetKit.init. Each property has a default
 * getter, so an implementer may override any subset.
 */
package com.vk.superapp.ui.uniwidgets

import com.vk.superapp.ui.uniwidgets.config.SuperappTextStylesBridge
import com.vk.superapp.ui.uniwidgets.config.SuperappTextStylesRoboto
import com.vk.superapp.ui.uniwidgets.config.SuperappWidgetShapes

interface UniWidgetBridge {
    /**
     * These getters build a new object on every read, and UniWidgetKit.init reads each of them
     * once.
     */
    val textStyles: SuperappTextStylesBridge
        get() = SuperappTextStylesRoboto()
    val widgetColors: SuperappWidgetColorsBridge
        get() = SuperappWidgetColorsImpl()
    val widgetShapes: SuperappWidgetShapes
        get() = SuperappWidgetShapes.Builder().build()
}

/*
 * Helpers that adapt widgets: one turns an assistant widget into a greeting widget, and the other
 * picks the label for a widget's action button. The greeting copy keeps the assistant's identity,
 * layout and queue fields. The label comes from string resources whenever a universal widget gives
 * no usable title.
 */
package com.vk.superapp.ui.uniwidgets

import android.content.Context
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetAssistant
import com.vk.superapp.ui.widgets.SuperAppWidgetGreeting
import com.vk.superapp.ui.widgets.SuperAppWidgetMusic
import com.vk.superapp.ui.widgets.WidgetBasePayload

object WidgetCompatUtils {

    /**
     * trackCode and weight come from the assistant itself, while the update label, header icon and
     * right image type come from its base payload. The assistant's greeting becomes the message
     * list.
     */
    fun getGreetingFallbackWidget(assistant: SuperAppWidgetAssistant): SuperAppWidgetGreeting {
        return SuperAppWidgetGreeting(
            ids = assistant.ids,
            type = assistant.type,
            size = assistant.size,
            queueSettings = assistant.queueSettings,
            settings = assistant.settings,
            payloadHash = assistant.payloadHash,
            payload = SuperAppWidgetGreeting.Payload(
                messages = assistant.assistantObject.greeting,
                basePayload = WidgetBasePayload(
                    trackCode = assistant.trackCode,
                    weight = assistant.weight,
                    updateLabel = assistant.payload.basePayload.updateLabel,
                    additionalHeaderIcon = assistant.payload.basePayload.additionalHeaderIcon,
                    headerRightType = assistant.payload.basePayload.headerRightImageType
                )
            )
        )
    }

    /**
     * The universal widget's actionTitle is used when it is non-blank. A null, empty or
     * whitespace-only title, and any widget that is not a UniversalWidget, falls back to a
     * resource string: the playlist label for music widgets and the mini app label otherwise. For
     * example, a UniversalWidget with title "  " gets the mini app label unless it is also a
     * SuperAppWidgetMusic.
     */
    fun getActionTitle(context: Context, widget: SuperAppWidget): String {
        val uniButtonTitle = when (widget) {
            is UniversalWidget -> widget.actionTitle
            else -> null
        }
        return if (uniButtonTitle.isNullOrBlank()) {
            if (widget is SuperAppWidgetMusic) {
                context.getString(R.string.vk_open_playlist)
            } else {
                context.getString(R.string.vk_open_miniapp)
            }
        } else {
            uniButtonTitle
        }
    }
}

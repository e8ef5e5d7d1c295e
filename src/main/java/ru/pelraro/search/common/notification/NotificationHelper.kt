/*
 * Describes one notification channel: its id, string resources for title and optional description,
 * importance, and optional light colour and vibration settings.
 */
package ru.pelraro.search.common.notification

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

abstract class NotificationHelper {


    data class NotificationChannelData(
            val id: String,
            @StringRes val title: Int,
            val importance: Int,
            @StringRes val description: Int?,
            val enableLights: Boolean,
            @ColorRes val lightColor: Int?,
            val enableVibration: Boolean
    )

}

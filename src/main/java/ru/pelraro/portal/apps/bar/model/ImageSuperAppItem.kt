/*
 * Bar item that carries a drawable and two optional resource ids, which are null when unused, next
 * to the shared selection, availability and notification fields.
 */
package ru.pelraro.portal.apps.bar.model

import android.graphics.drawable.Drawable

data class ImageSuperAppItem(
        val image: Drawable,
        val foregroundGifResId: Int?,
        val lottieRawResId: Int?,
        override var isSelected: Boolean,
        override val isAvailable: Boolean,
        val isWithNotification: Boolean,
        override val itemId: String
) : SuperAppItem()

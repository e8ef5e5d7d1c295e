/*
 * Exposes the ten views of a card-style plate layout, including the card, root, icon, text views,
 * two buttons, container and image. Binding code uses it to fill the layout without depending on a
 * concrete holder class.
 */
package ru.pelraro.ui.fragments.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView

interface PlateHolder {
    fun getCardView(): CardView

    fun getRootView(): View

    fun getIconView(): ImageView

    fun getTitleView(): TextView

    fun getHintView(): TextView

    fun getSubtitleView(): TextView

    fun getActionButton(): Button

    fun getSecondaryButton(): Button

    fun getContainer(): LinearLayout

    fun getImageView(): ImageView
}

/*
 * Describes one app row in the chooser list: its id, chooser state and resources, plus the view
 * type the adapter uses to create an AppViewHolder.
 */
package ru.pelraro.portal.kit.view.chooser

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Хранит информацию об отображаемом приложении
 */
data class AppItem(
    override val appId: String,
    override val isPermanent: Boolean,
    override var isChosen: Boolean,
    @StringRes val appNameRes: Int,
    @DrawableRes val appIconRes: Int
) : AppsChooserItem() {

    override val viewType: Int = VIEW_TYPE

    companion object {

        const val VIEW_TYPE = 0
    }
}

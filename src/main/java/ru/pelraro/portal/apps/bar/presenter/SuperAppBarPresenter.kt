/*
 * Contract between the bar view and its presenter: the presenter pushes the items and the active
 * one to View, and reports picked items to an ItemSelectedListener.
 */
package ru.pelraro.portal.apps.bar.presenter

import ru.pelraro.portal.apps.bar.SuperAppBar
import ru.pelraro.portal.apps.bar.model.SuperAppItem

interface SuperAppBarPresenter {

    interface View {
        fun showItems(items: List<SuperAppItem>, activeItem: SuperAppItem)

        fun showActiveItem(activeItem: SuperAppItem)
    }

    fun setItemSelectedListener(listener: SuperAppBar.ItemSelectedListener)

    fun updateItems(items: List<SuperAppItem>, baseItem: SuperAppItem?, homeItem: SuperAppItem?)

    fun selectItem(item: SuperAppItem)

    fun onChooseAppsClicked()

    fun notifyItemSelected(item: SuperAppItem)
}

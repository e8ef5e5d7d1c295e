/*
 * Contract for a bar of super-app items. The bar is attached to an activity's root view, receives
 * items with optional base and home entries, and saves its state to and restores it from a Bundle.
 */
package ru.pelraro.portal.apps.bar

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import ru.pelraro.portal.apps.bar.model.SuperAppItem

interface SuperAppBar {
    fun addItemSelectedListener(listener: ItemSelectedListener)
    fun setItems(items: List<SuperAppItem>, baseItem: SuperAppItem?, homeItem: SuperAppItem?)
    fun setThemeOn(isThemeOn: Boolean)
    fun restoreState(state: Bundle)
    fun attach(rootView: ViewGroup, activity: Activity, savedInstanceState: Bundle?)
    fun destroy()

    fun setProgress(value: Float)

    fun onSaveInstanceState(state: Bundle)

    interface ItemSelectedListener {
        fun onItemSelected(item: SuperAppItem)
    }
}

/*
 * Concrete list row that creates its presenter and hands it to the base tile's lateinit field. It
 * passes arrayLabels as the description array too, so the text under the title is the label at the
 * same index as the stored value.
 */
package ru.pelraro.settings.items.list

import android.view.LayoutInflater
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import ru.pelraro.settings.items.DialogProvider
import ru.pelraro.settings.items.ItemsPresenterFactory

class ListItemTile(
    layoutInflater: LayoutInflater,
    presenterFactory: ItemsPresenterFactory,
    dialogProvider: DialogProvider,
    @StringRes title: Int,
    @ArrayRes arrayValues: Int,
    @ArrayRes arrayLabels: Int,
    prefKey: String,
    defaultValue: String
) : BaseListItemTile(layoutInflater, dialogProvider, title, arrayValues, arrayLabels, arrayLabels, prefKey, defaultValue) {

    private val title = title
    private val arrayValues = arrayValues
    private val arrayLabels = arrayLabels

    init {
        presenter = presenterFactory.createListItemPresenter(this, prefKey, defaultValue)
    }
}

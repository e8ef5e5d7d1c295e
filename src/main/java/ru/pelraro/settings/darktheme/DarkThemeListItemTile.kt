/*
 * Builds a list setting tile whose presenter comes from MailAppItemsPresenterFactoryImpl instead
 * of the base tile's usual source. All resource ids, the preference key and the default value go
 * unchanged to BaseListItemTile, which handles layout and the selection dialog. Only the
 * navigation argument and the factory are used here.
 */
package ru.pelraro.settings.darktheme

import android.view.LayoutInflater
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.settings.MailAppItemsPresenterFactoryImpl
import ru.pelraro.settings.items.DialogProvider
import ru.pelraro.settings.items.list.BaseListItemTile

class DarkThemeListItemTile(
    layoutInflater: LayoutInflater,
    presenterFactory: MailAppItemsPresenterFactoryImpl,
    dialogProvider: DialogProvider,
    navigation: Navigation,
    @StringRes title: Int,
    @ArrayRes arrayValues: Int,
    @ArrayRes arrayLabels: Int,
    @ArrayRes arrayDescriptions: Int,
    prefKey: String,
    defaultValue: String
) : BaseListItemTile(
    layoutInflater,
    dialogProvider,
    title,
    arrayValues,
    arrayLabels,
    arrayDescriptions,
    prefKey,
    defaultValue
) {
    private val titleRes = title
    private val arrayValuesRes = arrayValues
    private val arrayLabelsRes = arrayLabels
    private val arrayDescriptionsRes = arrayDescriptions

    /**
     * Kotlin runs the superclass constructor before this init block, so this presenter is not yet
     * assigned while BaseListItemTile initialises. The tile passes itself as the presenter's
     * container.
     */
    init {
        this.presenter = presenterFactory.createDarkThemeListItemPresenter(
            container = this,
            navigation = navigation,
            prefKey = prefKey,
            defaultValue = defaultValue
        )
    }
}

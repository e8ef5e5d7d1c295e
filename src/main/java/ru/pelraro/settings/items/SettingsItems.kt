/*
 * Builds ready-made settings rows for a fragment and returns only each tile's rootView. The tile
 * object is not kept by this code. Each call makes a fresh ItemsPresenterFactoryImpl. The list and
 * checkbox builders take the caller's ItemsInteractorFactory and use fragment.layoutInflater. The
 * text and stateful text builders create an ItemsInteractorFactoryImpl from the fragment and use
 * the LayoutInflater they are given.
 */
package ru.pelraro.settings.items

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.settings.items.checkbox.CheckboxTile
import ru.pelraro.settings.items.list.ListItemTile
import ru.pelraro.settings.items.statefultext.StatefulTextItemTile
import ru.pelraro.settings.items.text.TextItemTile

object SettingsItems {

    fun createListItemView(
        dialogProvider: DialogProvider,
        fragment: Fragment,
        prefKey: String,
        interactorFactory: ItemsInteractorFactory,
        @StringRes title: Int,
        @ArrayRes arrayValues: Int,
        @ArrayRes arrayLabels: Int,
        defaultValue: String
    ): View {
        // Results from the list dialog go through the caller's dialogProvider, so the caller's
        // fragment must deliver them there.
        val presenterFactory = ItemsPresenterFactoryImpl(interactorFactory = interactorFactory)

        return ListItemTile(
            layoutInflater = fragment.layoutInflater,
            presenterFactory = presenterFactory,
            dialogProvider = dialogProvider,
            title = title,
            arrayValues = arrayValues,
            arrayLabels = arrayLabels,
            prefKey = prefKey,
            defaultValue = defaultValue
        ).rootView
    }

    fun createTextItemView(
        fragment: Fragment,
        navigation: Navigation,
        layoutInflater: LayoutInflater,
        @StringRes title: Int,
        @StringRes description: Int? = null
    ): View {
        // A new interactor factory is made from the fragment on every call, so the fragment must
        // already have a context.
        val interactorFactory = ItemsInteractorFactoryImpl(fragment = fragment)
        val presenterFactory = ItemsPresenterFactoryImpl(interactorFactory = interactorFactory)

        return TextItemTile(
            layoutInflater = layoutInflater,
            presenterFactory = presenterFactory,
            navigation = navigation,
            title = title,
            description = description
        ).rootView
    }

    fun createCheckboxView(
        fragment: Fragment,
        prefKey: String,
        interactorFactory: ItemsInteractorFactory,
        @StringRes title: Int,
        @StringRes description: Int? = null,
        defaultValue: Boolean = false
    ): View {
        val presenterFactory = ItemsPresenterFactoryImpl(interactorFactory = interactorFactory)

        // If the description is null the tile gets null, and the stored value starts as false
        // unless a default is passed.
        return CheckboxTile(
            layoutInflater = fragment.layoutInflater,
            presenterFactory = presenterFactory,
            title = title,
            description = description,
            prefKey = prefKey,
            defaultValue = defaultValue
        ).rootView
    }

    fun createStatefulTextItemView(
        layoutInflater: LayoutInflater,
        navigation: Navigation,
        fragment: Fragment,
        @StringRes title: Int,
        prefKey: String,
        additionalCondition: Boolean
    ): View {
        // This also needs the fragment's context at this point. The given layoutInflater, not the
        // fragment's, inflates the row.
        val interactorFactory = ItemsInteractorFactoryImpl(fragment = fragment)
        val presenterFactory = ItemsPresenterFactoryImpl(interactorFactory = interactorFactory)

        return StatefulTextItemTile(
            layoutInflater = layoutInflater,
            presenterFactory = presenterFactory,
            title = title,
            prefKey = prefKey,
            navigation = navigation,
            additionalCondition = additionalCondition,
        ).rootView
    }

}

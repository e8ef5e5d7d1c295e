/*
 * Entry points that build settings item views wired to interactor factories that report to
 * analytics. List items always get a new ListItemInteractorWithAnalyticsFactory. Checkbox items
 * get a factory built from the fragment and the action, unless the caller passes its own factory.
 */
package ru.pelraro.settings

import android.view.View

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import ru.pelraro.settings.items.DialogProvider
import ru.pelraro.settings.items.ItemsInteractorFactory
import ru.pelraro.settings.items.SettingsItems

object MailAppSettingsItems {

    fun createListItem(dialogProvider: DialogProvider, fragment: Fragment, @StringRes title: Int, @ArrayRes arrayValues: Int, @ArrayRes arrayLabels: Int, prefKey: String, defaultValue: String): View {
        // A new factory is created on each call, and it takes its analytics from the fragment's
        // context.
        val factory = ListItemInteractorWithAnalyticsFactory(fragment)
        return SettingsItems.createListItemView(dialogProvider, fragment, prefKey, factory, title, arrayValues, arrayLabels, defaultValue)

    }

    /**
     * By default there is no description, the box is unchecked and the action ignores the state.
     * The action only reaches the default factory, so passing interactorFactory explicitly leaves
     * the action unused.
     */
    fun createCheckboxItem(fragment: Fragment, prefKey: String, @StringRes title: Int, @StringRes description: Int? = null, defValue: Boolean = false, action: (String) -> Unit = NoOpStringAction,
                           interactorFactory: ItemsInteractorFactory = CheckboxWithAnalyticsInteractorFactory(fragment, action)): View {
        return SettingsItems.createCheckboxView(fragment, prefKey, interactorFactory, title, description, defValue)
    }
}

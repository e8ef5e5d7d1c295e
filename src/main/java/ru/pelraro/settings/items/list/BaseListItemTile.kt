/*
 * Settings row that shows a list preference's current choice under its title and opens a
 * single-choice dialog on tap. The picked value comes back through onDialogResult and goes to the
 * presenter, which subclasses must assign before the first tap. Stored values come back from the
 * presenter through setDescription.
 */
package ru.pelraro.settings.items.list

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ru.pelraro.settings.items.DialogProvider
import ru.pelraro.settings.items.text.BaseTextItem

open class BaseListItemTile(
    layoutInflater: LayoutInflater,
    private val dialogProvider: DialogProvider,
    @StringRes private val title: Int,
    @ArrayRes private val arrayValues: Int,
    @ArrayRes private val arrayLabels: Int,
    @ArrayRes private val arrayDescriptions: Int,
    private val prefKey: String,
    private val defaultValue: String
) : BaseTextItem(layoutInflater, title), DialogProvider.Listener, ListItemContract.View {

    companion object {}
    lateinit var presenter: ListItemContract.Presenter

    init {
        descriptionView.apply {
            isVisible = true
            // Kept at zero alpha until the first description arrives, then faded in by
            // setDescription.
            alpha = 0f
        }
    }

    override fun onItemClick() {
        val dialog = ListPreferenceDialog.newInstance(title, arrayLabels, arrayValues, prefKey, defaultValue)
        dialogProvider.showDialog(dialog, DialogProvider.Key(1, prefKey), this)
        presenter.reset()
    }

    override fun onDialogResult(requestKey: DialogProvider.Key, data: Bundle) {
        // Only a result whose key's uniqueId matches prefKey is saved; the dialog puts the picked
        // value under "value".
        val value = if (requestKey.uniqueId == prefKey) data.getString("value")!! else null
        value?.also(presenter::saveValue)
    }

    override fun setDescription(value: String) {
        descriptionView.apply {
            // With values [a, b] and descriptions [A, B], value b gives index 1 and text B. An
            // unknown value keeps the old text.
            val index = resources.getStringArray(arrayValues).indexOf(value)
            if (index != -1) {
                text = resources.getStringArray(arrayDescriptions)[index]
            }
            if (alpha == 0f) {
                animate().alpha(1f).setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            }
        }
    }
}

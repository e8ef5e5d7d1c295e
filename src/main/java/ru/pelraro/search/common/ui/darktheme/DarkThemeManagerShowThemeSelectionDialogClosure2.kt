package ru.pelraro.search.common.ui.darktheme

import android.content.DialogInterface

/**
 * Stores the theme picked in the selection dialog and applies it.
 */
internal class DarkThemeManagerShowThemeSelectionDialogClosure2(
        private val delegate: DarkThemeManager
) : DialogInterface.OnClickListener {

    /**
     * which is taken as an index into Theme.values(), so dialog items must follow the enum order.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val theme = DarkThemeManager.Theme.values()[which]
        with(delegate) {
            // The theme is saved before it is applied, so applyNightMode reads the new value.
            selectedTheme = theme
            applyNightMode()
        }
        // The dialog is cancelled after applying, since picking an item does not close it here.
        dialogInterface.cancel()
    }
}

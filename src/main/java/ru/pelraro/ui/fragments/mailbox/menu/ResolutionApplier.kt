/*
 * Applies a resolution to an Android menu: disabled ids are removed, and enabled ids found in the
 * menu get optional show-as-action and title overrides.
 */
package ru.pelraro.ui.fragments.mailbox.menu

import android.content.Context
import android.view.Menu

class ResolutionApplier(private val context: Context) {
    fun applyResolution(menu : Menu, resolution : Resolution) {
        resolution.items.forEach { (id, resolutionItem) ->
            if (resolutionItem.isEnabled) {
                menu.findItem(id)?.apply {
                    // A null action or title keeps the menu item's existing value.
                    resolutionItem.action?.let { action -> setShowAsAction(action) }
                    resolutionItem.title?.let { title -> setTitle(title) }
                }
            } else {
                menu.removeItem(id)
            }
        }
    }
}

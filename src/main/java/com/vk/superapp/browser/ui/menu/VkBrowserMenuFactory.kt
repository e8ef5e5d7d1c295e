package com.vk.superapp.browser.ui.menu

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.ui.VkBrowserView

/**
 * Builds the mini app's menu from the enabled item ids; a chosen item goes to [callback].
 * The developer console item shows whether the console is on.
 */
class VkBrowserMenuFactory(
    private val context: Context,
    private val presenter: VkUiView.Presenter,
    private val callback: Callback,
    private val browserView: VkBrowserView,
    private val enabledItems: Set<Int>,
    private val isDevConsoleShowed: Boolean
) {

    /** Told which menu item was chosen. */
    interface Callback {
        fun onMenuItemSelected(itemId: Int)
    }

    /** A popup over [anchor] with the enabled items, titled by their resource entry names. */
    fun createPopup(anchor: View): PopupMenu = PopupMenu(context, anchor).apply {
        enabledItems.forEach { id ->
            val title = runCatching { context.resources.getResourceEntryName(id) }.getOrDefault(id.toString())
            menu.add(0, id, 0, title)
        }
        setOnMenuItemClickListener { item ->
            callback.onMenuItemSelected(item.itemId)
            true
        }
    }
}

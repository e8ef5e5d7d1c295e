/*
 * Fills an Android Menu from an ActionMenu model. Items with sub-items become submenus, and the
 * rest become single items whose icon comes from the matching PredefinedMenuAction and
 * menuActionIcons. Each ActionMenu visibility type maps to a showAsAction flag. For actions tied
 * to a folder grant, the icon is dimmed when FolderGrantsManager reports that folderId lacks that
 * grant.
 */
package ru.pelraro.ui.fragments

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Menu
import android.view.MenuItem
import ru.pelraro.glasha.domain.enums.GrantsEnum
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.content.PredefinedMenuAction
import ru.pelraro.ui.fragments.mailbox.ActionMenu
import ru.pelraro.ui.fragments.view.toolbar.base.MenuActionIcons

class ActionMenuInflater(
    private val menuActionIcons: MenuActionIcons,
    private val folderId: Long
) {

    private fun addItem(androidMenu: Menu, item: ActionMenu.Item, tint: Int) {
        val menuItem = androidMenu.add(0, item.id, 0, item.action.titleResId)
        // Matches the model action to PredefinedMenuAction by enum name; valueOf throws
        // IllegalArgumentException when no constant has that name.
        val action = PredefinedMenuAction.valueOf(item.action.name)
        menuItem.setIcon(action.getIconResId(menuActionIcons))
        // Tinting runs before dimming, and dimming only lowers alpha, so an item without the grant
        // keeps its tint colour.
        applyTint(menuItem, tint)
        menuItem.setShowAsAction(visibilityFlag(item.visibilityType))
        applyGrantDimming(menuItem, action)
    }

    private fun addSubMenu(androidMenu: Menu, item: ActionMenu.Item, tint: Int) {
        val subMenu = androidMenu.addSubMenu(0, item.id, 0, item.action.titleResId)
        // The submenu icon is set here but not tinted; only its children go through applyTint.
        subMenu.setIcon(PredefinedMenuAction.valueOf(item.action.name).getIconResId(menuActionIcons))
        // Removes the header title and icon that the submenu would otherwise show above its items.
        subMenu.clearHeader()
        subMenu.item.setShowAsAction(visibilityFlag(item.visibilityType))
        for (subItem in item.subItems) {
            val subMenuItem = subMenu.add(0, subItem.id, 0, subItem.action.titleResId)
            // applyTint does nothing when the item has no icon, since it only acts on a non-null
            // icon.
            applyTint(subMenuItem, tint)
            subMenuItem.setShowAsAction(visibilityFlag(subItem.visibilityType))
        }
    }

    private fun visibilityFlag(visibilityType: ActionMenu.VisibilityType): Int = when(visibilityType) {
        ActionMenu.VisibilityType.ALWAYS_SHOWN -> MenuItem.SHOW_AS_ACTION_ALWAYS
        ActionMenu.VisibilityType.IF_ROOM -> MenuItem.SHOW_AS_ACTION_IF_ROOM
        // 0 equals SHOW_AS_ACTION_NEVER, so the item always stays in the overflow menu.
        ActionMenu.VisibilityType.ALWAYS_HIDDEN -> 0
    }

    /**
     * Actions with no mapped grant return null and are never dimmed.
     */
    private fun toGrant(menuAction: PredefinedMenuAction): GrantsEnum? = when(menuAction) {
        PredefinedMenuAction.ARCHIVE -> GrantsEnum.MOVE_TO_ARCHIVE
        PredefinedMenuAction.DELETE -> GrantsEnum.REMOVE
        PredefinedMenuAction.MOVE -> GrantsEnum.MOVE
        PredefinedMenuAction.SPAM -> GrantsEnum.MOVE_TO_SPAM
        PredefinedMenuAction.FLAG -> GrantsEnum.MARK_AS_IMPORTANT
        else -> null
    }

    private fun applyGrantDimming(menuItem: MenuItem, actionName: PredefinedMenuAction) {
        val grant = toGrant(actionName) ?: return

        if (FolderGrantsManager.hasGrant(folderId, grant)) {
            return
        }

        // Alpha 123 out of 255 leaves the icon roughly half visible; the item itself stays enabled
        // and clickable.
        menuItem.icon?.alpha = 123
    }

    private fun applyTint(menuItem: MenuItem, tint: Int) {
        menuItem.icon?.apply {
            // mutate() gives this item its own drawable state, so the colour filter does not reach
            // other users of the same icon resource.
            mutate()
            colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Items are appended in model order, all with order 0, and entries already in androidMenu are
     * not cleared.
     */
    fun inflate(actionMenu: ActionMenu, androidMenu: Menu, tint: Int) {
        for (item in actionMenu.items) {
            val hasSubItems = item.subItems.isNotEmpty()
            if (hasSubItems) {
                addSubMenu(androidMenu, item, tint)
            } else {
                addItem(androidMenu, item, tint)
            }
        }
    }

    companion object

}

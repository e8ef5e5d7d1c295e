/*
 * Lists the fixed bulk actions offered in the mailbox toolbar. Each constant has a title string
 * resource and picks its own icon from the supplied MenuActionIcons set. Each constant also
 * carries a menu action built from its constant name and title.
 */
package ru.pelraro.logic.content

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.fly.app.mail.R

import ru.pelraro.ui.fragments.mailbox.ActionMenu
import ru.pelraro.ui.fragments.view.toolbar.base.MenuActionIcons

enum class PredefinedMenuAction(@StringRes private val titleResId: Int) {
    READ(R.string.mapp_mark_all_read) {
        override fun getIconResId(menuActionIcons: MenuActionIcons) = menuActionIcons.readIcon
    },
    ARCHIVE(R.string.archive) {
        override fun getIconResId(menuActionIcons: MenuActionIcons) = menuActionIcons.archiveIcon
    },
    DELETE(R.string.delete) {
        override fun getIconResId(menuActionIcons: MenuActionIcons) = menuActionIcons.deleteIcon
    },
    MOVE(R.string.action_move_to_folder) {
        override fun getIconResId(menuActionIcons: MenuActionIcons) = menuActionIcons.moveIcon
    },
    SPAM(R.string.mapp_mark_as_spam) {
        override fun getIconResId(menuActionIcons: MenuActionIcons) = menuActionIcons.spamIcon
    },
    FLAG(R.string.mapp_mark_all_flagged) {
        override fun getIconResId(menuActionIcons: MenuActionIcons) = menuActionIcons.flagIcon
    };

    /**
     * This is built once per constant when the enum is initialised, so the action's identifier is
     * the constant name, for example "ARCHIVE".
     */
    val action = ActionMenu.Action(name, titleResId)

    /**
     * Each constant overrides this to return its matching icon from the given set, so the icons
     * can vary by toolbar theme while the titles stay fixed.
     */
    @DrawableRes
    abstract fun getIconResId(menuActionIcons: MenuActionIcons): Int

}

/*
 * Supplies the icon, label, action string and colour set that describe each quick action, building
 * a new QuickActionInfoImpl from fixed resource ids on every call, so repeated calls give equal
 * but separate objects and nothing is shared between them. Entries that pass a bare
 * QuickActionColor() keep that class's default icon tint and text colour with no extra background.
 * Entries that set the right* colours give the action its own background, text and icon colours on
 * that side. Archive and trash also pass isDefault = false explicitly.
 */
package ru.pelraro.ui.quickactions

import android.content.Context
import com.fly.app.mail.R

/**
 * Declared open so a subclass can override single entries and keep the rest.
 */
open class LeelooQuickActionInfoProvider(private val context: Context) : QuickActionInfoProvider {

    /**
     * No action string is passed here, so the result carries whatever QuickActionInfoImpl uses
     * when action is omitted; the icon and label come from the car tab resources.
     */
    override fun snooze(): QuickActionInfo {
        return QuickActionInfoImpl(icon = R.drawable.ic_keyboard_toolbar_tabs_car, color = QuickActionColor(),
                label = R.string.quick_action_tabs_car)
    }

    override fun spam(): QuickActionInfo {
        return QuickActionInfoImpl(icon = R.drawable.ic_dark_action_spam_for_quick_actions, color = QuickActionColor(),
                label = R.string.quick_action_spam, action = "spam")
    }

    override fun noSpam(): QuickActionInfo {
        return QuickActionInfoImpl(icon = R.drawable.ic_dark_action_unspam_for_quick_actions, color = QuickActionColor(),
                label = R.string.quick_action_unspam, action = "unspam")
    }

    /**
     * Yields the settings entry (action "settings") with its own settings background and tint
     * rather than a spam toggle.
     */
    override fun noSpamFolder(): QuickActionInfo {
        return QuickActionInfoImpl(icon = R.drawable.ic_quick_action_option,
                label = R.string.quick_action_settings, action = "settings",
                color = QuickActionColor(rightBackgroundColor = R.color.quick_action_settings_background,
                        rightTextColor = R.color.quick_action_settings_tint,
                        rightIconTint = R.color.quick_action_settings_tint))
    }

    /**
     * Passes isDefault = false and archive-specific background and tint resources for the right
     * side.
     */
    override fun archive(): QuickActionInfo {
        return QuickActionInfoImpl(icon = R.drawable.ic_dark_action_archive_for_quick_actions,
                label = R.string.quick_action_archive, action = "archive", isDefault = false,
                color = QuickActionColor(rightBackgroundColor = R.color.quick_action_archive_background,
                        rightTextColor = R.color.quick_action_archive_tint,
                        rightIconTint = R.color.quick_action_archive_tint))
    }

    override fun move(): QuickActionInfo {
        return QuickActionInfoImpl(icon = R.drawable.ic_dark_action_move_for_quick_actions, color = QuickActionColor(),
                label = R.string.quick_action_move, action = "move")
    }

    /**
     * The action string is "delete", not "trash", and the label is the delete string, so anything
     * matching on the action must use "delete".
     */
    override fun trash(): QuickActionInfo {
        return QuickActionInfoImpl(icon = R.drawable.ic_dark_action_delete_for_quick_actions,
                label = R.string.quick_action_delete, action = "delete", isDefault = false,
                color = QuickActionColor(rightBackgroundColor = R.color.quick_action_delete_background,
                        rightTextColor = R.color.quick_action_delete_tint,
                        rightIconTint = R.color.quick_action_delete_tint))
    }

    /**
     * Only this entry overrides the default icon tint and text colour, both set to the flag
     * colour; flagSet below keeps the defaults and uses the outline icon.
     */
    override fun unflag(): QuickActionInfo {
        return QuickActionInfoImpl(icon = R.drawable.ic_dark_action_flag_for_quick_actions,
                label = R.string.quick_action_unflag, action = "unflag",
                color = QuickActionColor(defaultIconTint = R.color.ic_flag,
                        defaultTextColor = R.color.ic_flag))
    }

    override fun flagSet(): QuickActionInfo {
        return QuickActionInfoImpl(icon = R.drawable.ic_dark_action_flag_outline_for_quick_actions, color = QuickActionColor(),
                label = R.string.quick_action_flag, action = "flag")
    }

    /**
     * markRead and markUnread share the same read background and tint resources and differ only in
     * icon, label and action string.
     */
    override fun markRead(): QuickActionInfo {
        return QuickActionInfoImpl(icon = R.drawable.ic_dark_action_read_for_quick_actions,
                label = R.string.quick_action_read, action = "read",
                color = QuickActionColor(rightBackgroundColor = R.color.quick_action_read_background,
                        rightTextColor = R.color.quick_action_read_tint,
                        rightIconTint = R.color.quick_action_read_tint))
    }

    override fun markUnread(): QuickActionInfo {
        return QuickActionInfoImpl(icon = R.drawable.ic_dark_action_read_outline_for_quick_actions,
                label = R.string.quick_action_unread, action = "unread",
                color = QuickActionColor(rightBackgroundColor = R.color.quick_action_read_background,
                        rightTextColor = R.color.quick_action_read_tint,
                        rightIconTint = R.color.quick_action_read_tint))
    }

    /**
     * Uses the close label and banner close icon and passes no action string, like snooze.
     */
    override fun restore(): QuickActionInfo {
        return QuickActionInfoImpl(icon = R.drawable.ic_list_banner_close_contrast, color = QuickActionColor(),
                label = R.string.quick_action_close)
    }

}

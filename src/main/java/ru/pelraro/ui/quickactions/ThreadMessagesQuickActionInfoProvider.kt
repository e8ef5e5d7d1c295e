/*
 * Thread-message variant of the quick-action info provider. It overrides only archive, giving it
 * an icon, right-side background, tint and text colors, a label and the "archive" action string.
 * Every other action kind keeps the inherited info.
 */
package ru.pelraro.ui.quickactions

import android.content.Context
import com.fly.app.mail.R

class ThreadMessagesQuickActionInfoProvider(context: Context) : LeelooQuickActionInfoProvider(context) {

    override fun archive(): QuickActionInfo {
        return QuickActionInfoImpl(
            R.drawable.ic_dark_action_archive_for_quick_actions,
            QuickActionColor(
                rightBackgroundColor = R.color.quick_action_archive_background,
                rightIconTint = R.color.quick_action_archive_tint,
                rightTextColor = R.color.quick_action_archive_tint
            ),
            R.string.quick_action_archive,
            "archive",
            shouldCloseQuickAction = true
        )
    }

}

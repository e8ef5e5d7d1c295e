/*
 * Sets the search icon's accessibility description to match whether advanced search is open.
 */
package ru.pelraro.ui.fragments.mailbox

import android.view.View
import com.fly.app.mail.R

class SearchAccessibilityDelegate {
    constructor() {}

    fun setSearchIconDescription(searchIcon: View,
                                 showed: Boolean) {
        // When the panel is shown the icon announces the hide text; otherwise it announces the
        // open text.
        val stringRes =
            (if (showed)
                R.string.acs_hide_advanced_search
            else
                R.string.acs_open_advanced_search)
        searchIcon.contentDescription = searchIcon.context.getString(stringRes)
    }
}

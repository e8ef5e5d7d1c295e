/*
 * Section text item holding a string, taken directly or resolved from a string resource.
 */
package com.vk.superapp.ui.widgets.items

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.vk.superapp.ui.widgets.R

class SuperAppWidgetSectionText(value: String) : SuperAppItems.SectionText(value) {
    /**
     * The resource is resolved once here, so later configuration changes do not alter the stored
     * text.
     */
    constructor(context: Context, @StringRes stringId: Int) : this(context.getString(stringId))

    companion object {
        @LayoutRes
        val VIEW_TYPE = R.layout.vk_super_app_widget_section_text
    }

    override val viewType: Int
        get() = VIEW_TYPE
}

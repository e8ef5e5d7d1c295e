/*
 * Toolbar theme for the image attachment gallery; each colour is resolved from a resource against
 * themeContext on every call.
 */
package ru.pelraro.ui.fragments.view.toolbar.base

import android.content.Context
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeLeelooToolbarConfiguration

class ImageLeelooToolbarConfig(appContext: Context) : ThemeLeelooToolbarConfiguration(appContext) {

    /**
     * Icon and tint read the same selector resource and ignore isImage, so both return the same
     * colour whatever flag is passed.
     */
    override fun getToolbarIconColor(isImage: Boolean): Int {
        return ContextCompat.getColor(themeContext, R.color.action_bar_button_tint_selector)
    }

    override fun getToolbarTintColor(isImage: Boolean): Int {
        return ContextCompat.getColor(themeContext, R.color.action_bar_button_tint_selector)
    }


    /**
     * Title text uses the attachment name colour.
     */
    override fun getActionBarTextColor(): Int {
        return ContextCompat.getColor(themeContext, R.color.attach_name_title)
    }

    /**
     * The action bar and the navigation bar share the same gallery colour resource, so they always
     * match.
     */
    override fun getActionBarColor(): Int {
        return ContextCompat.getColor(themeContext, R.color.attach_gallery_actionbar)
    }

    override fun getNavigationBarColor(): Int {
        return ContextCompat.getColor(themeContext, R.color.attach_gallery_actionbar)
    }
}

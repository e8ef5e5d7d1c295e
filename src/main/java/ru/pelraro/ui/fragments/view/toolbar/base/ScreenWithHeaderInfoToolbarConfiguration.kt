/*
 * Toolbar theme for screens with a header block: the action bar and its text are transparent and
 * the tint is white.
 */
package ru.pelraro.ui.fragments.view.toolbar.base

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeBaseToolbarConfiguration

open class ScreenWithHeaderInfoToolbarConfiguration(context: Context) : ThemeBaseToolbarConfiguration(context) {

    override fun getActionBarTextColor(): Int = Color.TRANSPARENT
    override fun getActionBarColor(): Int = Color.TRANSPARENT
    /**
     * The tint ignores isImage; MailScreenWithHeaderInfoToolbarConfiguration overrides it.
     */
    override fun getToolbarTintColor(isImage: Boolean) = Color.WHITE
    /**
     * Only the navigation bar colour is read from a resource.
     */
    override fun getNavigationBarColor(): Int = ContextCompat.getColor(context, R.color.leeloo_navigation_bar_marshmallow)

}

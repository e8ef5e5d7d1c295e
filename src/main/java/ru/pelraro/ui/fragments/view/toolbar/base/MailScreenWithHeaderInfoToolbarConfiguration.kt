/*
 * Mail-screen variant of the header-info toolbar that swaps the white tint for the theme's accent
 * icon colour, whatever isImage is.
 */
package ru.pelraro.ui.fragments.view.toolbar.base

import android.content.Context
import com.fly.app.mail.R
import ru.pelraro.ui.utils.resolveThemeColor

class MailScreenWithHeaderInfoToolbarConfiguration(context: Context) : ScreenWithHeaderInfoToolbarConfiguration(context) {

    override fun getToolbarTintColor(isImage: Boolean) = context.resolveThemeColor(R.attr.vkuiColorIconAccent)
}

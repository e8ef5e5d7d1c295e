/*
 * Portal variant of the slide stack toolbar: keeps the parent's theme switching and delegation but
 * takes icon colors, top padding, filter title size and spinner layout from portal resources.
 */
package ru.pelraro.ui.fragments.view.toolbar.theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.fly.app.mail.R

open class PortalToolbarConfiguration(appContext: Context) : SlideStackToolbarConfiguration(appContext) {
    private val context = appContext

    override val searchIconColor: Int
        get() = ContextCompat.getColor(
                context,
                if (isThemeEnabled) R.color.themed_portal_search_toolbar_icon else R.color.portal_search_toolbar_icon
        )

    override fun getToolbarPaddingTop(): Int = context.resources.getDimensionPixelSize(R.dimen.portal_mails_toolbar_padding_top)

    override fun getFilterSpinnerTitleSize(): Float = context.resources.getDimension(R.dimen.portal_mails_filter_spinner_title)

    /**
     * Tied to searchIconColor, so both icons use the same portal color and flip together with
     * setThemeOn.
     */
    override val spinnerIconColor: Int
        get() = searchIconColor

    override fun getSpinnerCustomViewLayout(): Int = R.layout.portal_toolbar_spinner_custom_view
}

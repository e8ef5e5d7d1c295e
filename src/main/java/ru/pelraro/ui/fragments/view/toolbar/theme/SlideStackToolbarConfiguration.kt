package ru.pelraro.ui.fragments.view.toolbar.theme

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.NavigationDrawableResolver
import ru.pelraro.ui.fragments.view.toolbar.base.LeelooToolbarConfiguration
import ru.pelraro.ui.fragments.view.toolbar.base.MenuActionIcons

/**
 * Switches between the Leeloo and the themed base configuration depending on whether a theme is on.
 */
open class SlideStackToolbarConfiguration(private val context: Context) : ThemeToolbarConfiguration {
    /**
     * Both delegates are built up front and kept, so toggling the theme only flips which one each
     * getter reads.
     */
    private val leelooConfiguration = LeelooToolbarConfiguration(context)
    private val baseConfiguration = ThemeBaseToolbarConfiguration(context)

    /**
     * Starts false, so until setThemeOn is called every switching getter answers from the Leeloo
     * configuration.
     */
    protected var isThemeEnabled: Boolean = false
        private set

    /**
     * Only records the flag; nothing is recomputed here, and values already read stay as they were
     * until they are read again.
     */
    override fun setThemeOn(isThemeOn: Boolean) {
        isThemeEnabled = isThemeOn
    }

    override val filterEditMenu: Int
        get() = if (isThemeEnabled) baseConfiguration.filterEditMenu else leelooConfiguration.filterEditMenu

    /**
     * Colors are resolved on every read from the current context, so they follow resource and
     * configuration changes.
     */
    override val searchIconColor: Int
        get() = if (isThemeEnabled) ContextCompat.getColor(context, R.color.leeloo_search_toolbar_icon_theme) else ContextCompat.getColor(context, R.color.leeloo_search_toolbar_icon)

    override val bonusScreenMenu: Int
        get() = if (isThemeEnabled) baseConfiguration.bonusScreenMenu else leelooConfiguration.bonusScreenMenu

    override val sendIcon: Int
        get() = if (isThemeEnabled) baseConfiguration.sendIcon else leelooConfiguration.sendIcon

    override fun getToolbarIconColor(isImage: Boolean): Int {
        return if (isThemeEnabled) baseConfiguration.getToolbarIconColor(isImage) else leelooConfiguration.getToolbarIconColor(isImage)
    }

    override val actionBarTextColor: Int
        get() = if (isThemeEnabled) ContextCompat.getColor(context, R.color.bar_text_theme) else ContextCompat.getColor(context, R.color.bar_text)

    override val searchIcon: Int
        get() = if (isThemeEnabled) baseConfiguration.searchIcon else leelooConfiguration.searchIcon

    /**
     * Transparent whether or not a theme is on.
     */
    override val actionBarColor: Int
        get() = ContextCompat.getColor(context, R.color.transparent)

    override val threadsEditMenu: Int
        get() = if (isThemeEnabled) baseConfiguration.threadsEditMenu else leelooConfiguration.threadsEditMenu

    override val foldersMenu: Int
        get() = if (isThemeEnabled) baseConfiguration.foldersMenu else leelooConfiguration.foldersMenu

    override val fileBrowserSpinnerHeaderLayout: Int
        get() = if (isThemeEnabled) baseConfiguration.fileBrowserSpinnerHeaderLayout else leelooConfiguration.fileBrowserSpinnerHeaderLayout

    override val newMailMenu: Int
        get() = if (isThemeEnabled) baseConfiguration.newMailMenu else leelooConfiguration.newMailMenu

    override val arrowDownSearchIcon: Int
        get() = if (isThemeEnabled) baseConfiguration.arrowDownSearchIcon else leelooConfiguration.arrowDownSearchIcon

    override val mailViewActionsMenu: Int
        get() = if (isThemeEnabled) baseConfiguration.mailViewActionsMenu else leelooConfiguration.mailViewActionsMenu

    override val attachIcon: Int
        get() = if (isThemeEnabled) baseConfiguration.attachIcon else leelooConfiguration.attachIcon

    override val sendLaterIcon: Int
        get() = if (isThemeEnabled) baseConfiguration.sendLaterIcon else leelooConfiguration.sendLaterIcon

    override val menuActionIcons: MenuActionIcons
        get() = if (isThemeEnabled) baseConfiguration.menuActionIcons else leelooConfiguration.menuActionIcons

    /**
     * From here down, members that read only leelooConfiguration ignore the theme flag, and so do
     * paddingStart and the dimension getters.
     */
    override val tabsDividerHeight: Int
        get() = leelooConfiguration.tabsDividerHeight

    /**
     * Unlike most icons, this is picked here rather than taken from either delegate.
     */
    override val searchIconRes: Int
        get() = if (isThemeEnabled) R.drawable.ic_search_colored_bg else R.drawable.ic_search_colored

    override val backIcon: Int
        get() = leelooConfiguration.backIcon

    override val searchAutoCompleteLayout: Int
        get() = leelooConfiguration.searchAutoCompleteLayout

    /**
     * The resolver may be null and is passed straight to the Leeloo configuration.
     */
    override fun getNavigationDrawable(resolver: NavigationDrawableResolver?): Drawable? {
        return leelooConfiguration.getNavigationDrawable(resolver)
    }

    override val shadowDrawable: Int
        get() = leelooConfiguration.shadowDrawable

    override val attachmentsGalleryImageMenu: Int
        get() = leelooConfiguration.attachmentsGalleryImageMenu

    override val toolbarPaddingTop: Int
        get() = leelooConfiguration.toolbarPaddingTop

    override val toolbarPaddingBottom: Int
        get() = leelooConfiguration.toolbarPaddingBottom

    override val mailsEditMenu: Int
        get() = leelooConfiguration.mailsEditMenu

    /**
     * Read from a dimension resource, so the size is in pixels for the current density.
     */
    override val filterSpinnerTitleSize: Float
        get() = context.resources.getDimension(R.dimen.mails_filter_spinner_title)

    override val accountSpinnerDropdownLayout: Int
        get() = leelooConfiguration.accountSpinnerDropdownLayout

    override val spinnerIconColor: Int
        get() = if (isThemeEnabled) {
            ContextCompat.getColor(context, R.color.leeloo_search_toolbar_icon_theme)
        } else {
            ContextCompat.getColor(context, R.color.leeloo_search_toolbar_icon)
        }

    override val spinnerCustomViewLayout: Int
        get() = leelooConfiguration.spinnerCustomViewLayout

    override val fileBrowserMenu: Int
        get() = if (isThemeEnabled) baseConfiguration.fileBrowserMenu else leelooConfiguration.fileBrowserMenu

    override fun getToolbarTintColor(isImage: Boolean): Int {
        return if (isThemeEnabled) baseConfiguration.getToolbarTintColor(isImage) else leelooConfiguration.getToolbarTintColor(isImage)
    }

    /**
     * Returns leelooConfiguration.finesPhotoMenu, not a divider margin value.
     */
    override val dividerMargin: Int
        get() = leelooConfiguration.finesPhotoMenu

    override val minHeight: Int
        get() = leelooConfiguration.minHeight

    override val navigationButtonMinWidth: Int
        get() = leelooConfiguration.navigationButtonMinWidth

    /**
     * Also a pixel size from a dimension resource, independent of the theme flag.
     */
    override val titleTextSize: Float
        get() = context.resources.getDimension(R.dimen.toolbar_title_text_size)

    override val overflowIcon: Int
        get() = if (isThemeEnabled) baseConfiguration.overflowIcon else leelooConfiguration.overflowIcon

    override val hiddenVisibility: Int
        get() = if (isThemeEnabled) baseConfiguration.hiddenVisibility else leelooConfiguration.hiddenVisibility

    override val cancelIcon: Int
        get() = if (isThemeEnabled) baseConfiguration.cancelIcon else leelooConfiguration.cancelIcon

    override val filterNewMenu: Int
        get() = if (isThemeEnabled) baseConfiguration.filterNewMenu else leelooConfiguration.filterNewMenu

    override val finesPhotoMenu: Int
        get() = if (isThemeEnabled) baseConfiguration.finesPhotoMenu else leelooConfiguration.finesPhotoMenu

    override val defaultInset: Int
        get() = leelooConfiguration.defaultInset

    override val attachmentsGalleryUnknownMenu: Int
        get() = if (isThemeEnabled) baseConfiguration.attachmentsGalleryUnknownMenu else leelooConfiguration.attachmentsGalleryUnknownMenu

    override val defaultOffset: Int
        get() = leelooConfiguration.defaultOffset

    override val threadMenuViewsMarginEnd: Int
        get() = leelooConfiguration.threadMenuViewsMarginEnd

    override val filtersMenu: Int
        get() = if (isThemeEnabled) baseConfiguration.filtersMenu else leelooConfiguration.filtersMenu

    override val navigationBarColor: Int
        get() = leelooConfiguration.navigationBarColor

    override val filterViewMenu: Int
        get() = if (isThemeEnabled) baseConfiguration.filterViewMenu else leelooConfiguration.filterViewMenu

    /**
     * Rounded to whole pixels by getDimensionPixelSize.
     */
    override val paddingStart: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.toolbar_padding_left)

    override val fileBrowserSpinnerLayout: Int
        get() = leelooConfiguration.fileBrowserSpinnerLayout

    override val mailsSearchMenu: Int
        get() = leelooConfiguration.mailsSearchMenu
}

/*
 * Answers toolbar look-and-feel queries for the slide stack screens by forwarding each one to one
 * of two eagerly built configurations, the themed base one or the Leeloo one, chosen by a flag set
 * through setThemeOn. The flag is read on every call and never cached, so values fetched before a
 * setThemeOn call go stale and must be queried again. Several members ignore the flag and always
 * answer from the Leeloo configuration, and a few read dimensions or colors straight from the
 * context resources.
 */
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
     * Both delegates are built at construction with the same context and kept for the object's
     * lifetime; the flag only picks which one answers.
     */
    private val leelooConfiguration = LeelooToolbarConfiguration(context)
    private val baseConfiguration = ThemeBaseToolbarConfiguration(context)

    /**
     * Starts false, so until setThemeOn(true) every flag-dependent member answers with the Leeloo
     * values; subclasses may read it but only setThemeOn writes it.
     */
    protected var isThemeEnabled: Boolean = false
        private set

    /**
     * Only stores the flag; nothing is recomputed or notified, so callers must re-query the values
     * they need to see the change.
     */
    override fun setThemeOn(isThemeOn: Boolean) {
        isThemeEnabled = isThemeOn
    }

    /**
     * Typical delegation: with the flag on the themed base value is returned, otherwise the Leeloo
     * one, e.g. setThemeOn(true) then getFilterEditMenu() yields baseConfiguration.filterEditMenu.
     */
    override fun getFilterEditMenu(): Int = if (isThemeEnabled) baseConfiguration.filterEditMenu else leelooConfiguration.filterEditMenu

    /**
     * Reads resources directly rather than delegating; spinnerIconColor uses the same color pair,
     * but the two are computed separately, so overriding one leaves the other unchanged.
     */
    override val searchIconColor: Int
        get() = if (isThemeEnabled) ContextCompat.getColor(context, R.color.leeloo_search_toolbar_icon_theme) else ContextCompat.getColor(context, R.color.leeloo_search_toolbar_icon)

    override fun getBonusScreenMenu(): Int = if (isThemeEnabled) baseConfiguration.bonusScreenMenu else leelooConfiguration.bonusScreenMenu

    override fun getSendIcon(): Int = if (isThemeEnabled) baseConfiguration.sendIcon else leelooConfiguration.sendIcon

    /**
     * isImage is passed through unchanged to whichever configuration the flag selects.
     */
    override fun getToolbarIconColor(isImage: Boolean): Int {
        return if (isThemeEnabled) baseConfiguration.getToolbarIconColor(isImage) else leelooConfiguration.getToolbarIconColor(isImage)
    }

    override fun getActionBarTextColor(): Int = if (isThemeEnabled) ContextCompat.getColor(context, R.color.bar_text_theme) else ContextCompat.getColor(context, R.color.bar_text)

    override fun getSearchIcon(): Int = if (isThemeEnabled) baseConfiguration.searchIcon else leelooConfiguration.searchIcon

    /**
     * Ignores the flag: the bar color is transparent in both modes.
     */
    override fun getActionBarColor(): Int = ContextCompat.getColor(context, R.color.transparent)

    override fun getThreadsEditMenu(): Int = if (isThemeEnabled) baseConfiguration.threadsEditMenu else leelooConfiguration.threadsEditMenu

    override fun getFoldersMenu(): Int = if (isThemeEnabled) baseConfiguration.foldersMenu else leelooConfiguration.foldersMenu

    override fun getFileBrowserSpinnerHeaderLayout(): Int = if (isThemeEnabled) baseConfiguration.fileBrowserSpinnerHeaderLayout else leelooConfiguration.fileBrowserSpinnerHeaderLayout

    override fun getNewMailMenu(): Int = if (isThemeEnabled) baseConfiguration.newMailMenu else leelooConfiguration.newMailMenu

    override fun getArrowDownSearchIcon(): Int = if (isThemeEnabled) baseConfiguration.arrowDownSearchIcon else leelooConfiguration.arrowDownSearchIcon

    override fun getMailViewActionsMenu(): Int = if (isThemeEnabled) baseConfiguration.mailViewActionsMenu else leelooConfiguration.mailViewActionsMenu

    override fun getAttachIcon(): Int = if (isThemeEnabled) baseConfiguration.attachIcon else leelooConfiguration.attachIcon

    override fun getSendLaterIcon(): Int = if (isThemeEnabled) baseConfiguration.sendLaterIcon else leelooConfiguration.sendLaterIcon

    override fun getMenuActionIcons(): MenuActionIcons = if (isThemeEnabled) baseConfiguration.menuActionIcons else leelooConfiguration.menuActionIcons

    /**
     * This and the other members without a flag check answer from the Leeloo configuration or from
     * resources, whatever the theme.
     */
    override fun getTabsDividerHeight(): Int = leelooConfiguration.tabsDividerHeight

    /**
     * Chosen here from the flag rather than asked of either delegate, unlike the other icon
     * members.
     */
    override val searchIconRes: Int
        get() = if (isThemeEnabled) R.drawable.ic_search_colored_bg else R.drawable.ic_search_colored

    override fun getBackIcon(): Int = leelooConfiguration.backIcon

    override fun getSearchAutoCompleteLayout(): Int = leelooConfiguration.searchAutoCompleteLayout

    /**
     * The resolver, including a null one, is forwarded as given; the theme flag plays no part.
     */
    override fun getNavigationDrawable(resolver: NavigationDrawableResolver?): Drawable? {
        return leelooConfiguration.getNavigationDrawable(resolver)
    }

    override fun getShadowDrawable(): Int = leelooConfiguration.shadowDrawable

    override fun getAttachmentsGalleryImageMenu(): Int = leelooConfiguration.attachmentsGalleryImageMenu

    /**
     * Subclasses may override this; toolbarPaddingBottom reads the Leeloo value directly, so such
     * an override does not change the bottom padding.
     */
    override fun getToolbarPaddingTop(): Int = leelooConfiguration.toolbarPaddingTop

    // The toolbar configurations keep no bottom padding of their own; it mirrors the top one.
    open val toolbarPaddingBottom: Int
        get() = leelooConfiguration.toolbarPaddingTop

    override fun getAccountsSpinnerLayout(): Int = leelooConfiguration.accountsSpinnerLayout

    override fun getMailsEditMenu(): Int = leelooConfiguration.mailsEditMenu

    /**
     * Read from resources on each call; getDimension yields pixels as a float scaled for the
     * current display, and PortalToolbarConfiguration swaps in its own dimension.
     */
    override fun getFilterSpinnerTitleSize(): Float = context.resources.getDimension(R.dimen.mails_filter_spinner_title)

    override fun getAccountSpinnerDropdownLayout(): Int = leelooConfiguration.accountSpinnerDropdownLayout

    override val spinnerIconColor: Int
        get() = if (isThemeEnabled) {
            ContextCompat.getColor(context, R.color.leeloo_search_toolbar_icon_theme)
        } else {
            ContextCompat.getColor(context, R.color.leeloo_search_toolbar_icon)
        }

    override fun getSpinnerCustomViewLayout(): Int = leelooConfiguration.spinnerCustomViewLayout

    override fun getFileBrowserMenu(): Int = if (isThemeEnabled) baseConfiguration.fileBrowserMenu else leelooConfiguration.fileBrowserMenu

    /**
     * Like getToolbarIconColor, the isImage choice is left to the selected configuration.
     */
    override fun getToolbarTintColor(isImage: Boolean): Int {
        return if (isThemeEnabled) baseConfiguration.getToolbarTintColor(isImage) else leelooConfiguration.getToolbarTintColor(isImage)
    }

    /**
     * Returns leelooConfiguration.dividerMargin, whatever the theme flag.
     */
    override fun getDividerMargin(): Int = leelooConfiguration.dividerMargin

    override fun getMinHeight(): Int = leelooConfiguration.minHeight

    override fun getNavigationButtonMinWidth(): Int = leelooConfiguration.navigationButtonMinWidth

    override fun getTitleTextSize(): Float = context.resources.getDimension(R.dimen.toolbar_title_text_size)

    override fun getOverflowIcon(): Int = if (isThemeEnabled) baseConfiguration.overflowIcon else leelooConfiguration.overflowIcon

    override fun getHiddenVisibility(): Int = if (isThemeEnabled) baseConfiguration.hiddenVisibility else leelooConfiguration.hiddenVisibility

    override fun getCancelIcon(): Int = if (isThemeEnabled) baseConfiguration.cancelIcon else leelooConfiguration.cancelIcon

    override fun getFilterNewMenu(): Int = if (isThemeEnabled) baseConfiguration.filterNewMenu else leelooConfiguration.filterNewMenu

    override fun getFinesPhotoMenu(): Int = if (isThemeEnabled) baseConfiguration.finesPhotoMenu else leelooConfiguration.finesPhotoMenu

    override fun getDefaultInset(): Int = leelooConfiguration.defaultInset

    override fun getAttachmentsGalleryUnknownMenu(): Int = if (isThemeEnabled) baseConfiguration.attachmentsGalleryUnknownMenu else leelooConfiguration.attachmentsGalleryUnknownMenu

    override fun getDefaultOffset(): Int = leelooConfiguration.defaultOffset

    override fun getThreadMenuViewsMarginEnd(): Int = leelooConfiguration.threadMenuViewsMarginEnd

    override fun getFiltersMenu(): Int = if (isThemeEnabled) baseConfiguration.filtersMenu else leelooConfiguration.filtersMenu

    override fun getNavigationBarColor(): Int = leelooConfiguration.navigationBarColor

    override fun getFilterViewMenu(): Int = if (isThemeEnabled) baseConfiguration.filterViewMenu else leelooConfiguration.filterViewMenu

    /**
     * getDimensionPixelSize rounds to whole pixels, so this start padding is an Int, unlike the
     * float title and spinner sizes.
     */
    override fun getPaddingStart(): Int = context.resources.getDimensionPixelSize(R.dimen.toolbar_padding_left)

    override fun getFileBrowserSpinnerLayout(): Int = leelooConfiguration.fileBrowserSpinnerLayout

    /**
     * The search menu, unlike the filter and folder menus, does not depend on the flag.
     */
    override fun getMailsSearchMenu(): Int = leelooConfiguration.mailsSearchMenu
}

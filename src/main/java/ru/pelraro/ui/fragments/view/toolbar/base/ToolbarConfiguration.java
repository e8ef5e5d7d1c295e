/*
 * Contract for one look of the toolbar, where each getter gives a color, a pixel size, a
 * visibility constant, or the id of a drawable, layout or menu resource. Callers decide when to
 * load, inflate or apply each value. The annotations tell lint which kind of resource id or packed
 * color an int holds.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;

import ru.pelraro.ui.fragments.mailbox.NavigationDrawableResolver;

public interface ToolbarConfiguration {

    @ColorInt
    int getToolbarIconColor(boolean forceWhiteColor);

    @ColorInt
    int getToolbarTintColor(boolean forceWhiteColor);

    @ColorInt
    int getActionBarColor();

    @ColorInt
    int getNavigationBarColor();

    @ColorInt
    int getActionBarTextColor();

    /**
     * In LeelooToolbarConfiguration the int sizes are whole pixels from getDimensionPixelSize,
     * while the two float getters keep fractional pixels.
     */
    int getToolbarPaddingTop();

    int getDividerMargin();

    int getTabsDividerHeight();

    int getMinHeight();

    float getTitleTextSize();

    MenuActionIcons getMenuActionIcons();

    @DrawableRes
    int getArrowDownSearchIcon();

    @DrawableRes
    int getAttachIcon();

    @DrawableRes
    int getBackIcon();

    @DrawableRes
    int getCancelIcon();

    @DrawableRes
    int getOverflowIcon();

    @DrawableRes
    int getSearchIcon();

    @DrawableRes
    int getSendIcon();

    @DrawableRes
    int getSendLaterIcon();

    int getShadowDrawable();

    /**
     * Returns a View visibility constant for hiding views; LeelooToolbarConfiguration returns
     * View.GONE.
     */
    int getHiddenVisibility();

    @LayoutRes
    int getAccountsSpinnerLayout();

    @LayoutRes
    int getSpinnerCustomViewLayout();

    @LayoutRes
    int getAccountSpinnerDropdownLayout();

    @LayoutRes
    int getFileBrowserSpinnerHeaderLayout();

    @LayoutRes
    int getSearchAutoCompleteLayout();

    @LayoutRes
    int getFileBrowserSpinnerLayout();

    /**
     * May return null; LeelooToolbarConfiguration always does so and ignores the resolver.
     */
    Drawable getNavigationDrawable(NavigationDrawableResolver resolver);

    int getPaddingStart();

    @MenuRes
    int getFilterEditMenu();

    @MenuRes
    int getBonusScreenMenu();

    @MenuRes
    int getFoldersMenu();

    @MenuRes
    int getNewMailMenu();

    @MenuRes
    int getMailViewActionsMenu();

    @MenuRes
    int getMailsSearchMenu();

    @MenuRes
    int getMailsEditMenu();

    @MenuRes
    int getThreadsEditMenu();

    @MenuRes
    int getFileBrowserMenu();

    @MenuRes
    int getAttachmentsGalleryImageMenu();

    @MenuRes
    int getAttachmentsGalleryUnknownMenu();

    @MenuRes
    int getFilterViewMenu();

    @MenuRes
    int getFilterNewMenu();

    @MenuRes
    int getFiltersMenu();

    @MenuRes
    int getFinesPhotoMenu();

    float getFilterSpinnerTitleSize();

    int getNavigationButtonMinWidth();

    int getDefaultOffset();

    int getDefaultInset();

    int getThreadMenuViewsMarginEnd();
}

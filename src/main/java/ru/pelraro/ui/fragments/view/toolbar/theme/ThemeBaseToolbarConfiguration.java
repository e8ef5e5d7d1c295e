/*
 * Supplies default toolbar settings: each getter returns a fixed menu, layout or drawable resource
 * id, a constant, or a pixel size or color resolved through the context held by the base class.
 * Nothing is cached, so every dimension and color lookup reads the current resources on each call.
 * The theme flag is ignored and the navigation bar color getter throws, so callers cannot use
 * those two on this configuration.
 */
package ru.pelraro.ui.fragments.view.toolbar.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.mailbox.NavigationDrawableResolver;
import ru.pelraro.ui.fragments.view.toolbar.base.BaseMenuActionIcons;
import ru.pelraro.ui.fragments.view.toolbar.base.BaseToolbarConfiguration;
import ru.pelraro.ui.fragments.view.toolbar.base.MenuActionIcons;

public class ThemeBaseToolbarConfiguration extends BaseToolbarConfiguration implements ThemeToolbarConfiguration {
    /**
     * Every getter below that reads a dimension or a color goes through the inherited context
     * field, and that context is handed to the base class here.
     */
    public ThemeBaseToolbarConfiguration(Context context) {
        super(context);
    }

    @Override
    @MenuRes
    public int getBonusScreenMenu() {
        return R.menu.bonus_screen;
    }

    @Override
    @MenuRes
    public int getAttachmentsGalleryImageMenu() {
        return R.menu.attachments_gallery_image;
    }

    @Override
    @MenuRes
    public int getFinesPhotoMenu() {
        return R.menu.fines_photo_menu;
    }

    @Override
    @MenuRes
    public int getFileBrowserMenu() {
        return R.menu.file_browser;
    }

    @Override
    @LayoutRes
    public int getFileBrowserSpinnerLayout() {
        return R.layout.file_browser_spinner_view;
    }

    @Override
    @LayoutRes
    public int getAccountsSpinnerLayout() {
        return R.layout.toolbar_accounts_spinner_view;
    }

    @Override
    public int getNavigationButtonMinWidth() {
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density, rounding and never giving zero for a non-zero size, so the value differs
        // between devices.
        return context.getResources().getDimensionPixelSize(R.dimen.burger_minimum_width);
    }

    @Override
    public int getDefaultOffset() {
        return context.getResources().getDimensionPixelSize(R.dimen.action_bar_title_left_margin);
    }

    @Override
    public int getTabsDividerHeight() {
        return context.getResources().getDimensionPixelSize(R.dimen.divider_primary);
    }

    @Override
    public Drawable getNavigationDrawable(NavigationDrawableResolver resolver) {
        // Delegates entirely to the resolver, so the navigation icon depends on the caller's state
        // and not on this configuration; a null resolver fails here.
        return resolver.getNavigationDrawable();
    }

    @Override
    public int getSpinnerIconColor() {
        return ContextCompat.getColor(context, R.color.leeloo_icon_secondary);
    }

    /**
     * The flag is accepted but no state is kept, so every later getter returns the same resources
     * whether the theme is on or off.
     */
    @Override
    public void setThemeOn(boolean isThemeOn) {
        //stub
    }

    @Override
    public int getNavigationBarColor() {
        // Always throws, so a caller may only ask for the navigation bar color from a
        // configuration that overrides this method.
        throw new RuntimeException("Can not get navigation bar color from stub realization");
    }

    @Override
    public int getHiddenVisibility() {
        // Returns 0 on every call; if used with View.setVisibility, 0 is the value of
        // View.VISIBLE.
        return 0;
    }

    @Override
    public int getMinHeight() {
        return context.getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
    }

    @Override
    public int getDefaultInset() {
        // Reads the same toolbar_min_height dimension as getMinHeight, so the default inset and
        // the minimum height are always equal here.
        return context.getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
    }

    @Override
    public int getDividerMargin() {
        return 0;
    }

    @ColorInt
    @Override
    public int getActionBarTextColor() {
        // ContextCompat.getColor returns a resolved ARGB int rather than a resource id, which is
        // why the color getters are marked @ColorInt or return plain ints while the resource
        // getters return ids.
        return ContextCompat.getColor(context, R.color.bar_text);
    }

    @Override
    @ColorRes
    public int getShadowDrawable() {
        // The id returned names a color resource, as the @ColorRes annotation marks, not a
        // drawable resource.
        return R.color.divider_primary;
    }

    @Override
    @MenuRes
    public int getMailsEditMenu() {
        return R.menu.mails_edit_mode;
    }

    @Override
    @MenuRes
    public int getAttachmentsGalleryUnknownMenu() {
        return R.menu.attachments_gallery_unknow;
    }

    @Override
    @MenuRes
    public int getMailViewActionsMenu() {
        return R.menu.mailview_actions;
    }

    @Override
    @MenuRes
    public int getMailsSearchMenu() {
        return R.menu.mails_search;
    }

    @Override
    @MenuRes
    public int getFiltersMenu() {
        return R.menu.filters;
    }

    @Override
    @MenuRes
    public int getFilterViewMenu() {
        return R.menu.filter_view;
    }

    @Override
    @MenuRes
    public int getFilterNewMenu() {
        return R.menu.filter_new;
    }

    @Override
    @MenuRes
    public int getFilterEditMenu() {
        return R.menu.filter_edit;
    }

    @Override
    @MenuRes
    public int getFoldersMenu() {
        return R.menu.folders;
    }

    @Override
    @MenuRes
    public int getNewMailMenu() {
        return R.menu.newmail;
    }

    @Override
    @MenuRes
    public int getThreadsEditMenu() {
        return R.menu.threads_edit_mode;
    }

    @Override
    @DrawableRes
    public int getOverflowIcon() {
        return R.drawable.ic_action_overflow;
    }

    @Override
    @DrawableRes
    public int getBackIcon() {
        return R.drawable.ic_action_up_normal;
    }

    @Override
    @DrawableRes
    public int getArrowDownSearchIcon() {
        return R.drawable.ic_arrow_down_contrast;
    }

    @Override
    @DrawableRes
    public int getSearchIcon() {
        return R.drawable.ic_action_search;
    }

    @Override
    public int getSearchIconRes() {
        return R.drawable.ic_search_colored;
    }

    @Override
    public int getSearchIconColor() {
        return ContextCompat.getColor(context, R.color.leeloo_search_toolbar_icon);
    }

    @Override
    @LayoutRes
    public int getSearchAutoCompleteLayout() {
        return R.layout.search_auto_complete_view;
    }

    @Override
    @DrawableRes
    public int getAttachIcon() {
        return R.drawable.ic_action_attach;
    }

    @Override
    @DrawableRes
    public int getSendIcon() {
        return R.drawable.ic_action_send;
    }

    @Override
    @DrawableRes
    public int getSendLaterIcon() {
        return R.drawable.ic_action_send_later;
    }

    @Override
    @DrawableRes
    public int getCancelIcon() {
        return R.drawable.ic_action_cancel;
    }

    @Override
    public MenuActionIcons getMenuActionIcons() {
        // Builds a fresh BaseMenuActionIcons on each call, so two calls never return the same
        // object.
        return new BaseMenuActionIcons();
    }

    @Override
    @LayoutRes
    public int getFileBrowserSpinnerHeaderLayout() {
        return R.layout.file_browser_spinner_header_item;
    }

    @Override
    @LayoutRes
    public int getSpinnerCustomViewLayout() {
        return R.layout.toolbar_spinner_custom_view;
    }

    @Override
    @LayoutRes
    public int getAccountSpinnerDropdownLayout() {
        return R.layout.account_spinner_dropdown;
    }

    @Override
    public int getThreadMenuViewsMarginEnd() {
        return 0;
    }

    @Override
    public int getToolbarTintColor(boolean isForRtlLayout) {
        // isForRtlLayout is ignored: both layout directions resolve the same color, and
        // getToolbarIconColor below returns that same value too.
        return ContextCompat.getColor(context, R.color.action_bar_button_tint_selector);
    }

    @Override
    public int getToolbarIconColor(boolean isForRtlLayout) {
        return ContextCompat.getColor(context, R.color.action_bar_button_tint_selector);
    }

    @Override
    public int getToolbarPaddingTop() {
        return 0;
    }

    @ColorInt
    @Override
    public int getActionBarColor() {
        return ContextCompat.getColor(context, R.color.action_bar_bg);
    }
}

/*
 * Supplies one look of the toolbar: colors, pixel sizes, a visibility constant, and the ids of
 * icon, layout and menu resources. Colors and dimensions are looked up through the Context given
 * at construction, and nothing is cached between calls. The drawable, layout and menu getters just
 * return fixed resource ids, and callers load or inflate them.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.mailbox.NavigationDrawableResolver;

public class LeelooToolbarConfiguration implements ToolbarConfiguration {

    /**
     * Used for every color and dimension lookup; the resource-id getters never touch it.
     */
    private final Context context;

    public LeelooToolbarConfiguration(Context context) {
        this.context = context;
    }

    @Override
    public int getToolbarIconColor(boolean forceWhiteColor) {
        // forceWhiteColor true resolves R.color.icon_tint and false resolves
        // R.color.action_bar_accent, both through ContextCompat against this context.
        return ContextCompat.getColor(context, forceWhiteColor ? R.color.icon_tint : R.color.action_bar_accent);
    }

    @Override
    public int getToolbarTintColor(boolean forceWhiteColor) {
        // Same mapping as getToolbarIconColor, so in this configuration the icon color and the
        // tint color always match for the same flag.
        return ContextCompat.getColor(context, forceWhiteColor ? R.color.icon_tint : R.color.action_bar_accent);
    }

    @Override
    public int getNavigationBarColor() {
        return ContextCompat.getColor(context, R.color.leeloo_navigation_bar_marshmallow);
    }

    @Override
    @ColorInt
    public int getActionBarColor() {
        return ContextCompat.getColor(context, R.color.leeloo_action_bar);
    }

    @Override
    @ColorInt
    public int getActionBarTextColor() {
        return ContextCompat.getColor(context, R.color.leeloo_action_bar_text);
    }

    @Override
    public int getToolbarPaddingTop() {
        // getDimensionPixelSize turns the dimension into whole pixels for the device density,
        // rounding so that a nonzero size never comes out as zero pixels.
        return context.getResources().getDimensionPixelSize(R.dimen.leeloo_design_toolbar_padding_top);
    }

    @Override
    public int getDividerMargin() {
        return context.getResources().getDimensionPixelSize(R.dimen.leeloo_toolbar_divider_margin);
    }

    @Override
    public int getTabsDividerHeight() {
        return context.getResources().getDimensionPixelSize(R.dimen.leeloo_toolbar_tabs_divider_height);
    }

    @Override
    public int getMinHeight() {
        return context.getResources().getDimensionPixelSize(R.dimen.leeloo_toolbar_min_height);
    }

    @Override
    public float getTitleTextSize() {
        // getDimension keeps the fractional pixel value, unlike the int getters, because a text
        // size is given as a float.
        return context.getResources().getDimension(R.dimen.toolbar_title_text_size);
    }

    @Override
    public MenuActionIcons getMenuActionIcons() {
        // Builds a new icon set on each call rather than sharing one instance.
        return new LeelooMenuActionIcons();
    }

    @DrawableRes
    @Override
    public int getArrowDownSearchIcon() {
        // The icon getters return resource ids rather than drawables; the caller does the loading.
        return R.drawable.ic_arrow_down_search;
    }

    @DrawableRes
    @Override
    public int getAttachIcon() {
        return R.drawable.ic_dark_write_action_attach;
    }

    @DrawableRes
    @Override
    public int getBackIcon() {
        return R.drawable.ic_dark_action_back;
    }

    @DrawableRes
    @Override
    public int getCancelIcon() {
        return R.drawable.ic_dark_action_cancel;
    }

    @DrawableRes
    @Override
    public int getOverflowIcon() {
        return R.drawable.ic_dark_action_overflow;
    }

    @DrawableRes
    @Override
    public int getSearchIcon() {
        return R.drawable.ic_dark_action_search;
    }

    @DrawableRes
    @Override
    public int getSendIcon() {
        return R.drawable.ic_dark_action_send;
    }

    @DrawableRes
    @Override
    public int getSendLaterIcon() {
        return R.drawable.ic_dark_action_send_later;
    }

    @DrawableRes
    @Override
    public int getShadowDrawable() {
        return R.drawable.shadow_ab;
    }

    @Override
    public int getHiddenVisibility() {
        // GONE rather than INVISIBLE, so a view hidden with this value also gives up its space in
        // the layout.
        return View.GONE;
    }

    @LayoutRes
    @Override
    public int getAccountsSpinnerLayout() {
        return R.layout.leeloo_toolbar_accounts_spinner_view;
    }

    @LayoutRes
    @Override
    public int getSpinnerCustomViewLayout() {
        return R.layout.leeloo_toolbar_spinner_custom_view;
    }

    @LayoutRes
    @Override
    public int getAccountSpinnerDropdownLayout() {
        return R.layout.leeloo_account_spinner_dropdown;
    }

    @LayoutRes
    @Override
    public int getFileBrowserSpinnerHeaderLayout() {
        return R.layout.leeloo_file_browser_spinner_header_item;
    }

    @LayoutRes
    @Override
    public int getSearchAutoCompleteLayout() {
        return R.layout.leeloo_search_auto_complete_view;
    }

    @LayoutRes
    @Override
    public int getFileBrowserSpinnerLayout() {
        return R.layout.leeloo_file_browser_spinner_view;
    }

    @Override
    @Nullable
    public Drawable getNavigationDrawable(NavigationDrawableResolver resolver) {
        // Ignores the resolver and returns null, so this configuration never supplies a navigation
        // drawable.
        return null;
    }

    @Override
    public int getPaddingStart() {
        // The start padding is read from the shared R.dimen.toolbar_padding_left dimension, not
        // from one of the leeloo_ dimensions.
        return context.getResources().getDimensionPixelSize(R.dimen.toolbar_padding_left);
    }

    @MenuRes
    @Override
    public int getFilterEditMenu() {
        return R.menu.leeloo_filter_edit;
    }

    @MenuRes
    @Override
    public int getBonusScreenMenu() {
        return R.menu.leeloo_bonus_screen;
    }

    @MenuRes
    @Override
    public int getFoldersMenu() {
        return R.menu.leeloo_folders;
    }

    @MenuRes
    @Override
    public int getNewMailMenu() {
        return R.menu.leeloo_newmail;
    }

    @MenuRes
    @Override
    public int getMailViewActionsMenu() {
        return R.menu.leeloo_mailview_actions;
    }

    @MenuRes
    @Override
    public int getMailsSearchMenu() {
        return R.menu.leeloo_mails_search;
    }

    @MenuRes
    @Override
    public int getMailsEditMenu() {
        return R.menu.leeloo_mails_edit_mode;
    }

    @MenuRes
    @Override
    public int getThreadsEditMenu() {
        return R.menu.leeloo_threads_edit_mode;
    }

    @MenuRes
    @Override
    public int getFileBrowserMenu() {
        return R.menu.leeloo_file_browser;
    }

    @MenuRes
    @Override
    public int getAttachmentsGalleryImageMenu() {
        return R.menu.leeloo_attachments_gallery_image;
    }

    @MenuRes
    @Override
    public int getAttachmentsGalleryUnknownMenu() {
        return R.menu.leeloo_attachments_gallery_unknow;
    }

    @MenuRes
    @Override
    public int getFilterViewMenu() {
        return R.menu.leeloo_filter_view;
    }

    @MenuRes
    @Override
    public int getFilterNewMenu() {
        return R.menu.leeloo_filter_new;
    }

    @MenuRes
    @Override
    public int getFiltersMenu() {
        return R.menu.leeloo_filters;
    }

    @Override
    public float getFilterSpinnerTitleSize() {
        // Returns a float for the same reason as getTitleTextSize.
        return context.getResources().getDimension(R.dimen.mails_filter_spinner_title);
    }

    @Override
    public int getNavigationButtonMinWidth() {
        return context.getResources().getDimensionPixelSize(R.dimen.leeloo_navigation_button_minimum_width);
    }

    @MenuRes
    @Override
    public int getFinesPhotoMenu() {
        return R.menu.leeloo_fines_photo_menu;
    }

    @Override
    public int getDefaultOffset() {
        // The default offset and the default inset are both the constant 0, with no resource
        // behind them.
        return 0;
    }

    @Override
    public int getDefaultInset() {
        return 0;
    }

    @Override
    public int getThreadMenuViewsMarginEnd() {
        return context.getResources().getDimensionPixelSize(R.dimen.leeloo_thread_toolbar_menu_views_margin_right);
    }
}

/*
 * Gives toolbar configurations shared defaults: fixed menu and icon resource ids, plus colors and
 * sizes resolved through the stored context on each call. Subclasses supply the remaining
 * ToolbarConfiguration members.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

public abstract class BaseToolbarConfiguration implements ToolbarConfiguration {

    /**
     * Used by every color and dimension getter, so it must stay usable for as long as the
     * configuration is.
     */
    protected final Context context;

    public BaseToolbarConfiguration(Context context) {
        this.context = context;
    }

    @Override
    @MenuRes
    public int getThreadsEditMenu() {
        return R.menu.threads_edit_mode;
    }

    @Override
    @MenuRes
    public int getAttachmentsGalleryUnknownMenu() {
        return R.menu.attachments_gallery_unknow;
    }

    @Override
    @MenuRes
    public int getAttachmentsGalleryImageMenu() {
        return R.menu.attachments_gallery_image;
    }

    @Override
    @MenuRes
    public int getMailsEditMenu() {
        return R.menu.mails_edit_mode;
    }

    @Override
    @DrawableRes
    public int getSendIcon() {
        return R.drawable.ic_action_send;
    }

    @Override
    @ColorInt
    public int getActionBarTextColor(){
        return ContextCompat.getColor(context, R.color.action_bar_text);
    }

    /**
     * The search-active flag is ignored, and ContextCompat.getColor on a selector resource returns
     * its default color, so the same value comes back either way.
     */
    @Override
    public int getToolbarTintColor(boolean isToolbarSearchActive) {
        return ContextCompat.getColor(context, R.color.action_bar_button_tint_selector);
    }

    /**
     * getDimension returns an unrounded pixel value, whereas getPaddingStart below uses
     * getDimensionPixelSize, which rounds to a whole pixel and keeps any non-zero size at least
     * one pixel.
     */
    @Override
    public float getTitleTextSize() {
        return context.getResources().getDimension(R.dimen.toolbar_title_text_size);
    }

    @Override
    public float getFilterSpinnerTitleSize() {
        return context.getResources().getDimension(R.dimen.mails_filter_spinner_title);
    }

    @Override
    @DrawableRes
    public int getSendLaterIcon() {
        return R.drawable.ic_action_send_later;
    }

    @Override
    public int getPaddingStart() {
        return context.getResources().getDimensionPixelSize(R.dimen.toolbar_padding_left);
    }
}

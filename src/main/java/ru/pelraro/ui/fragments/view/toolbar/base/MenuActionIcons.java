package ru.pelraro.ui.fragments.view.toolbar.base;

import androidx.annotation.DrawableRes;

/**
 * Drawable ids for toolbar menu actions.
 */
public interface MenuActionIcons {

    @DrawableRes
    int getAttachIcon();

    @DrawableRes
    int getSendLaterIcon();

    @DrawableRes
    int getSendIcon();

    @DrawableRes
    int getOverflowIcon();

    @DrawableRes
    int getCancelIcon();

    @DrawableRes
    int getSearchIcon();
}

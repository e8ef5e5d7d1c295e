/*
 * Drawable resource ids that a toolbar configuration gives for the move, archive, flag, spam,
 * delete and read actions.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import androidx.annotation.DrawableRes;

public interface MenuActionIcons {

    @DrawableRes
    int getMoveIcon();

    @DrawableRes
    int getArchiveIcon();

    @DrawableRes
    int getFlagIcon();

    @DrawableRes
    int getSpamIcon();

    @DrawableRes
    int getDeleteIcon();

    @DrawableRes
    int getReadIcon();
}

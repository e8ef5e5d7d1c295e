/*
 * Serializable display data for the category confirmation dialog: three texts, an icon drawable
 * resource and a color resource.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import java.io.Serializable;

public interface CategoryConfirmationViewModel extends Serializable {
    String getMainText();

    String getConfirmationText();

    String getButtonText();

    @DrawableRes
    int getDrawableResId();

    @ColorRes
    int getColorRes();
}

/*
 * Recolors a drawable in place: a GradientDrawable gets a new fill color, and any other drawable
 * is tinted with SRC_IN, so the color replaces its pixels but keeps their alpha shape.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class Colorizer {
    public static void applyTint(@NonNull Drawable icon, @ColorInt int color) {
        if (icon instanceof GradientDrawable) {
            ((GradientDrawable) icon).setColor(color);
        } else {
            icon.setTintMode(PorterDuff.Mode.SRC_IN);
            icon.setTint(color);
        }
    }
}

/*
 * Turns a color resource into a "#rrggbb" string: masking with 0xFFFFFF drops alpha and %06x
 * zero-pads, so opaque red 0xFFFF0000 gives "#ff0000".
 */
package ru.pelraro.utils;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class ColorUtil {

    public static String getHexColor(Context context, @ColorRes int colorId) {
        return String.format("#%06x", ContextCompat.getColor(context, colorId)&0xFFFFFF);
    }
}

package ru.pelraro.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions for views.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static float dimensionFromDp(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(float dp, Context context) {
        return Math.round(dimensionFromDp(dp, context));
    }
}

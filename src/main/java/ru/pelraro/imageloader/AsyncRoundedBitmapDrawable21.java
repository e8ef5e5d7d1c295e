/*
 * Rounded bitmap drawable whose shadow outline follows the area the bitmap is actually drawn in.
 * `updateDrawRect` refreshes `destRect` before it is read. `Gravity.apply` places the bitmap at
 * its own size within the bounds.
 */
package ru.pelraro.imageloader;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class AsyncRoundedBitmapDrawable21 extends RoundedBitmapDrawable {
    @Override
    public void getOutline(@NonNull Outline outline) {
        updateDrawRect();
        outline.setRoundRect(destRect,getCornerRadius());
    }

    @Override
    void calculateDestRect(int gravity, int bitmapWidth, int bitmapHeight, Rect bounds, Rect outRect) {
        Gravity.apply(gravity, bitmapWidth, bitmapHeight, bounds, outRect,0);
    }
}

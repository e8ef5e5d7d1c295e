package ru.pelraro.ui;

import android.app.Activity;
import android.content.res.TypedArray;

/**
 * Tablet landscape layout of the slide stack: both panes sit under the toolbar, so the panes are
 * offset by the toolbar's height.
 */
class SlideStackTabletLandscapeDelegate {

    private final Activity activity;
    private int topOffset;

    SlideStackTabletLandscapeDelegate(Activity activity) {
        this.activity = activity;
    }

    void setup() {
        TypedArray a = activity.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.actionBarSize});
        try {
            topOffset = a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    int getTopOffset() {
        return topOffset;
    }
}

/*
 * A FrameLayout that can cover its content with a plain colored View. The color comes from the
 * overlayColor attribute when the view is inflated; with the one-argument constructor it stays 0.
 * showOverlay creates the overlay once and adds it as the last child, hideOverlay removes it, and
 * the same view is reused each time. Its size is overlayWidth or overlayHeight when set, otherwise
 * the layout's measured size at the moment it is shown.
 */
package ru.pelraro.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import ru.pelraro.ui.R;

public class FadableLayout extends FrameLayout {
    private int overlayColor;
    // -11 means the measured size of the layout is used
    private int overlayWidth = -11;
    /**
     * The height uses the same -11 sentinel as the width.
     */
    private int overlayHeight = -11;
    @Nullable
    private View overlayView;

    public FadableLayout(Context context) {
        super(context);
    }

    private View createOverlayView() {
        View v = new View(getContext());
        v.setBackgroundColor(overlayColor);
        return v;
    }

    private LayoutParams createOverlayLayoutParams() {
        // Measured sizes are 0 before the first measure pass, so showing the overlay earlier gives
        // it zero size unless explicit sizes were set.
        return new LayoutParams(overlayWidth != -11 ? overlayWidth : getMeasuredWidth(),
                overlayHeight != -11 ? overlayHeight : getMeasuredHeight());
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = null;
        try {
            a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FadableLayout, 0, 0);
            overlayColor = a.getInt(R.styleable.FadableLayout_overlayColor, 0);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    public void showOverlay() {
        if (isOverlayShown()) {
            return;
        }
        if (overlayView == null) {
            overlayView = createOverlayView();
        }
        // Added last, the overlay is drawn above the existing children.
        addView(overlayView, createOverlayLayoutParams());
    }

    public boolean isOverlayShown() {
        // The overlay counts as shown only if it has been created and is currently a child.
        return overlayView != null && indexOfChild(overlayView) != -1;
    }

    /**
     * The new height is used the next time layout params are built; an overlay already shown keeps
     * its size.
     */
    public void setOverlayHeight(int overlayHeight) {
        this.overlayHeight = overlayHeight;
    }

    public void hideOverlay() {
        if (overlayView == null) {
            return;
        }
        // overlayView is kept, so the next showOverlay reuses it.
        removeView(overlayView);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // Posted to run after the restore returns, then resizes a visible overlay to the current
        // size rules.
        post(new Runnable() {
            @Override
            public void run() {
                if (isOverlayShown()) {
                    overlayView.setLayoutParams(createOverlayLayoutParams());
                }
            }
        });
    }

    public FadableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }
}

/*
 * Rounded, checkable image view that adds a custom highlighted drawable state, so state-list
 * drawables and colours react when setHighlighted is toggled.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fly.app.mail.R;

public class HighlightedRoundedImageView extends CheckedRoundedImageView {

    private boolean highlighted;
    private static final int[] highlightedState = new int[] {R.attr.hightlighted};

    public HighlightedRoundedImageView(Context context) {
        this(context, null);
    }

    public HighlightedRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightedRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHighlighted(boolean isHighlighted) {
        highlighted = isHighlighted;
        // Makes the framework call onCreateDrawableState again so the new flag shows.
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Requests one extra slot so mergeDrawableStates has room for the single highlighted
        // attribute; without it the merge could overflow the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (highlighted) {
            ImageView.mergeDrawableStates(drawableState, highlightedState);
        }
        return drawableState;
    }
}

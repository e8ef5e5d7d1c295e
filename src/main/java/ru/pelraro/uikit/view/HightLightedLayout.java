package ru.pelraro.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that can be highlighted; the highlight is its activated state, so backgrounds and
 * children with activated-state colours follow it.
 */
public class HightLightedLayout extends FrameLayout {

    public HightLightedLayout(Context context) {
        super(context);
    }

    public HightLightedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlighted(boolean highlighted) {
        setActivated(highlighted);
    }

    public void setHightLighted(boolean highlighted) {
        setHighlighted(highlighted);
    }

    public boolean isHighlighted() {
        return isActivated();
    }
}

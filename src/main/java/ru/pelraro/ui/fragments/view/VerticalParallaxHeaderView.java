package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A list header whose content moves at half the list's scroll, so it slides away slower than the
 * list.
 */
public class VerticalParallaxHeaderView extends FrameLayout {

    public VerticalParallaxHeaderView(Context context) {
        super(context);
    }

    public VerticalParallaxHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollOffset(int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset / 2f);
        }
    }
}

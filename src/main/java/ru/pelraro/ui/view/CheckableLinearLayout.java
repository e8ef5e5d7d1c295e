/*
 * A LinearLayout that implements Checkable. While checked, it adds android's state_checked to its
 * drawable state, so state-list drawables on it show their checked variant.
 */
package ru.pelraro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    private boolean checked;

    public CheckableLinearLayout(Context context) {
        this(context, null);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChecked() {
        return this.checked;
    }

    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so there is room to merge state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked)
            mergeDrawableStates(drawableState, new int[]{
                    android.R.attr.state_checked
            });
        return drawableState;
    }

    public void setChecked(boolean checked) {
        // The drawable state is refreshed only when the value actually changes.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    public void toggle() {
        setChecked(!this.checked);
    }
}

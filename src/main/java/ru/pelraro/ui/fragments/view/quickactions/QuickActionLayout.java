package ru.pelraro.ui.fragments.view.quickactions;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The action buttons behind a swiped row. A left swipe shows the row's actions (the primary
 * adapter); a right swipe shows its default action (the secondary adapter), which a full swipe
 * performs.
 */
public class QuickActionLayout extends LinearLayout {

    @Nullable
    private ActionsAdapter primaryAdapter;
    @Nullable
    private ActionsAdapter secondaryAdapter;
    @Nullable
    private ActionsAdapter shownAdapter;
    private int elementWidth;

    public QuickActionLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setPrimaryAdapter(ActionsAdapter adapter) {
        primaryAdapter = adapter;
        show(adapter);
    }

    public void setSecondaryAdapter(ActionsAdapter adapter) {
        secondaryAdapter = adapter;
    }

    @Nullable
    public ActionsAdapter getSecondaryAdapter() {
        return secondaryAdapter;
    }

    public boolean hasActionsSecondary() {
        return secondaryAdapter != null && secondaryAdapter.getCount() > 0;
    }

    public void setItemSizes(int elementWidth, int maxWidth, float fullSwipeDistance) {
        int width = maxWidth > 0 ? Math.min(elementWidth, maxWidth) : elementWidth;
        if (this.elementWidth != width) {
            this.elementWidth = width;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).getLayoutParams().width = width;
            }
            requestLayout();
        }
    }

    /**
     * A reversed layout opens from the right and shows the row's actions; otherwise the default
     * action is shown.
     */
    public void setSwipeOffset(int offsetX, boolean reversed) {
        show(reversed ? primaryAdapter : secondaryAdapter);
    }

    public boolean isMeasured() {
        return getMeasuredWidth() > 0;
    }

    /**
     * The row closed: its own actions are shown again for the next swipe.
     */
    public void notifyParentClose() {
        show(primaryAdapter);
    }

    /**
     * Runs the default action, as at the end of a full right swipe.
     */
    public void performSelectedClick() {
        if (hasActionsSecondary()) {
            secondaryAdapter.getActionInfo(0).perform(this);
        }
    }

    private void show(@Nullable ActionsAdapter adapter) {
        if (adapter == shownAdapter && getChildCount() > 0) {
            return;
        }
        shownAdapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, this);
            addView(view, new LayoutParams(elementWidth > 0 ? elementWidth : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }
}

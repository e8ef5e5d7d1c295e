package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * A scrollable row of tabs filled from a PageAdapter. The selected tab is marked selected and
 * underlined in the colorizer's colour; a tap on a tab is reported with the adapter's item.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClick(Object source);
    }

    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    /**
     * The tabs' content and the selected tab.
     */
    public abstract static class PageAdapter {
        @Nullable
        private SlidingTabLayout layout;
        private int currentItem;

        public abstract void bindTabView(TextView view, int position);

        public abstract int getCount();

        public abstract Object getItem(int position);

        public int getCurrentItem() {
            return currentItem;
        }

        public void selectItem(int position) {
            currentItem = position;
            if (layout != null) {
                layout.updateSelection();
            }
        }
    }

    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    @Nullable
    private TabColorizer colorizer;
    @Nullable
    private PageAdapter adapter;
    @Nullable
    private OnTabClickListener tabClickListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setWillNotDraw(false);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomTabView(@LayoutRes int layoutResId, @IdRes int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
        invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setAdapter(PageAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        populateTabStrip();
    }

    private void populateTabStrip() {
        tabStrip.removeAllViews();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView textView;
            if (tabViewLayoutId != 0) {
                tabView = inflater.inflate(tabViewLayoutId, tabStrip, false);
                textView = tabView.findViewById(tabViewTextViewId);
            } else {
                textView = new TextView(getContext());
                tabView = textView;
            }
            adapter.bindTabView(textView, i);
            final int position = i;
            tabView.setOnClickListener(v -> {
                if (tabClickListener != null && adapter != null) {
                    tabClickListener.onTabClick(adapter.getItem(position));
                }
            });
            tabStrip.addView(tabView);
        }
        updateSelection();
    }

    void updateSelection() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == adapter.getCurrentItem());
        }
        View selected = tabStrip.getChildAt(adapter.getCurrentItem());
        if (selected != null) {
            smoothScrollTo(selected.getLeft(), 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (adapter == null || colorizer == null) {
            return;
        }
        View selected = tabStrip.getChildAt(adapter.getCurrentItem());
        int color = colorizer.getIndicatorColor(adapter.getCurrentItem());
        if (selected != null && color != 0) {
            indicatorPaint.setColor(color);
            int thickness = Math.max(1, getResources().getDisplayMetrics().densityDpi / 80);
            canvas.drawRect(selected.getLeft(), getHeight() - thickness, selected.getRight(), getHeight(), indicatorPaint);
        }
    }
}

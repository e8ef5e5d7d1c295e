package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of page dots under the tutorial pager. It is bound to the pager for the page count and
 * registered as its page listener, so the current dot follows swipes.
 */
public class TutorialIndicatorView extends RecyclerView implements ViewPager.OnPageChangeListener {

    private static final int DOT_COLOR = 0xFFFFFFFF;
    private static final float INACTIVE_ALPHA = 0.4f;

    @Nullable
    private ViewPager pager;
    private int currentPage;
    private final DotsAdapter dotsAdapter = new DotsAdapter();

    public TutorialIndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public TutorialIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAdapter(dotsAdapter);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Binds the dots to the pager: one dot per page of its adapter. */
    public void bindPager(ViewPager pager) {
        this.pager = pager;
        currentPage = pager.getCurrentItem();
        dotsAdapter.notifyDataSetChanged();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        dotsAdapter.notifyDataSetChanged();
        scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int getPageCount() {
        if (pager == null) {
            return 0;
        }
        PagerAdapter adapter = pager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private int dotSize() {
        return Math.round(8 * getResources().getDisplayMetrics().density);
    }

    private class DotsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View dot = new View(parent.getContext());
            int size = dotSize();
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dot.setLayoutParams(params);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(DOT_COLOR);
            dot.setBackground(shape);
            return new RecyclerView.ViewHolder(dot) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setAlpha(position == currentPage ? 1f : INACTIVE_ALPHA);
        }

        @Override
        public int getItemCount() {
            return getPageCount();
        }
    }
}

package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Container that adds "quick selection" to the grid inside it: after a long press on an item the
 * finger can be dragged over other items to select (or, if the first item was selected, deselect)
 * them all. Without a {@link QuickSelectable} it behaves like a plain FrameLayout.
 */
public class MultiSelectViewGroup extends FrameLayout {

    public static final long NO_ITEM = -1;

    /** What the container needs from the grid: item ids under a point and their selection. */
    public interface QuickSelectable {

        /** Id of the item under the point (in this container's coordinates), or {@link #NO_ITEM}. */
        long getItemIdAt(MultiSelectViewGroup container, float x, float y);

        void select(long itemId);

        void deselect(long itemId);

        boolean isSelected(long itemId);
    }

    /**
     * QuickSelectable over the children of one view group: the child under the point is found by
     * its hit rectangle, subclasses map the child to an item id.
     */
    public abstract static class SimpleViewGroupSelectable<T extends ViewGroup> implements QuickSelectable {

        private final T viewGroup;
        private final Rect hitRect = new Rect();
        private final int[] containerLocation = new int[2];
        private final int[] groupLocation = new int[2];

        public SimpleViewGroupSelectable(T viewGroup) {
            this.viewGroup = viewGroup;
        }

        public T getViewGroup() {
            return viewGroup;
        }

        protected abstract long getItemId(View view);

        @Override
        public long getItemIdAt(MultiSelectViewGroup container, float x, float y) {
            container.getLocationOnScreen(containerLocation);
            viewGroup.getLocationOnScreen(groupLocation);
            int localX = Math.round(x + containerLocation[0] - groupLocation[0]);
            int localY = Math.round(y + containerLocation[1] - groupLocation[1]);
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                View child = viewGroup.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                child.getHitRect(hitRect);
                if (hitRect.contains(localX, localY)) {
                    return getItemId(child);
                }
            }
            return NO_ITEM;
        }
    }

    @Nullable
    private QuickSelectable quickSelectable;
    private final GestureDetector longPressDetector;
    private boolean selecting;
    private boolean selectMode;
    private long lastItemId = NO_ITEM;

    public MultiSelectViewGroup(Context context) {
        this(context, null);
    }

    public MultiSelectViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        longPressDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                startSelection(e.getX(), e.getY());
            }
        });
        longPressDetector.setIsLongpressEnabled(true);
    }

    /** Null turns quick selection off. */
    public void setQuickSelectable(@Nullable QuickSelectable quickSelectable) {
        this.quickSelectable = quickSelectable;
        selecting = false;
    }

    @Nullable
    public QuickSelectable getQuickSelectable() {
        return quickSelectable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (quickSelectable == null) {
            return super.onInterceptTouchEvent(ev);
        }
        longPressDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            selecting = false;
        }
        return selecting || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!selecting || quickSelectable == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                applyTo(quickSelectable.getItemIdAt(this, event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selecting = false;
                lastItemId = NO_ITEM;
                return true;
            default:
                return true;
        }
    }

    private void startSelection(float x, float y) {
        if (quickSelectable == null) {
            return;
        }
        long itemId = quickSelectable.getItemIdAt(this, x, y);
        if (itemId == NO_ITEM) {
            return;
        }
        selecting = true;
        // The first item decides the direction: dragging from a selected item deselects.
        selectMode = !quickSelectable.isSelected(itemId);
        lastItemId = NO_ITEM;
        applyTo(itemId);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void applyTo(long itemId) {
        if (itemId == NO_ITEM || itemId == lastItemId || quickSelectable == null) {
            return;
        }
        lastItemId = itemId;
        boolean selected = quickSelectable.isSelected(itemId);
        if (selectMode && !selected) {
            quickSelectable.select(itemId);
        } else if (!selectMode && selected) {
            quickSelectable.deselect(itemId);
        }
    }
}

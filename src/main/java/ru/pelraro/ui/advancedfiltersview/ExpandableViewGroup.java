/*
 * Hosts one content view that slides down from above the group's top edge. How far it is revealed
 * is kept as a fraction of the content height. Drags pass through the GestureDetector into
 * scrollBy, which clamps the offset and moves the child. Flings and animated open or close run on
 * MailMessageScroller, which reports positions back through onScrollTo. When motion stops, settle
 * snaps a partly open view fully open or shut using a 40% threshold. Every move reports progress
 * to the registered listeners.
 */
package ru.pelraro.ui.advancedfiltersview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.ui.scroller.MailMessageScroller;

/**
 * used to display advanced search filters.
 */
public class ExpandableViewGroup extends ViewGroup implements MailMessageScroller.ScrollingListener{

    private final GestureDetector gestureDetector;
    private final MailMessageScroller scroller;

    private View contentView;
    /**
     * Fraction of the content height revealed, from 0 when closed to 1 when fully revealed. The
     * content's bottom edge sits at round(progress * contentHeight).
     */
    private double progress = 0.0;
    private final List<ExpandableViewListener> listeners = new ArrayList<>();

    public ExpandableViewGroup(Context context) {
        this(context, null);
    }

    public ExpandableViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureListener());
        scroller = new MailMessageScroller(context, this);
    }

    private boolean isAttached() {
        return isAttachedToWindow();
    }

    private int getContentHeight() {
        return contentView.getHeight();
    }

    private int getCurrentOffset() {
        // With progress 0.5 and a 300 px content, the offset is 150.
        return (int) Math.round(progress * getContentHeight());
    }

    private int getOpenOffset() {
        // The open offset is the smaller of the content height and the group height. An 800 px
        // content in a 500 px group opens at 500.
        return getContentHeight() > getHeight() ? getHeight() : getContentHeight();
    }

    private boolean isInOpenZone(int currentOffset, int openOffset) {
        // With an open offset of 500, the open zone is 201 to 499 and the close zone is 1 to 199.
        // An offset of exactly 200, 0, or 500 and above lies in neither zone, and settle leaves it
        // alone.
        return openOffset * 0.4 < currentOffset && currentOffset < openOffset;
    }

    private boolean isInCloseZone(int currentOffset, int openOffset) {
        return currentOffset > 0 && currentOffset < openOffset * 0.4;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (getChildCount() > 2) {
            throw new IllegalStateException("only one child is valid for ExpandableViewGroup");
        }
        // The most recently added child becomes contentView. Layout, measuring and scrolling all
        // use it, so a child must exist first.
        contentView = child;
    }

    private void settle() {
        int currentOffset = getCurrentOffset();
        int openOffset = getOpenOffset();

        if (isInOpenZone(currentOffset, openOffset)) {
            scroller.startScroll(0, currentOffset, 0, openOffset - currentOffset);
        } else if (isInCloseZone(currentOffset, openOffset)) {
            scroller.startScroll(0, currentOffset, 0, 0 - currentOffset);
        }
    }

    private void notifyProgress() {
        for (ExpandableViewListener listener : listeners) {
            // Listeners get the offset relative to the open offset, capped at 1. For example, 250
            // out of 500 reports 0.5.
            listener.onProgressChanged(Math.min(1f, (float) getCurrentOffset() / (float) getOpenOffset()));
        }
    }

    public void addListener(ExpandableViewListener listener) {
        listeners.add(listener);
    }

    public void expand() {
        // Jumps straight to fully revealed with no animation and no listener call. At progress 1
        // the offset equals the content height, which can exceed the open offset.
        progress = 1.0;
        contentView.setTop(getCurrentOffset() - contentView.getMeasuredHeight());
        contentView.setBottom(getCurrentOffset());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // stop running animations to take full control over events
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !scroller.isFinished()) {
            scroller.abortAnimation();
        }

        // down events below the visible content are not intercepted
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A press below the content's visible bottom edge is left to the children.
            if (ev.getY() > getCurrentOffset()) {
                return false;
            }
        }

        // Events are intercepted once the detector consumes them, which it does for scrolls and
        // flings.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Puts the child's bottom edge at the current offset, so its hidden part lies above the
        // group. Settling waits until no animation is running.
        contentView.layout(0, getCurrentOffset() - contentView.getMeasuredHeight(), r - l, getCurrentOffset());
        notifyProgress();
        if (scroller.isFinished()) {
            settle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // Height is kept at least 1 px. The child is measured with unspecified height, so it may
        // be taller than the group.
        int height = Math.max(1, getMeasuredHeight());
        setMeasuredDimension(width, height);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Claims the gesture only when the press lands on the visible part of the content.
            return ev.getY() < progress * getContentHeight();

        }
        boolean handled = gestureDetector.onTouchEvent(ev);
        if (!handled) {
            // settle on touchcancel too
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                settle();

            }
        }
        return handled;
    }

    @Override
    public void scrollBy(int x, int y) {
        // The new bottom edge is clamped to 0 through the content height. For example, offset 100
        // with y -150 gives -50, which becomes 0 and progress 0.
        int top = getCurrentOffset() + y;
        if (top < 0) {
            top = 0;
        } else if (top > getContentHeight()) {
            top = getContentHeight();
        }
        progress = (double) top / (double) getContentHeight();
        // Converts the bottom edge to the child's top; nothing moves if it already sits there.
        top -= contentView.getMeasuredHeight();
        if (contentView.getTop() != top) {
            contentView.offsetTopAndBottom(top - contentView.getTop());
            notifyProgress();
            invalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Turns the absolute target into a relative move; x is ignored.
        this.scrollBy(0, y - getCurrentOffset());
    }

    @Override
    public void onScrollTo(int l, int t) {
        // Scroller frames arriving after detach are dropped.
        if (isAttached()) {
            scrollTo(l, t);
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private int getFlingOffset(float velocityY) {
            // Predicted travel is v²/(2·deceleration), signed by direction. Velocity -1000 with
            // deceleration 2000 gives -250.
            float split = (velocityY * velocityY) / (2f * scroller.getDeceleration());
            if (!(velocityY > 0)) {
                split = -split;
            }
            return getCurrentOffset() + Math.round(split);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The detector reports the previous position minus the current one, so dragging down
            // gives a negative distanceY. Negating it increases the offset.
            scrollBy(Math.round(distanceX), -Math.round(distanceY));
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean isFlingDown = velocityY > 0;
            int offset = getFlingOffset(velocityY);
            int currentOffset = getCurrentOffset();
            // The animation snaps open only for a downward fling that would stop in the open zone.
            // It snaps shut only for an upward fling that would stop in the close zone. Any other
            // fling runs unbounded, and scrollBy clamps it.
            if (isInOpenZone(offset, getOpenOffset()) && isFlingDown) {
                int openOffset = getOpenOffset();
                scroller.startScroll(0, currentOffset, 0, openOffset - currentOffset);
            } else if (isInCloseZone(offset, getOpenOffset()) && !isFlingDown){
                scroller.startScroll(0, currentOffset, 0, 0 - currentOffset);
            } else {
                scroller.fling(0, currentOffset,
                        0,
                        Math.round(velocityY), 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            }
            return true;
        }
    }

    //////////////////////////////////////////
    /// Public methods
    /////////////////////////////////////////

    public boolean isExpanded() {
        return getCurrentOffset() >= getOpenOffset();
    }

    public void animateToClosed() {
        scroller.startScroll(0, getCurrentOffset(), 0, 0 - getCurrentOffset());
    }

    public void animateToOpen() {
        // Animates to the full content height, not the open offset. The target is larger when the
        // content is taller than the group.
        scroller.startScroll(0, getCurrentOffset(), 0, getContentHeight() - getCurrentOffset());
    }

    public interface ExpandableViewListener {
        /**
         * Receives the offset divided by the open offset, capped at 1.
         */
        void onProgressChanged(float progress);
    }
}

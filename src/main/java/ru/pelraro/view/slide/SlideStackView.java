package ru.pelraro.view.slide;

import com.fly.app.mail.R;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.pelraro.ui.scroller.Scroller;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Stacks slide views supplied by a {@link SlideStateAdapter}. The selected
 * slide can be dragged horizontally to cover or uncover its neighbours.
 */
@LogConfig(logLevel = Level.V, logTag = "SlideStack")
public class SlideStackView extends ViewGroup {

    private static final Log LOG = Log.getLog(SlideStackView.class);

    private Drawable rightShadowDrawable;

    private boolean drawEdgeShadow;

    /**
     * Whether the first slide gets a right shadow.
     */
    private boolean shadowEnabled;

    /**
     * The width left free to the right of the first slide.
     */
    private int baseSlideWidth;

    private int slideStep;

    private int pageOffset;

    private Drawable leftShadowDrawable;

    private int dropShadowWidth;

    private int leftEdgeOffset;

    private final int touchSlop;

    /**
     * Adapter index of the selected slide.
     */
    private int selectedIndex;

    /**
     * The adapter provides views for each slide.
     */
    private SlideStateAdapter adapter;

    /**
     * Reused rectangle for invalidations.
     */
    private final Rect invalidRect;

    /**
     * Used for intercepting and forwarding touch events.
     */
    private final SlideScroller slideScroller;

    /**
     * The scroll delta currently being applied.
     */
    private int lastDelta;

    /**
     * Raw scroll accumulated while dragging past the end; only a fraction of
     * it is applied to the layout.
     */
    private int scrollAccumulator;

    private int scrollOffset;

    /**
     * Set true before measuring the layout children, reset after, so addView()
     * adds the view within the layout pass
     */
    private boolean layoutPass;

    private float initialTouchX;
    private float initialTouchY;

    private int maxOverscroll;

    private int activePointerId;
    private boolean isDragging;
    private int edgeTolerance;

    private boolean touchRejected;

    private boolean attached;

    /**
     * Factor used for scrolling past the end
     */
    private final float dragMultiplier = 6f;

    /**
     * Friction factor passed to the scroller when scrolling past the end
     * without a finger on the screen.
     */
    private final float flingSpeedFactor = 5f;

    private OnSlideScrollListener slideScrollListener;

    /**
     * This interpolator is used for positioning views to the left
     */
    private final OverscrollInterpolator slideInterpolator = new OverscrollInterpolator() {
        @Override
        public float interpolate(int selectedIndex, int index, float t) {
            // the slide right before the selected one follows directly
            if (selectedIndex - 1 == index) {
                return t;
            }
            // Slides further left move less; with selectedIndex 5, slide 3 gets 3/10 of t and
            // slide 2 gets 1/5 of t.
            return t * 3f / (5f * (selectedIndex - index));
        }
    };

    /**
     * This interpolator is used for positioning views to the right.
     */
    private final OverscrollInterpolator overscrollInterpolator = new OverscrollInterpolator() {
        @Override
        public float interpolate(int selectedIndex, int index, float t) {
            // The slide to the right moves a quarter as far as the selected slide was dragged past
            // its end.
            return t * 1f / 4f;
        }
    };

    private final ViewConfiguration viewConfig;
    private final DataSetObserver dataObserver = new Observer();

    public SlideStackView(Context context, AttributeSet attrs) {
        // The two-argument constructor passes a theme resource as the default style attribute.
        this(context, attrs, android.R.style.Theme_Black);
    }

    public SlideStackView(Context context) {
        this(context, null);
    }

    public SlideStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setWillNotDraw(false);
        readAttributes(context, attrs);

        viewConfig = ViewConfiguration.get(context);
        touchSlop = viewConfig.getScaledTouchSlop();
        // Drawing order is enabled, but getChildDrawingOrder returns the natural order.
        setChildrenDrawingOrderEnabled(true);

        final SlideScrollListener listener = new SlideScrollListener();
        slideScroller = new SlideScroller(context, listener, listener);
        invalidRect = new Rect();
    }

    private static final class Observer extends DataSetObserver {

        @Override
        public void onChanged() {
        }

        @Override
        public void onInvalidated() {
        }
    }

    protected boolean canScrollView(View target, boolean horizontal, int scrollDistance) {
        return horizontal && ViewCompat.canScrollHorizontally(target, -scrollDistance);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styles = null;

        try {
            styles = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SlideStackView, 0, 0);
            baseSlideWidth = styles.getDimensionPixelSize(R.styleable.SlideStackView_baseSlideWidth, 150);
            slideStep = styles.getDimensionPixelSize(R.styleable.SlideStackView_slideStep, 50);
            leftShadowDrawable = styles.getDrawable(R.styleable.SlideStackView_leftShadow);
            dropShadowWidth = styles.getDimensionPixelSize(R.styleable.SlideStackView_dropShadowWidth, 10);
            leftEdgeOffset = styles.getDimensionPixelSize(R.styleable.SlideStackView_leftEdgeOffset, 10);
            maxOverscroll = styles.getDimensionPixelSize(R.styleable.SlideStackView_maxOverscroll, 0);
            shadowEnabled = styles.getBoolean(R.styleable.SlideStackView_shadowEnabled, true);
            drawEdgeShadow = styles.getBoolean(R.styleable.SlideStackView_drawEdgeShadow, false);
            rightShadowDrawable = styles.getDrawable(R.styleable.SlideStackView_rightShadow);
            edgeTolerance = styles.getDimensionPixelSize(R.styleable.SlideStackView_edgeTolerance, 0);
        } finally {
            if (styles != null) {
                styles.recycle();
            }
        }
    }

    /**
     * Children are drawn in their natural order
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return i;
    }

    /**
     * Touch events are ignored while there are no children
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // With no children, touches are not even passed on, since the stack methods would fail on
        // an empty stack.
        if (getChildCount() == 0) {
            return false;
        }

        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SlideStackState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SlideStackState s = (SlideStackState) state;
        super.onRestoreInstanceState(s.getSuperState());

        this.pageOffset = s.offset;
        selectedIndex = s.selectedIndex;

        final Parcelable adapterState = s.adapterState;
        FragmentStatePagerAdapter fAdapter = adapter;
        if (fAdapter != null) {
            // The app's class loader is passed in so saved fragment states can be read.
            fAdapter.restoreState(adapterState, getContext().getClassLoader());
            refreshSlides();
        }
    }

    /**
     * Draws the slide background and shadows, then the child clipped to the
     * part that is not covered by the slides to its left.
     *
     * @param canvas Current canvas
     * @param child  Child view that should be drawn partly
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        Rect slideBounds = getSlideBounds(child);

        drawVisibleRegion(canvas, child);
        drawShadows(canvas, child);

        try {
            canvas.save();

            canvas.clipRect(slideBounds);

            return super.drawChild(canvas, child, drawingTime);
        } finally {
            canvas.restore();
        }
    }

    /**
     * Draw the background of the visible part of each slide
     */
    private void drawVisibleRegion(Canvas canvas, View child) {
        int index = getChildIndex(child);
        Rect rect = getSlideBounds(child);

        // extend the area up to the left edge of the previous slide
        if (index >= 1) {
            Rect previousSlideRect = getSlideBounds(getChildAtStack(index - 1));

            // Covers the gap between this slide's right edge and the left edge of the slide before
            // it.
            if (previousSlideRect.left > rect.right) {
                rect.right = previousSlideRect.left;
            }
        }

        // the last slide reaches to the left edge
        if (index == getChildCount() + pageOffset - 1) {
            rect.left = getLeft();
        }

        // The first slide's background reaches to the right edge, covering the strip that
        // baseSlideWidth leaves free.
        if (index == 0) {
            rect.right = getRight();
        }

        if (!rect.isEmpty()) {
            drawSlideContent(canvas, index, rect);
        }
    }

    /**
     * The area of the child that is not covered by the slides to its left
     */
    private Rect getSlideBounds(View child) {
        Rect rect = getViewRect(child);

        // if there are children to the left, clip by them
        unionOccludingRects(rect, getChildIndex(child));
        return rect;
    }

    private Rect getBoundsWithShadow(View child) {
        Rect rect = getViewRect(child);
        Rect shadowRect = getLeftShadowRect(rect);

        // With no left shadow drawable the right shadow is not included either, in line with
        // drawShadows.
        if (shadowRect.isEmpty()) {
            return rect;
        }

        rect.union(shadowRect);

        // the first item may have a right shadow
        if (getChildIndex(child) == 0 && shadowEnabled) {
            shadowRect = getRightShadowRect(rect);

            if (!shadowRect.isEmpty()) {
                rect.union(shadowRect);
            }
        }

        return rect;
    }

    private int getLeftmostIndex() {
        if (selectedIndex > 0) {
            // Stack offset of the slide right before the selected one; -1 when the first slide is
            // selected, so the search in hasViewAtTouch finds nothing.
            return selectedIndex - pageOffset - 1;
        }

        return -1;
    }

    /**
     * Convert the selected index into an offset and then get the next start
     * position, comparable with those of {@link SlideStackView#getSlideOffsetAt}
     */
    private int getNextSlideStart() {
        // subtract the width from the right so it appears to stay in place

        int slideEnd = getSlideEnd(selectedIndex);
        int positionOffset = getAdapterOffset(selectedIndex);
        int slideOffset = getSlideInfoAt(getSelectedOffset()).offset;

        return positionOffset + slideOffset - slideEnd;
    }

    /**
     * The counterpart of {@link #getNextSlideStart()} for an arbitrary index
     */
    private int getSlideOffsetAt(int index) {
        int childIndex = index - pageOffset;
        int slideEnd = getSlideEnd(index);
        int positionOffset = getAdapterOffset(index);
        int selectedSlideOffset = getSlideInfoAt(childIndex).offset;

        return positionOffset + selectedSlideOffset - slideEnd;
    }

    private Rect getLeftShadowRect(Rect viewRect) {
        if (leftShadowDrawable == null) {
            return new Rect();
        }

        return new Rect(viewRect.left - leftShadowDrawable.getIntrinsicWidth(), viewRect.top, viewRect.left,
                viewRect.bottom);
    }

    private Rect getRightShadowRect(Rect boundsRect) {
        if (rightShadowDrawable == null) {
            return new Rect();
        }

        return new Rect(boundsRect.right, boundsRect.top, boundsRect.right + rightShadowDrawable.getIntrinsicWidth(),
                boundsRect.bottom);
    }

    private void drawShadows(Canvas canvas, View child) {
        if (leftShadowDrawable == null) {
            return;
        }

        int index = getChildIndex(child);
        Rect rect = new Rect();
        child.getHitRect(rect);

        // The last adapter slide gets its left shadow only when drawEdgeShadow is set.
        if (index != adapter.getCount() - 1 || drawEdgeShadow) {
            drawShadowDrawable(canvas, index, getLeftShadowRect(rect), leftShadowDrawable);
        }

        if (index == 0 && shadowEnabled && rightShadowDrawable != null) {
            drawShadowDrawable(canvas, index, getRightShadowRect(rect), rightShadowDrawable);
        }
    }

    private SlideInfo getSlideInfo(View v) {
        int key = R.id.slide_info;
        SlideInfo info = (SlideInfo) v.getTag(key);

        if (info == null) {
            info = new SlideInfo();
            v.setTag(key, info);
        }

        return info;
    }

    /**
     * Adds missing slides, then lays out all of the children by their index.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The flag is set only while refreshSlides runs, so adapter views it adds use
        // addViewInLayout.
        layoutPass = true;
        refreshSlides();
        layoutPass = false;

        // each child must be positioned in the ViewGroup
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAtStack(i);
            int index = pageOffset + i;

            layoutChild(child, index, changed);
        }

        // reset
        invalidRect.setEmpty();
    }

    private void refreshSlides() {
        // Only adapter positions after the last child are instantiated; existing children are
        // kept.
        int startPosition = (getChildCount() > 0) ? getLastIndex() + 1 : 0;
        populateFrom(startPosition);

        updateVisibility();
    }

    /** This is the last index, not necessarily last child index */
    public int getLastIndex() {
        return pageOffset + getChildCount() - 1;
    }

    /**
     * Returns the adapter index of the slide that contains the given view, or
     * -1 if it is not found.
     */
    public int getChildIndex(View view) {
        try {
            while (true) {
                // A ClassCastException from a parent that is not a View ends the walk and returns
                // -1. A view with no parent at all fails with a NullPointerException.
                View parent = (View) view.getParent();
                if (parent.equals(this)) {
                    break;
                }
                view = parent;
            }
        } catch (ClassCastException e) {
            return -1;
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAtStack(i).equals(view)) {
                return pageOffset + i;
            }
        }

        return -1;
    }

    /**
     * Note: This automatically sets all newly added items to have the last
     * index before changing
     */
    @Override
    public void addView(View child, final int index, ViewGroup.LayoutParams params) {
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }

        SlideStackView.LayoutParams layoutParams = (SlideStackView.LayoutParams) params;
        SlideInfo slideInfo = getSlideInfo(child);

        // if the item is new, then set the index as the latest possible one
        if (slideInfo.childIndex == -1) {
            // A new view is given the highest index that has not been taken yet; with 5 slides and
            // 2 children, it gets index 2. This reads adapter before the null check below.
            slideInfo.childIndex = adapter.getCount() - getChildCount() - 1;
        }

        if (adapter != null) {
            slideInfo.drawable = adapter.getSlideBackground(slideInfo.childIndex);
        }

        // During measure and layout, addViewInLayout adds the view without asking for another
        // layout; needsMeasure makes layoutChild measure it first.
        if (layoutPass) {
            layoutParams.needsMeasure = true;

            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }

        // A slide added to the left of the selection is moved to its resting place straight away.
        if (slideInfo.childIndex < selectedIndex) {
            resetSlide(slideInfo.childIndex);
        }
    }

    protected void drawShadowDrawable(Canvas canvas, int i, Rect rect, Drawable shadowDrawable) {
        shadowDrawable.setBounds(rect);
        // The shadow keeps its full bounds but is drawn only where the slides on its left do not
        // cover it.
        unionOccludingRects(rect, i);

        try {
            canvas.save();
            canvas.clipRect(rect);

            shadowDrawable.draw(canvas);
        } finally {
            canvas.restore();
        }
    }

    protected void drawSlideContent(Canvas canvas, int index, Rect rect) {
        SlideInfo slideInfo = getSlideInfoAt(index);
        Drawable drawable = slideInfo.drawable;

        if (drawable != null) {
            try {
                canvas.save();
                canvas.clipRect(rect);

                drawable.setBounds(rect);
                drawable.draw(canvas);
            } finally {
                canvas.restore();
            }
        }
    }

    /**
     * Positions a child by its index and slide offset, measuring it first if
     * it was added during a layout pass
     */
    protected void layoutChild(View child, int index, boolean changed) {
        if (child.getVisibility() == View.GONE) {
            return;
        }

        // On a layout change, slides to the left of the selection are reset to their resting place
        // and listeners are told.
        if ((index < selectedIndex) && changed) {
            resetSlide(index);
            dispatchSlideScroll(index);
        }

        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        SlideInfo slideInfo = getSlideInfo(child);

        // A child spans from its adapter offset to the end position of the index before it; both
        // edges are shifted by its offset.
        int startPosition = getAdapterOffset(index) + slideInfo.offset;
        int endPosition = getSlideEnd(index - 1) + slideInfo.offset;

        if (lp.needsMeasure) {
            lp.needsMeasure = false;
            child.measure(MeasureSpec.makeMeasureSpec(endPosition - startPosition, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }

        child.layout(startPosition, 0, endPosition, getHeight());
    }

    private float getSlideFraction(int index) {
        SlideInfo slideInfo = getSlideInfoAt(index);

        // The fraction of the free width covered by the slide; the range runs from its adapter
        // offset up to its width from the right.
        float ret = (float) slideInfo.offset
                / (getWidth() - getSlideWidth(slideInfo.childIndex) - getAdapterOffset(slideInfo.childIndex));

        return ret;
    }

    protected void layoutLeftSlides() {
        if (hasMoreToShow()) {
            SlideInfo slideInfo = getSlideInfoAt(selectedIndex);
            // The fraction is based on the selected slide's offset relative to the whole width,
            // not its free width.
            float fraction = (float) slideInfo.offset / getWidth();

            for (int i = selectedIndex - pageOffset - 1; i >= 0; i--) {
                View child = getChildAtStack(i);
                SlideInfo childSlideInfo = getSlideInfo(child);

                int layoutOffset = Math.round(
                        slideInterpolator.interpolate(selectedIndex, pageOffset + i, fraction) * getWidth());

                setSlidePosition(child, getSlideEnd(childSlideInfo.childIndex) + layoutOffset);
            }

            return;
        }

        for (int i = selectedIndex - pageOffset - 1; i >= 0; i--) {
            View child = getChildAtStack(i);
            SlideInfo childSlideInfo = getSlideInfo(child);

            setSlidePosition(child, getSlideEnd(childSlideInfo.childIndex));
        }
    }

    protected void layoutRightSlides() {
        if (isDraggedPastEnd()) {
            SlideInfo selectedSlideInfo = getSlideInfo(getChildAtStack(getSelectedOffset()));
            int selectedPosition = getAdapterOffset(getSelectedOffset()) + selectedSlideInfo.offset;
            int slideEnd = getSlideEnd(getSelectedOffset());
            // The fraction of the width by which the selected slide is past its end position.
            float fraction = (float) (slideEnd - selectedPosition) / (float) getWidth();
            int rightIndex = (selectedIndex - pageOffset) + 1;

            if (rightIndex < getChildCount()) {
                View child = getChildAtStack(rightIndex);
                SlideInfo slideInfo = getSlideInfo(child);

                float interpolatedFraction = overscrollInterpolator.interpolate(selectedIndex, pageOffset + rightIndex,
                        fraction);
                int layoutOffset = Math.round(interpolatedFraction * getWidth());

                // negative because we want to set the left size
                setSlidePosition(child, getAdapterOffset(slideInfo.childIndex) - layoutOffset);
            }
        } else {
            // all other stack items go to their default position on the right
            for (int i = selectedIndex - pageOffset + 1; i < getChildCount(); i++) {
                View child = getChildAtStack(i);
                SlideInfo slideInfo = getSlideInfo(child);

                setSlidePosition(child, getAdapterOffset(slideInfo.childIndex));
            }
        }
    }

    private int getAdapterOffset(int index) {
        return adapter == null ? 0 : adapter.getSlideOffset(index);
    }

    @Override
    public boolean getChildVisibleRect(View child, Rect r, Point offset) {
        return super.getChildVisibleRect(child, r, offset);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof SlideStackView.LayoutParams && super.checkLayoutParams(params);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams param) {
        return generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new SlideStackView.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new SlideStackView.LayoutParams();
    }

    protected void layoutAll() {
        // 1) left side
        layoutLeftSlides();

        // 2) right side
        layoutRightSlides();

        // while the slide before the last one is not dragged and not selected,
        // the last slide is pulled back by up to maxOverscroll
        int adapterSlideOffset = adapter.getCount() - 1;
        // This is the index of the slide before the last one; it is also used directly as a stack
        // offset, which holds while pageOffset is 0.
        int selectedSlideIndex = adapterSlideOffset - 1;

        // getChildCount() must be greater than the last adapter index so that the last slide
        // exists as a child before it is moved.
        if (!isDraggedPastEnd() && getChildCount() > adapterSlideOffset && selectedIndex < adapterSlideOffset) {
            int overscroll = -maxOverscroll;

            SlideInfo baseChildSlideInfo = getSlideInfoAt(selectedSlideIndex);

            // the further the slide before the last one is moved, the less the
            // last slide is pulled back
            int baseSlideWidth = getSlideEnd(selectedSlideIndex) - getAdapterOffset(selectedSlideIndex);
            // Clamped to 0 through the width of the slide before the last, so the fraction below
            // stays in 0..1 and the pull-back goes from maxOverscroll down to none.
            int maxModifiedOverscroll = Math.max(Math.min(baseChildSlideInfo.offset, baseSlideWidth), 0);

            // Divides by zero when that slide's end equals its adapter offset.
            float offsetToWidth = (float) maxModifiedOverscroll / (float) baseSlideWidth;
            overscroll *= (1f - offsetToWidth);
            setSlidePosition(getChildAtStack(adapterSlideOffset), getAdapterOffset(adapterSlideOffset) + overscroll);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = getDefaultSize(0, widthMeasureSpec);
        int availableHeight = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(availableWidth, availableHeight);

        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);

        layoutPass = true;
        refreshSlides();
        layoutPass = false;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAtStack(i);

            if (child.getVisibility() == GONE) {
                continue;
            }
            // The width that is not given to this child: the space left by the index before it
            // plus its own adapter offset.
            int fullWidth = getSlideWidth(pageOffset + i - 1) + getAdapterOffset(pageOffset + i);

            // each child gets the width that is left after the offsets
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - fullWidth, MeasureSpec.EXACTLY),
                    childHeightMeasureSpec);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        attached = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        // Up and cancel clear the gesture state and start the snap even if this view never took
        // the gesture.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isDragging = false;
            touchRejected = false;
            slideScroller.startSnap();

            return false;
        }

        if (action != MotionEvent.ACTION_DOWN) {
            // if we're dragging, we definitely want to stop the parent from
            // interfering
            if (isDragging) {
                return true;
            }

            // similarly, if we've already decided to reject this gesture, we're
            // locked into this state
            if (touchRejected) {
                return false;
            }
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (slideScroller.isTouchMovingState()) {
                    return true;
                }

                final int activePointerId = this.activePointerId;

                if (activePointerId != -1) {
                    final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);

                    // ignore the move if the active pointer is not in the event
                    if ((pointerIndex >= 0) && (pointerIndex < MotionEventCompat.getPointerCount(ev))) {
                        final float x = MotionEventCompat.getX(ev, pointerIndex);
                        final float dx = x - initialTouchX;
                        final float adx = Math.abs(dx);
                        final float y = MotionEventCompat.getY(ev, pointerIndex);
                        final float ady = Math.abs(y - initialTouchY);

                        // If a child under the finger can scroll in this direction and the touch
                        // is not on a covered slide, the gesture is left to that child for the
                        // rest of the touch.
                        if ((dx != 0) && canScrollAt(this, false, (int) dx, (int) x, (int) y)
                                && !hasViewAtTouch(false)) {
                            touchRejected = true;

                            return false;
                        } else if ((adx > touchSlop) && (adx * 0.5f > ady)) {
                            // The move is passed on to the scroller as a down so that it grabs its
                            // starting x from this event before any delta is taken.
                            ev.setAction(MotionEvent.ACTION_DOWN);
                            decrementSelection();
                            slideScroller.onTouch(this, ev);
                            isDragging = true;
                        } else if (ady > touchSlop) {
                            // The first touch was a nod, not a swipe...
                            touchRejected = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                initialTouchX = ev.getX();
                initialTouchY = ev.getY();
                this.activePointerId = MotionEventCompat.getPointerId(ev, 0);
                slideScroller.setPointerId(this.activePointerId);
                // A touch during a running animation, or on a slide left of the selected one, is
                // taken at once so the children never see it.
                if (slideScroller.isSettlingState() || hasViewAtTouch(false)) {
                    isDragging = true;
                    touchRejected = false;
                } else {
                    isDragging = false;
                    touchRejected = false;
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;
        }

        return isDragging;
    }

    /**
     * Forwards touch events to the scroller once the gesture has been taken
     * over in onInterceptTouchEvent
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Downs that begin on a screen edge are not handled.
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (event.getEdgeFlags() != 0)) {
            return false;
        }

        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (action == MotionEvent.ACTION_POINTER_UP) {
            handlePointerUp(event);

            return true;
        }

        // if we were not already settling before this, a new touch may move
        // the selection back
        if (!slideScroller.isSettlingState() && (event.getAction() == MotionEvent.ACTION_DOWN)) {
            decrementSelection();
        }

        return slideScroller.onTouch(this, event);
    }

    private int getSlideEnd(int targetIndex) {
        return getRight() - getSlideWidth(targetIndex);
    }

    private int getSlideWidth(int targetIndex) {
        // A negative index, meaning no slide before the first, leaves nothing, so getSlideEnd(-1)
        // is getRight().
        if (targetIndex < 0) {
            return 0;
        }

        // Each index leaves slideStep more pixels on the right; with the defaults 150 and 50,
        // index 2 leaves 250.
        return baseSlideWidth + (slideStep * targetIndex);
    }

    /**
     * Child offset of the selected slide
     */
    private int getSelectedOffset() {
        return selectedIndex - pageOffset;
    }

    /**
     * Get the slide info of the child at the given stack offset
     */
    private SlideInfo getSlideInfoAt(final int htmlOffset) {
        View htmlItem = getChildAtStack(htmlOffset);
        SlideInfo slideInfo = getSlideInfo(htmlItem);

        return slideInfo;
    }

    private void handlePointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        if (pointerId == activePointerId) {
            // When the active pointer lifts, the other pointer at index 0 or 1 takes over and the
            // scroller restarts from its x, so the drag does not jump.
            final int i = (pointerIndex == 0) ? 1 : 0;
            final float x = MotionEventCompat.getX(ev, i);
            activePointerId = MotionEventCompat.getPointerId(ev, i);
            slideScroller.setPointerId(activePointerId);
            slideScroller.setTouchX(x);
            slideScroller.stopScroll();
        }
    }

    private boolean isMoving() {
        return isDraggedPastEnd() || hasMoreToShow();
    }

    protected boolean canScrollAt(View v, boolean direct, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();

            // Count backwards - let topmost views consume scroll distance
            // first.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);

                if ((x + scrollX >= child.getLeft()) && (x + scrollX < child.getRight()) && (y + scrollY >= child.getTop())
                        && (y + scrollY < child.getBottom())
                        && canScrollAt(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }

        return canScrollView(v, direct, dx);
    }

    /**
     * Select the previous entry, if there is one
     */
    public void selectPrevious(boolean animated) {
        if (selectedIndex <= 0) {
            return;
        }

        if (animated) {
            selectedIndex--;

            // Reads the offset by stack offset after the index is decreased, so this is correct
            // while pageOffset is 0.
            int scrollDistance = getSlideInfoAt(selectedIndex).offset;

            slideScroller.smoothScrollTo(scrollDistance, 0);
        } else {
            // Without animation the index is not decreased; the slide is just shifted by its
            // offset.
            scrollByDelta(getSlideInfoAt(selectedIndex).offset);
        }
    }

    /**
     * Moves the selected slide by the given delta, then repositions the other
     * slides and invalidates the changed area.
     */
    private void scrollByDelta(int delta) {
        updateScrollState(delta);

        offsetSlide(getChildAtStack(getSelectedOffset()), lastDelta);
        layoutAll();
        notifyCurrentSlide();
        // Slides can become visible while moving, so missing ones are added and visibility is
        // updated after the layout.
        refreshSlides();

        // Redraws only the area that offsetSlide marked, and clears it for the next step.
        if (!invalidRect.isEmpty()) {
            invalidate(invalidRect.left, invalidRect.top, invalidRect.right, invalidRect.bottom);

            invalidRect.setEmpty();
        }
    }

    private void updateScrollState(int delta) {
        lastDelta = delta;

        // During the snap animation deltas are applied in full, so the snap reaches its target
        // without damping.
        if (slideScroller.isSnapping()) {
            accumulateScroll(delta);

            return;
        }

        // A negative delta while the slide is past its end, or a positive delta while it still has
        // more to show, moves it further into overscroll, so it is damped.
        if (lastDelta < 0 && isDraggedPastEnd()) {
            scrollWithOverscroll(delta);

            return;
        }

        if (lastDelta > 0 && hasMoreToShow()) {
            scrollWithOverscroll(delta);

            return;
        }

        accumulateScroll(delta);
    }

    private void accumulateScroll(int delta) {
        lastDelta = delta;

        if (isMoving()) {
            scrollOffset += delta;
            // Rebuilds the raw accumulator from the applied offset so that scrollWithOverscroll
            // can continue dividing by the same factor; an offset of 10 gives 60.
            scrollAccumulator = (int) (dragMultiplier * (scrollOffset));
        } else {
            scrollOffset = 0;
            scrollAccumulator = 0;
        }
    }

    private void scrollWithOverscroll(int delta) {
        if (!slideScroller.isTouchMovingState()) {
            // With no finger down, a fling is only slowed through friction and lastDelta keeps the
            // full delta.
            slideScroller.setFriction(flingSpeedFactor);
        } else {
            scrollAccumulator += delta;

            // Only one sixth of the raw drag is applied past the end; an accumulator of 60 yields
            // 10, and delta becomes what is still needed to reach 10 from scrollOffset.
            int finalDelta = (int) (scrollAccumulator / dragMultiplier);
            delta = finalDelta - scrollOffset;

            scrollOffset += delta;
        }

        lastDelta = delta;
    }

    private void notifyCurrentSlide() {
        dispatchSlideScroll(selectedIndex);
    }

    private void dispatchSlideScroll(int index) {
        if (slideScrollListener == null) {
            return;
        }

        float fraction = getSlideFraction(index);
        int currentPos = getSlidePosition(index);
        slideScrollListener.onSlideChanged(index, fraction, currentPos);
    }

    private void notifySlideSelected() {
        if (slideScrollListener == null) {
            return;
        }

        slideScrollListener.onSlideSelected(selectedIndex);
    }

    private int getSlidePosition(int index) {
        SlideInfo slideInfo = getSlideInfoAt(index);
        int layoutOffset = slideInfo.offset;

        return getAdapterOffset(index) + layoutOffset;
    }

    /**
     * Whether the selected slide has been moved left of the end position of
     * the previous index
     */
    private boolean hasMoreToShow() {
        View htmlItem = getChildAtStack(getSelectedOffset());
        SlideInfo slideInfo = getSlideInfo(htmlItem);

        // The slide's offset is added to getRight() even though it is already in the layout, so
        // this compares a doubled shift with the end of the previous index.
        return htmlItem.getRight() + slideInfo.offset < getSlideEnd(selectedIndex - 1);
    }

    /**
     * Whether the selected slide has been dragged beyond its end position
     */
    private boolean isDraggedPastEnd() {
        SlideInfo slideInfo = getSlideInfoAt(getSelectedOffset());

        // The last child has no slide to its right, so any offset beyond its adapter offset counts
        // as past the end.
        if ((selectedIndex == pageOffset + getChildCount() - 1)
                && (slideInfo.offset > getAdapterOffset(slideInfo.childIndex))) {
            return true;
        }

        // Otherwise the slide is past its end when its left edge lies to the right of getSlideEnd
        // for its own index.
        return (slideInfo.offset + getAdapterOffset(selectedIndex) > getSlideEnd(selectedIndex));
    }

    /**
     * Moves the selection back when the touch is on a slide to the left of
     * the selected one, allowing for the edge tolerance.
     */
    private void decrementSelection() {
        if (hasViewAtTouch(true)) {
            selectedIndex--;
        }
    }

    /**
     * Whether the initial touch point lies on a slide to the left of the
     * selected one
     *
     * @param allowOffset when true, also accept the touch point shifted by the
     *                    edge tolerance
     */
    private boolean hasViewAtTouch(boolean allowOffset) {
        int x = (int) initialTouchX;
        int y = (int) initialTouchY;

        boolean satisfied = false;
        Rect bounds = new Rect();
        int start = getLeftmostIndex();

        // The hit rectangles are combined as the loop moves left, so a touch in a gap between two
        // covered slides still counts.
        for (int currentCindex = start; (currentCindex >= 0) && !satisfied; currentCindex--) {
            View htmlItem = getChildAtStack(currentCindex);
            Rect slideBounds = new Rect();

            htmlItem.getHitRect(slideBounds);
            bounds.union(slideBounds);

            // With allowOffset, a touch up to edgeTolerance pixels to the left of the covered
            // slides also counts.
            if (bounds.contains(x, y) || (allowOffset && (bounds.contains(x + edgeTolerance, y)))) {
                satisfied = true;
            }
        }

        return satisfied;
    }

    /**
     * Set all views that can't be seen to become invisible
     */
    private void updateVisibility() {
        Rect emptyRect = new Rect();

        // start after the end
        emptyRect.left = getRight();
        emptyRect.top = getTop();
        emptyRect.right = getRight();
        emptyRect.bottom = getTop() + getHeight();

        Rect viewRect = getViewRect(this);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAtStack(i);
            boolean invisible = false;

            Rect currentRect = getViewRect(child);
            Rect shadowRect;

            // A child is visible if it starts to the left of everything seen so far and lies on
            // screen; otherwise it is visible only if its left shadow does.
            if ((currentRect.left < emptyRect.left) && Rect.intersects(viewRect, currentRect)) {
                emptyRect.union(currentRect);
                invisible = false;
            } else {

                shadowRect = getLeftShadowRect(currentRect);
                if ((shadowRect.left < emptyRect.left) && Rect.intersects(viewRect, shadowRect)) {
                    invisible = false;
                } else {
                    invisible = true;
                }
            }

            child.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    protected final Rect getViewRect(View v) {
        Rect viewRect = new Rect();

        viewRect.left = v.getLeft() - v.getScrollX();
        viewRect.top = v.getTop() - v.getScrollY();
        viewRect.right = viewRect.left + (v.getRight() - v.getLeft());
        viewRect.bottom = viewRect.top + (v.getBottom() - v.getTop());

        return viewRect;
    }

    private View getChildAtStack(int i) {
        // Stack offset 0 is the last child added, so stack order is the reverse of ViewGroup child
        // order; with 4 children, stack offset 1 is getChildAt(2).
        return getChildAt(getChildCount() - 1 - i);
    }

    private void resetSlide(int index) {
        View htmlItem = getChildAtStack(index - pageOffset);
        SlideInfo slideInfo = getSlideInfo(htmlItem);
        slideInfo.isSnapped = false;

        // The resting left is the adapter offset plus the slide's offset minus its end position;
        // offsetSlide subtracts it from the current offset.
        int newStart = getSlideOffsetAt(index);

        offsetSlide(htmlItem, newStart);
    }

    private void setSlidePosition(View child, int newLeft) {
        SlideInfo slideInfo = getSlideInfo(child);
        Rect rect2, rect1 = getBoundsWithShadow(child);
        // The stored offset is taken from the adapter offset, and the view is moved only by how
        // far it differs from its current left.
        slideInfo.offset = newLeft - getAdapterOffset(slideInfo.childIndex);
        int properOffset = newLeft - child.getLeft();

        if (properOffset != 0) {
            child.offsetLeftAndRight(properOffset);
        }

        rect2 = getBoundsWithShadow(child);
        rect1.union(rect2);
        invalidate(rect1);
    }

    private void offsetSlide(View child, int offset) {
        SlideInfo slideInfo = getSlideInfo(child);
        Rect rect1 = getBoundsWithShadow(child);
        // A positive offset moves the slide left and lowers its offset; the old and new bounds are
        // added to invalidRect for the next redraw.
        slideInfo.offset -= offset;
        child.offsetLeftAndRight(-offset);

        Rect rect2 = getBoundsWithShadow(child);
        rect1.union(rect2);
        invalidRect.union(rect1);
    }

    /**
     * Cuts from <code>op1</code> the part covered by <code>op2</code> where
     * they share an edge. When <code>op1</code> lies entirely within
     * <code>op2</code>, <code>op1</code> is set to empty. <code>op2</code> is
     * changed to the intersection.
     *
     * @return whether <code>op1</code> was cut
     */
    private static boolean subtractRect(Rect op1, Rect op2) {
        if ((op1.isEmpty()) || (op2.isEmpty())) {
            return false;
        }

        // if contained, then nothing is left
        if (op2.contains(op1)) {
            op1.setEmpty();

            return true;
        }

        // if it encloses the other, nothing can be cut
        if (op1.contains(op2)) {
            return false;
        }

        // if no intersection, no need to look
        if (!op2.intersect(op1)) {
            return false;
        }

        boolean result = false;

        // if the left edges match, then we're cutting the left
        if (op1.left == op2.left) {
            op1.left = op2.right;
            result = true;
        }

        // if the right edges match, then we're cutting the right
        if (op1.right == op2.right) {
            op1.right = op2.left;
            result = true;
        }

        // if the top edges match, then we're cutting the top
        if (op1.top == op2.top) {
            op1.top = op2.bottom;
            result = true;
        }

        // if the bottom matches the bottom, then we're cutting the bottom
        if (op1.bottom == op2.bottom) {
            op1.bottom = op2.top;
            result = true;
        }

        // Cutting both opposite edges can leave left greater than right or top greater than
        // bottom; sort() puts the pairs back in order.
        op1.sort();

        return result;
    }

    private void unionOccludingRects(Rect targetRect, int currentIndex) {
        if (currentIndex < 0) {
            return;
        }

        // Turns the adapter index into the stack offset of the slide just to its left; with
        // pageOffset 0, index 3 starts at stack offset 2 and walks down to 0.
        currentIndex -= (pageOffset + 1);

        // cut away every view to the left of the current one
        for (int i = currentIndex; i >= 0; i--) {
            View child = getChildAtStack(i);
            Rect viewRect = getViewRect(child);

            unionOccluder(targetRect, viewRect);
        }
    }

    private static boolean unionOccluder(Rect touched, Rect occluder) {
        boolean changed = false;
        changed = subtractRect(touched, occluder);

        if (!changed && touched.contains(occluder)) {
            // When the occluder lies wholly inside the target, no edge is shared, so it is
            // replaced by a strip starting just right of the target with the same height; that
            // strip does not intersect the target, so the second subtraction returns false.
            occluder.left = touched.right + 1;
            occluder.top = touched.top;
            occluder.bottom = touched.bottom;
            changed = subtractRect(touched, occluder);
        }

        return changed;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        boolean needsMeasure;
    }

    private void populateFrom(int startPosition) {
        if ((adapter == null) || (adapter.getCount() == 0)) {
            return;
        }

        int i = startPosition;

        for (; i < adapter.getCount(); i++) {
            // A pageOffset of -1 is set to 0 before any slide is added.
            if (pageOffset == -1) {
                pageOffset = 0;
            }

            adapter.startUpdate(this);
            adapter.instantiateSlide(this, i, true);
            adapter.finishUpdate(this);
        }

        // Listeners are told only when this call added slides and reached the adapter's last
        // position.
        if ((i > startPosition) && (adapter.getCount() == i) && (stateListener != null)) {
            stateListener.onAllSlidesAdded();
        }
    }

    private SlideStackStateListener stateListener;

    /**
     * Receives slide position and selection changes.
     */
    public static interface OnSlideScrollListener {

        /** The slide at the given index has moved */
        void onSlideChanged(int index, float fraction, int pos);

        /** The selected slide has changed after scrolling settled */
        void onSlideSelected(int index);
    }

    /**
     * Turns touch events and scroll animations into drag deltas for a
     * {@link ScrollingListener}.
     */
    public static class SlideScroller extends Scroller implements OnTouchListener {

        private final GestureDetector gestureDetector;
        private int activePointer = -1;
        private float lastTouchX;
        private final ScrollingListener listener;
        private int lastScrollPosition;
        private boolean isSnapping;
        private boolean isSettling;
        private boolean isTouchMoving;

        public SlideScroller(Context c, ScrollingListener listener, GestureDetector.OnGestureListener glistener) {
            super(c);
            this.listener = listener;
            gestureDetector = new GestureDetector(c, glistener);
            gestureDetector.setIsLongpressEnabled(false);
        }

        /**
         * Notify the release and start the snap animation
         */
        private void startSnap() {
            isSnapping = true;
            listener.onReleased();

            // cancelMessages runs first, so only one animation loop is active at a time.
            sendMessage(1);
        }

        private void sendMessage(int type) {
            cancelMessages();
            animationHandler.sendEmptyMessage(type);
        }

        /**
         * Notifies the start of a drag once, until the scrolling has settled.
         */
        private void notifyDragStart() {
            // isSettling stays true until notifySettled, so onDragBegan is called once per gesture
            // and the animations after it.
            if (isSettling) {
                return;
            }

            isSnapping = false;
            isSettling = true;
            listener.onDragBegan();
        }

        private void cancelMessages() {
            animationHandler.removeMessages(0);
            animationHandler.removeMessages(1);
        }

        public void smoothScrollTo(int scrollX, int duration) {
            forceFinished(true);
            this.lastScrollPosition = 0;

            // A duration of 0 means the default of 500 ms.
            startScroll(0, 0, scrollX, 0, (duration != 0) ? duration : 500);
            sendMessage(0);
            notifyDragStart();
        }

        /**
         * This is called to set the initial point before scrolling starts - we
         * do not want the difference to be wrong.
         */
        void setTouchX(float x) {
            this.lastScrollPosition = (int) x;
            this.lastTouchX = x;
        }

        public void stopScroll() {
            // Ends the animation without a snap or settle, leaving the next touch to start the
            // gesture.
            forceFinished(true);
            cancelMessages();
        }

        /** Turns moves of the active pointer into drag deltas */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // grab the initial x position from the active pointer
                    int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointer);

                    if (pointerIndex != -1) {
                        lastTouchX = MotionEventCompat.getX(event, pointerIndex);
                        isSnapping = false;
                        forceFinished(true);
                        cancelMessages();
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    pointerIndex = MotionEventCompat.findPointerIndex(event, activePointer);

                    if (pointerIndex != -1) {
                        final float x = MotionEventCompat.getX(event, pointerIndex);
                        final int delta = (int) (x - lastTouchX);

                        if (delta != 0) {
                            isTouchMoving = true;

                            notifyDragStart();
                            // The delta is negated, so a move to the right gives a negative delta
                            // and reduces the slide offsets.
                            listener.onDragged(-delta);
                            lastTouchX = x;
                        }
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    isTouchMoving = false;
                    activePointer = -1;
                    break;
            }

            boolean wasConsumed = gestureDetector.onTouchEvent(event);

            // A release snaps unless the gesture detector used it, for example as a fling that
            // starts its own animation; a slide still out of place snaps anyway.
            if ((!wasConsumed || ((SlideStackView) v).isMoving())
                    && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                startSnap();
            }

            return true;
        }

        /**
         * This notifies the listener, then sets the settling flag to false
         */
        void notifySettled() {
            // Settling is only reported when a drag start was reported before it.
            if (isSettling) {
                isSnapping = false;
                listener.onSettled();

                isSettling = false;
            }
        }

        public void flingBy(int velocity) {
            this.lastScrollPosition = 0;
            // The lower bound is MIN_VALUE + 1 and the upper bound is MAX_VALUE, so the fling is
            // never clamped in practice.
            fling(0, 0, velocity, 0, Integer.MIN_VALUE + 1, Integer.MAX_VALUE, 0, 0);
            sendMessage(0);
        }

        /** Steps the scroll animation; message 0 snaps when done, message 1 settles */
        private final class AnimationHandler extends Handler {

            @Override
            public void handleMessage(Message msg) {
                computeScrollOffset();

                int newPosition = getCurrX();
                // The animation yields positions, and onDragged gets position differences; moving
                // from 40 to 55 reports 15.
                int delta = lastScrollPosition - newPosition;
                lastScrollPosition = newPosition;

                if (delta != 0) {
                    listener.onDragged(-delta);
                }

                // Ends the animation once the position reaches the final x, so the last message is
                // handled on the next step.
                if (Math.abs(newPosition - getFinalX()) < 1) {
                    forceFinished(true);
                }

                if (!isFinished()) {
                    animationHandler.sendEmptyMessage(msg.what);
                } else if (msg.what == 0) {
                    startSnap();
                } else {
                    notifySettled();
                }
            }
        }

        private final Handler animationHandler = new AnimationHandler();

        void setPointerId(int pointerId) {
            activePointer = pointerId;
        }

        boolean isSnapping() {
            return isSnapping;
        }

        boolean isSettlingState() {
            return isSettling;
        }

        boolean isTouchMovingState() {
            return isTouchMoving;
        }
    }

    /**
     * Basic callback methods covering scrolling activities
     */
    public interface ScrollingListener {

        /** When a drag or scroll animation begins */
        void onDragBegan();

        /** When the finger is lifted to begin settling */
        void onReleased();

        /** When the view has completed scrolling */
        void onSettled();

        /** When the current delta of scrolling is known */
        void onDragged(int delta);
    }

    /** This is responsible for all gesture events and scrolling the layout */
    private final class SlideScrollListener extends GestureDetector.SimpleOnGestureListener implements ScrollingListener {

        private int lastSelectedIndex = -1;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public void onDragBegan() {
            // Records the selection when the first drag starts, so that a change is reported when
            // the scrolling settles.
            if (lastSelectedIndex == -1) {
                lastSelectedIndex = selectedIndex;
            }
        }

        @Override
        public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
            SlideInfo slideInfo = getSlideInfoAt(selectedIndex);
            int scrolledDistance = getTargetOffset(velocityX) - slideInfo.offset;
            // Negated because onDragged negates the scroller's deltas as well.
            int actualVelocty = -(int) getFlingVelocity(scrolledDistance);

            slideScroller.flingBy(actualVelocty);

            return true;
        }

        /**
         * The offset a fling aims for: past the end of the selected slide for
         * a positive velocity, just before the left edge otherwise
         */
        private int getTargetOffset(float velocityX) {
            if (velocityX <= 0) {
                // A fling to the left aims leftEdgeOffset pixels beyond the left position.
                return 0 - leftEdgeOffset;
            }

            int slideEnd = getSlideEnd(selectedIndex);
            int adapterOffset = getAdapterOffset(selectedIndex);

            // A fling to the right aims at the slide's end position plus the drop shadow width.
            return slideEnd - adapterOffset + dropShadowWidth;
        }

        /**
         * The velocity needed to cover the given distance with the scroller's
         * deceleration
         */
        private float getFlingVelocity(int scrolledDistance) {
            // From v² = 2·a·d, the starting speed needed to come to rest after d pixels; the sign
            // follows the distance.
            float testVelocity = (float) Math.sqrt(2.0f * slideScroller.getDeceleration() * Math.abs(scrolledDistance));

            return (scrolledDistance < 0) ? -testVelocity : testVelocity;
        }

        @Override
        public void onReleased() {
            SlideInfo slideInfo = getSlideInfoAt(selectedIndex);
            // Compares against the width of the child after the selected one, or of the selected
            // one itself when it is the last child.
            int proxyIndex = slideInfo.childIndex
                    + ((slideInfo.childIndex >= (getChildCount() - 1)) ? 0 : 1);

            // 1) moved less than half a slide: snap back
            if (slideInfo.offset <= (getChildAtStack(proxyIndex).getWidth() / 2)) {
                slideInfo.isSnapped = true;
                slideScroller.smoothScrollTo(slideInfo.offset, 0);
            } else if (selectedIndex == (adapter.getCount() - 1)) {
                // 2) the last slide always snaps back
                slideInfo.isSnapped = true;
                slideScroller.smoothScrollTo(slideInfo.offset, 0);
            } else {
                // 3) move on to the next slide position
                int newScrollX = getNextSlideStart();
                slideInfo.isSnapped = false;
                slideScroller.smoothScrollTo(newScrollX, 0);
            }
        }

        /**
         * A non-zero drag delta scrolls the slides immediately
         */
        @Override
        public void onDragged(int dragDelta) {
            if (dragDelta == 0) {
                return;
            }

            scrollByDelta(dragDelta);
        }

        @Override
        public void onSettled() {
            SlideInfo slideInfo = getSlideInfoAt(getSelectedOffset());
            // Only a slide that was not snapped back moved on, so the selection goes to the next
            // index.
            if (!slideInfo.isSnapped) {
                selectedIndex++;
            }

            if (selectedIndex != lastSelectedIndex) {
                notifySlideSelected();
                lastSelectedIndex = selectedIndex;
            }

            // Clears the delta so that the next gesture does not start with a stale value.
            lastDelta = 0;
        }

        // a tap on a slide left of the selected one selects the previous slide
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (attached && hasViewAtTouch(false)) {
                selectPrevious(true);

                return true;
            }

            return super.onSingleTapConfirmed(e);
        }
    }

    public static final class SlideInfo implements Parcelable {

        private int offset;
        private boolean isSnapped;
        private int childIndex = -1;

        private Drawable drawable;

        public SlideInfo() {
            super();
            offset = 0;
            // A new slide counts as snapped, so settling leaves the selection alone until a drag
            // moves it on.
            isSnapped = true;
            childIndex = -1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(offset);
            parcel.writeInt(isSnapped ? 1 : 0);
            parcel.writeInt(childIndex);
        }

        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

            public SlideInfo createFromParcel(Parcel in) {
                return new SlideInfo(in);
            }

            public SlideInfo[] newArray(int size) {
                return new SlideInfo[size];
            }
        };

        public SlideInfo(Parcel in) {
            offset = in.readInt();
            isSnapped = in.readInt() != 0;
            childIndex = in.readInt();
        }

    }

    protected static final class SlideStackState extends BaseSavedState {

        private int offset;
        private int selectedIndex;
        private Parcelable adapterState;

        public SlideStackState(Parcelable p) {
            super(p);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeInt(offset);
            dest.writeInt(selectedIndex);
            dest.writeParcelable(adapterState, flags);
        }

        public static final Parcelable.Creator<SlideStackState> CREATOR = new Parcelable.Creator<SlideStackState>() {

            @Override
            public SlideStackState createFromParcel(Parcel dest) {
                return new SlideStackState(dest);
            }

            @Override
            public SlideStackState[] newArray(int size) {
                return new SlideStackState[size];
            }
        };

        public SlideStackState(Parcel parcel) {
            super(parcel);

            offset = parcel.readInt();
            selectedIndex = parcel.readInt();
            // Read with a null class loader.
            adapterState = parcel.readParcelable(null);
        }
    }

    private static interface OverscrollInterpolator {
        float interpolate(int currentIndex, int childBaseIndex, float rowOffsetFraction);
    }

    @Override
    protected void onSizeChanged(int width, int height, int previousWidth, int previousHeight) {
        // Positions are only rescaled when the width actually changes from a known earlier width;
        // the first sizing, with an earlier width of 0, would divide by an unrelated value.
        if ((width == previousWidth) || (previousWidth == 0)) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAtStack(i);
            SlideInfo slideInfo = getSlideInfo(child);
            // Keeps the same fraction of the free width; an offset of 100 out of 400 free becomes
            // 150 out of 600 free.
            int newPosition = (int) (((float) slideInfo.offset)
                    / (float) (previousWidth - getSlideWidth(slideInfo.childIndex) - getAdapterOffset(slideInfo.childIndex))
                    * (width - getSlideWidth(slideInfo.childIndex) - getAdapterOffset(slideInfo.childIndex)));

            setSlidePosition(child, getAdapterOffset(slideInfo.childIndex) + newPosition);
            // Set again after setSlidePosition so the stored offset is exactly the rescaled value.
            slideInfo.offset = newPosition;
        }

        layoutAll();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SlideStackState ss = new SlideStackState(superState);

        // Only pageOffset and the selection are saved; slide offsets are rebuilt in the layout.
        ss.offset = pageOffset;
        ss.selectedIndex = selectedIndex;

        FragmentStatePagerAdapter fragAdapter = adapter;
        if (fragAdapter != null) {
            ss.adapterState = fragAdapter.saveState();
        }

        return ss;
    }
}

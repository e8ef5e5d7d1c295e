/*
 * Hosts a mail message as a vertical stack of a header view, a MailWebView body and a footer view,
 * and presents them as one scrollable surface. The combined vertical offset is split across four
 * parts: header offset, the web view's own scroll, an extra upward shift of a short web view, and
 * footer offset. Touch drags, mouse wheel and fling steps from MailMessageScroller all end in
 * scrollBy, which feeds the MailMessageContainerScroller chain so each part absorbs what it can
 * and passes the rest on. Nothing is drawn through the View's own scroll offset; parts move by
 * translation or setY, and onLayout zeroes the parts and then replays the previous total through
 * the chain. setHeader must be called before the first measure, because mHeader is dereferenced
 * there.
 */
package com.bridelio.android.view.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.fragments.mailbox.MailViewFragmentErrorTracker;
import ru.pelraro.ui.scroller.MailMessageScroller;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "MailMessageContainer")
public class MailMessageContainer extends ViewGroup implements MailMessageScroller.ScrollingListener {
    private static final Log LOG = Log.getLog(MailMessageContainer.class);

    /**
     * Contract shared by the scroll parts: apply as much of dx as fits within this part's limits
     * and return the unconsumed remainder with its sign kept, so the next part in the chain gets
     * it.
     */
    private interface HorizontalScroller {
        int scrollHorizontalBy(int dx);
    }

    private interface VerticalScroller {
        int scrollVerticalBy(int dy);
    }

    /**
     * Collapses the header first: it translates both the header and the web view upward together,
     * so the body follows the header while the header scrolls out.
     */
    private class HeaderScroller implements VerticalScroller {

        /**
         * The header can never scroll further than the whole container can, so short messages do
         * not hide more header than the total range allows.
         */
        private int getHeaderScrollLimit() {
            return Math.min(getMaxScrollContainerY(), getHeaderHeight());
        }

        @Override
        public int scrollVerticalBy(int dy) {
            // Clamps mHeaderScrollY to [0, limit] and returns the excess. Example: height 100,
            // current 80, dy 50 gives 130, clamped to 100 with 30 returned to the next scroller.
            int oldHeaderOffset = mHeaderScrollY;
            mHeaderScrollY += dy;
            int overScroll = 0;
            if (mHeaderScrollY < 0) {
                overScroll = mHeaderScrollY;
                mHeaderScrollY = 0;
            } else if (mHeaderScrollY > getHeaderScrollLimit()) {
                overScroll = mHeaderScrollY - getHeaderScrollLimit();
                mHeaderScrollY = getHeaderScrollLimit();
            }
            if (oldHeaderOffset - getHeaderScrollY() != 0 || dy != 0) {
                mHeader.setTranslationY(-mHeaderScrollY);
                mWebView.setTranslationY(-mHeaderScrollY);
            }
            return overScroll;
        }
    }

    /**
     * Scrolls the web view's own content; when the body is hidden the full delta is returned
     * untouched so the other parts take it.
     */
    private class WebViewInnerScroller implements VerticalScroller, HorizontalScroller {

        @Override
        public int scrollVerticalBy(int dy) {
            if (isWebViewVisible()) {
                // Computes the target offset, clamps it to [0, getMaxWebViewScrollY()] and scrolls
                // only by the clamped difference. Example: scrollY 900, max 1000, dy 150 gives
                // 1050, so it scrolls by 100 and returns overflow 50.
                int currentScrollY = mWebView.getScrollY() + dy;
                int scrollOverflow = 0;
                if (currentScrollY > getMaxWebViewScrollY()) {
                    scrollOverflow = currentScrollY - getMaxWebViewScrollY();
                    currentScrollY = getMaxWebViewScrollY();
                } else if (currentScrollY < 0) {
                    scrollOverflow = currentScrollY;
                    currentScrollY = 0;
                }

                mWebView.scrollBy(0, currentScrollY - mWebView.getScrollY());
                return scrollOverflow;
            } else {
                return dy;
            }
        }

        @Override
        public int scrollHorizontalBy(int dx) {
            // Same clamping as the vertical case, against the range of the web view's horizontal
            // content beyond its width; this is the only horizontal scroller, so it alone carries
            // the container's X offset.
            if (isWebViewVisible()) {
                int currentScrollX = mWebView.getScrollX() + dx;
                int scrollOverflow = 0;
                if (currentScrollX < 0) {
                    scrollOverflow = currentScrollX;
                    currentScrollX = 0;
                } else if (currentScrollX > getMaxWebViewScrollX()) {
                    scrollOverflow = currentScrollX - getMaxWebViewScrollX();
                    currentScrollX = getMaxWebViewScrollX();
                }
                mWebView.scrollBy(currentScrollX - mWebView.getScrollX(), 0);
                return scrollOverflow;
            } else {
                return dx;
            }
        }
    }

    /**
     * Last part of the vertical chain: raises the web view and, through updateFooterY, the footer,
     * to bring the footer into view once the body can scroll no more.
     */
    private class FooterScroller implements VerticalScroller {

        private int getFooterScrollLimit() {
            return Math.min(getMaxScrollContainerY(), getMaxFooterScroll());
        }

        @Override
        public int scrollVerticalBy(int dy) {
            // mFooterScrollY is clamped to [0, min(container range, getMaxFooterScroll())]; both
            // the web view top and the footer position are recomputed from it.
            mFooterScrollY += dy;
            int overScroll = 0;
            if (mFooterScrollY < 0) {
                overScroll = mFooterScrollY;
                mFooterScrollY = 0;
            } else if (mFooterScrollY > getFooterScrollLimit()) {
                overScroll = mFooterScrollY - getFooterScrollLimit();
                mFooterScrollY = getFooterScrollLimit();
            }
            mWebView.setY(getWebViewTop());
            updateFooterY();
            return overScroll;
        }
    }

    /**
     * For content shorter than the web view, shifts the web view upward by up to
     * getMaxWebViewAdditionalExtent() so the space below the content can be scrolled past; the
     * footer follows it.
     */
    private class WebViewExtendScroller implements VerticalScroller {

        @Override
        public int scrollVerticalBy(int dy) {
            if (isWebViewVisible()) {
                mWebViewOverScroll += dy;
                int overScroll = 0;
                if (mWebViewOverScroll < 0) {
                    overScroll = mWebViewOverScroll;
                    mWebViewOverScroll = 0;
                } else if (mWebViewOverScroll > getMaxWebViewAdditionalExtent()) {
                    overScroll = mWebViewOverScroll - getMaxWebViewAdditionalExtent();
                    mWebViewOverScroll = getMaxWebViewAdditionalExtent();
                }
                mWebView.setY(getWebViewTop());
                updateFooterY();
                return overScroll;
            } else {
                return dy;
            }
        }
    }

    /**
     * Chains the parts in order header, web view scroll, web view shift, footer for vertical
     * movement; scrolling down fills them front to back and scrolling up unwinds them back to
     * front, so the header reappears only after the body is at its top.
     */
    private class MailMessageContainerScroller implements VerticalScroller, HorizontalScroller {
        List<VerticalScroller> verticalScrollers = new ArrayList<>();
        List<HorizontalScroller> horizontalScrollers = new ArrayList<>();

        public MailMessageContainerScroller() {
            verticalScrollers.add(mHeaderScroller);
            verticalScrollers.add(mWebViewInnerScroller);
            verticalScrollers.add(new WebViewExtendScroller());
            verticalScrollers.add(mFooterScroller);

            horizontalScrollers.add(mWebViewInnerScroller);
        }

        @Override
        public int scrollVerticalBy(int dy) {
            // Zero needs no pass; the result is whatever none of the parts could absorb.
            if (dy > 0) {
                for (VerticalScroller scroller : verticalScrollers) {
                    dy = scroller.scrollVerticalBy(dy);
                }
            } else if (dy < 0) {
                for (int i = verticalScrollers.size() - 1; i >= 0; --i) {
                    dy = verticalScrollers.get(i).scrollVerticalBy(dy);
                }
            }
            return dy;
        }

        @Override
        public int scrollHorizontalBy(int dx) {
            if (dx > 0) {
                for (HorizontalScroller scroller : horizontalScrollers) {
                    dx = scroller.scrollHorizontalBy(dx);
                }
            } else if (dx < 0) {
                for (int i = horizontalScrollers.size() - 1; i >= 0; --i) {
                    dx = horizontalScrollers.get(i).scrollHorizontalBy(dx);
                }
            }
            return dx;
        }
    }

    /**
     * Scrolls the web view makes on its own are fed into checkVerticalBounds so the header still
     * collapses before the body content moves.
     */
    private class WebViewScrollListener implements MailWebView.OnScrollChangeListener {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            checkVerticalBounds();
        }

        @Override
        public void onOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

        }
    }


    private class HeaderSizeChangedListener implements EditableHeaderLayout.OnSizeChangedListener {

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Reapplies the header's translation after a size change only if it no longer matches
            // the current header offset; the listener is detached around the write and restored
            // afterwards.
            if (mHeader.getTranslationY() != -mHeaderScrollY) {
                ((EditableHeaderLayout) mHeader).setOnSizeChangedListener(null);
                mHeader.setTranslationY(-mHeaderScrollY);
                ((EditableHeaderLayout) mHeader).setOnSizeChangedListener(this);
            }
        }
    }

    /**
     * Turns drags and flings into container scrolling. A gesture that began outside the web view
     * gets no horizontal movement, and a sideways gesture outside the web view gets no vertical
     * movement either.
     */
    private class SimpleOnGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
        private boolean enabled = true;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // GestureDetector distances are previous position minus current, so a finger moving up
            // gives a positive dy, which is the sign scrollBy uses to move content up.
            float dx = distanceX;
            float dy = distanceY;
            if (!mIsStartGestureOnWebView) {
                dx = 0;
            }
            if (mIsNeedScrollChildHorizontally && !mIsStartGestureOnWebView) {
                dy = 0;
            }

            scrollBy(Math.round(dx), Math.round(dy));
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float vx = velocityX;

            float vy = velocityY;
            if (!mIsStartGestureOnWebView) {
                vx = 0;
            }
            if (mIsNeedScrollChildHorizontally && !mIsStartGestureOnWebView) {
                vy = 0;
            }
            // Velocities are negated so that they follow the same sign as scroll offsets. Fling
            // bounds are left unbounded here; the scroll chain clamps each step through
            // onScrollTo.
            mScroller.fling(getScrollContainerX(), getScrollContainerY(), -Math.round(vx), -Math.round(vy),Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // Returning true for an up event inside the web view marks the tap as handled, so
            // dispatchTouchEvent does not notify the click listener for it.
            return e.getAction() == MotionEvent.ACTION_UP && isWebViewContainsPoint(e.getX(), e.getY());
        }
    }

    private static final float SCALE_FACTOR_ZOOM_IN = 1.4f;

    private final MailWebView mWebView;

    private final WebViewInnerScroller mWebViewInnerScroller = new WebViewInnerScroller();
    private final HeaderScroller mHeaderScroller = new HeaderScroller();
    private final FooterScroller mFooterScroller = new FooterScroller();

    /**
     * Views whose taps belong to them: an up event inside any of their hit rectangles does not
     * trigger the container's click listener.
     */
    private final List<View> mViewsToProceedClick = new LinkedList<>();

    private ToolBarAnimator mToolbarAnimator;
    private final int mDisplayHeight;
    private final int mDisplayWidth;
    /**
     * Fraction of the display size one mouse-wheel step scrolls, read from a dimension resource as
     * a float.
     */
    private final float mMouseScrollPercent;

    private final int mTouchSlop;
    private int mHeaderScrollY = 0;
    private int mFooterScrollY = 0;
    /**
     * Upward shift of a short web view, in pixels, owned by WebViewExtendScroller and counted in
     * getScrollContainerY.
     */
    private int mWebViewOverScroll;

    private View mHeader;
    private View mFooter;
    private final GestureDetector mGestureDetector;

    private final SimpleOnGestureListener mGestureListener = new SimpleOnGestureListener();

    private float mInitialMotionY;
    private float mInitialMotionX;
    /**
     * Set during one gesture once the move is clearly sideways, reset on each down event; with
     * mIsStartGestureOnWebView it decides interception and which axes move.
     */
    private boolean mIsNeedScrollChildHorizontally;
    private boolean mIsNeedScrollChildVertically;

    private boolean mIsStartGestureOnWebView;
    private ClickListener mClickListener;
    private OnScrollListener mScrollListener;

    private final WebViewScrollListener mWebViewScrollListener = new WebViewScrollListener();
    private final MailMessageContainerScroller mContainerScroller = new MailMessageContainerScroller();
    private final MailMessageScroller mScroller;

    private int mContentHeight;

    /**
     * Read once from configuration; when enabled, content height comes only from setContentHeight
     * and not from the web view.
     */
    private final boolean mUsingJsCalculatedHeight;


    public MailMessageContainer(Context context) {
        this(context, null);
    }

    public MailMessageContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MailMessageContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.web_view, this);
        Context appContext = getContext();
        // The footer starts as an empty placeholder view until setFooter replaces it.
        mUsingJsCalculatedHeight = ConfigurationRepository.from(appContext).getConfiguration().isJsCalculatedHeightEnabled();
        mWebView = (MailWebView) findViewById(com.vk.search.R.id.web_view);
        mFooter = new View(context);

        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(true);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);

        mDisplayHeight = getResources().getDisplayMetrics().heightPixels;
        mDisplayWidth = getResources().getDisplayMetrics().widthPixels;

        TypedValue scrollPercentValue = new TypedValue();
        // The third argument resolves references, so the float value itself is read from the
        // dimension resource.
        getResources().getValue(R.dimen.percent_one_scroll_mouse_cycle, scrollPercentValue, true);
        mMouseScrollPercent = scrollPercentValue.getFloat();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, mGestureListener);
        mWebView.setScrollListener(mWebViewScrollListener);
        mScroller = new MailMessageScroller(context, this);
        // Needed so onDraw runs and the scroll bars computed below are painted for this ViewGroup.
        setWillNotDraw(false);

    }

    /**
     * Extra scroll room for a short message. It is zero unless the content is shorter than the web
     * view. With no free space it returns how much the web view exceeds the container. When the
     * content plus footer overflows the container it returns the part of the footer not already
     * visible, capped by the free space.
     */
    private int computeWebViewAdditionalExtent() {
        if (!isContentLessThenView()) {
            return 0;
        }
        int webViewFreeSpace = getWebViewFreeSpace();
        if (webViewFreeSpace <= 0) {
            return Math.max(0, mWebView.getHeight() - getHeight());
        }
        if (contentIsBelowBound()) {
            if (webViewFreeSpace > getFooterHeight()) {
                return getFooterHeight() - getFooterStartVisiblePart();
            } else {
                return webViewFreeSpace - getFooterStartVisiblePart();
            }
        } else {
            return 0;
        }

    }

    /**
     * How far the footer part can scroll. Tall content allows the whole footer height. Short
     * content that still overflows allows the footer height minus free space, or all of it when
     * free space is not positive. Short content that fits allows none.
     */
    private int getMaxFooterScroll() {
        if (isContentLessThenView()) {
            if (contentIsBelowBound()) {
                int webViewFreeSpace = getWebViewFreeSpace();
                if (webViewFreeSpace <= 0) {
                    return getFooterHeight();
                } else if (webViewFreeSpace > getFooterHeight()) {
                    return 0;
                } else {
                    return getFooterHeight() - webViewFreeSpace;
                }
            } else {
                return 0;
            }
        } else {
            return getFooterHeight();
        }
    }

    private int getMaxWebViewAdditionalExtent() {
        int additionalExtent = computeWebViewAdditionalExtent();

        // When the content is short and free space is not negative, header height is subtracted,
        // because the header part has already scrolled that much; the result never drops below
        // zero.
        return Math.max(0, isContentLessThenView() && getWebViewFreeSpace() >= 0 ? additionalExtent - getHeaderHeight() : additionalExtent);
    }

    /**
     * Converts content height into the web view's scroll units by the ratio of the vertical scroll
     * range to the view height. Example: content 500, range 1000, height 800 gives 625. A zero
     * height returns 0 to avoid dividing by zero.
     */
    private int getScaledContentHeight() {
        if (mWebView.getHeight() == 0) {
            return mWebView.getHeight();
        }
        return getWebViewContentHeight() * mWebView.computeVerticalScrollRange() / mWebView.getHeight();
    }

    private int getWebViewContentHeight() {
        if (mUsingJsCalculatedHeight) {
            return mContentHeight;
        }
        // Without the JS height, the larger of the web view's own report and the value set from
        // outside wins.
        return Math.max(mWebView.getContentHeight(), mContentHeight);
    }

    private int getWebViewHeight() {
        if (isContentLessThenView()) {
            // For short content the visible body is only as tall as its scaled content, which is
            // where the footer is placed.
            return Math.min(mWebView.getHeight(), getScaledContentHeight());
        }
        return mWebView.getHeight();
    }

    private float getWebViewScaleFactor() {
        return (float) mWebView.computeHorizontalScrollRange() / mWebView.getWidth();
    }

    private int getWebViewVerticalScrollRange() {
        if (isContentLessThenView()) {
            return getScaledContentHeight();
        }
        return mWebView.computeVerticalScrollRange();
    }

    private boolean isPointInClickProceedViews(MotionEvent event) {
        // Only up events can count as taps on these views. Hit rectangles are in each view's
        // parent coordinates and are compared with the event coordinates of this container.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        final Rect rect = new Rect();
        for (View v : mViewsToProceedClick) {
            v.getHitRect(rect);
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }
        return false;
    }

    private boolean isWebViewContainsPoint(final float x, final float y) {
        // Layout bounds plus current translation, since setY and setTranslationY move the web view
        // without relayout.
        final RectF rect = new RectF();
        rect.top = mWebView.getTop();
        rect.bottom = mWebView.getBottom();
        rect.right = mWebView.getRight();
        rect.left = mWebView.getLeft();
        rect.offset(mWebView.getTranslationX(), mWebView.getTranslationY());
        return rect.contains(x, y);
    }

    private void notifyClickListener() {
        if (mClickListener != null) {
            mClickListener.onClicked();
        }
    }

    /**
     * Detaches the footer from any current parent before adding it here, as addView rejects a view
     * that already has one. Failures are logged and reported and give false.
     */
    private boolean tryAddFooterToParent(View view) {
        try {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mFooter);
            }
            addView(mFooter);
            return true;
        } catch (Exception e) {
            LOG.e("Unable to add footer to parent", e);
            Context context = getContext();
            if (context != null) {
                MailViewFragmentErrorTracker.reportHeaderUpdateError(e, context, Collections.emptyList());
            }
        }
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            // Up is possible while any offset remains; down is possible until the combined offset
            // reaches getMaxScrollContainerY(); direction 0 is always false.
            return getScrollContainerY() > getWebViewVerticalMargin();
        } else {
            return (direction == 0 || getScrollContainerY() + getWebViewVerticalMargin() >= getMaxScrollContainerY()) ? false : true;
        }
    }

    /**
     * Moves any internal web view scroll into the header first, keeping the total constant.
     * Example: header at 70 of 100, web view at 60: the header takes 30 and overflows 30, then the
     * web view is scrolled by -30 to end at 30, total 130 as before.
     */
    public void checkVerticalBounds() {
        int webViewScrollY = getWebViewScrollY();
        if (webViewScrollY > 0) {
            int scrollOverflow = mHeaderScroller.scrollVerticalBy(webViewScrollY);
            mWebViewInnerScroller.scrollVerticalBy(scrollOverflow - webViewScrollY);
        }
        mWebView.setY(getWebViewTop());
        updateFooterY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        int height = getHeight();
        // The toolbar's height is treated as covering part of the container, so the scroll bar
        // thumb is shortened by it.
        return (mToolbarAnimator != null) ? height - mToolbarAnimator.getToolbarHeight() : height;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        // Shifts the thumb below the toolbar and scales the offset to the shortened extent.
        // Example: range 2000, height 1000, toolbar 100, offset 500: 2 × 100 + 0.9 × 500 = 650.
        float ratio = (float) computeVerticalScrollRange() / (float) getHeight();
        float position = (mToolbarAnimator != null) ? ratio * mToolbarAnimator.getToolbarHeight() : 0;
        ratio = (float) computeVerticalScrollExtent() / (float) getHeight();
        return Math.round(position + ratio * getScrollContainerY());
    }

    @Override
    protected int computeVerticalScrollRange() {
        // A hidden body contributes no range, so only header and footer heights remain.
        int scrollRange = 0;
        if (isWebViewVisible()) {
            scrollRange += getWebViewVerticalScrollRange();
        }
        scrollRange += getHeaderHeight();
        scrollRange += getFooterHeight();
        return scrollRange;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            // Each new gesture resets the direction flags, records where it began and stops any
            // running fling.
            case MotionEvent.ACTION_DOWN:
                mIsNeedScrollChildHorizontally = false;
                mIsNeedScrollChildVertically = false;

                mIsStartGestureOnWebView = isWebViewContainsPoint(ev.getX(), ev.getY());
                mInitialMotionY = ev.getY();
                mInitialMotionX = ev.getX();
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Once set, a direction flag stays set until the next down. Sideways needs more
                // than the touch slop and over twice the vertical distance; vertical needs only to
                // exceed the slop.
                float xDiff = Math.abs(ev.getX() - mInitialMotionX);
                float yDiff = Math.abs(ev.getY() - mInitialMotionY);
                if (isDxMoreThanTwiceDy(xDiff, yDiff)) {
                    mIsNeedScrollChildHorizontally = true;
                } else if (yDiff > mTouchSlop) {
                    mIsNeedScrollChildVertically = true;
                }
                break;
            }
            default:
                //do nothing
        }

        // Every event goes to the gesture detector before the children. An up event the detector
        // did not handle and that missed the registered views counts as a click on the container.
        boolean clickProceedByGestures = dispatchToGestureDetectors(ev);
        boolean clickProceedByClickProceedViews = isPointInClickProceedViews(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP && !clickProceedByGestures && !clickProceedByClickProceedViews) {
            notifyClickListener();
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Handles wheel scrolling from pointer devices. Vertical is negated, so wheel-down scrolls
        // content down. Example: axis -1, display height 2000, percent 0.1 gives a scroll of 200
        // pixels.
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_SCROLL:
                    float hScroll = event.getAxisValue(MotionEvent.AXIS_HSCROLL);
                    float vScroll = -event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                    if (hScroll != 0 || vScroll != 0) {
                        hScroll *= mDisplayWidth;
                        vScroll = vScroll * mDisplayHeight * mMouseScrollPercent;
                        scrollBy(Math.round(hScroll * mMouseScrollPercent), Math.round(vScroll));
                        return true;
                    }
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();

        // A sideways gesture that began outside the web view is left entirely to the child under
        // the finger.
        if (mIsNeedScrollChildHorizontally && !mIsStartGestureOnWebView) {
            return false;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            // While a second finger is down, ancestors are told not to intercept, leaving
            // multi-touch to this view and its children; this is released when one pointer
            // remains.
            case MotionEvent.ACTION_POINTER_DOWN:
                requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 1) {
                    requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }

        // The container takes over vertical drags anywhere and sideways drags that began on the
        // web view, scrolling them itself through the gesture detector.
        return (mIsNeedScrollChildHorizontally && mIsStartGestureOnWebView) || mIsNeedScrollChildVertically;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The total offset is saved and the parts are zeroed so the new layout starts unscrolled;
        // scrollTo at the end replays the saved total through the chain against the new sizes.
        int oldScrollY = getScrollContainerY();
        mWebViewOverScroll = 0;
        mHeaderScrollY = 0;
        mFooterScrollY = 0;
        int top = t;
        int bottom = top + mHeader.getMeasuredHeight();
        int width = r - l;
        mHeader.layout(0, top, width, bottom);
        top = bottom + getWebViewVerticalMargin();
        bottom = top + mWebView.getMeasuredHeight();
        mWebView.layout(0, top, width, bottom);
        // Inner vertical scroll is reset because it is part of the zeroed offset replayed below;
        // horizontal scroll is kept.
        mWebView.scrollTo(mWebView.getScrollX(), 0);
        // For short content the footer is laid out right after the content height, not after the
        // full web view height.
        if (isContentLessThenView()) {
            bottom = top + getWebViewContentHeight();
        }
        top = bottom + getFooterPaddingBottom();
        bottom = top + mFooter.getMeasuredHeight();
        mFooter.layout(0, top, width, bottom);
        updateFooterY();
        scrollTo(getScrollContainerX(), oldScrollY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Header and footer are measured with unbounded height so they take their natural size;
        // the web view is exactly the container's height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        setMeasuredDimension(measureWidth, measuredHeight);
        measureWidth = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
        mHeader.measure(measureWidth, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED));
        mWebView.measure(measureWidth, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        mFooter.measure(measureWidth, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reports deltas of the combined offset, which scrollBy passes in explicitly, since the
        // View's own scroll position never changes.
        if (mScrollListener != null) {
            mScrollListener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    @Override
    public void onScrollTo(int scrollX, int scrollY) {
        if (attachedToWindow()) {
            int oldX = getScrollContainerX();
            int oldY = getScrollContainerY();
            scrollTo(scrollX, scrollY);
            if (!(oldX == getScrollContainerX() && oldY == getScrollContainerY())) {
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event, so later events of a gesture keep reaching this view; a down event
        // stops the fling and then falls through to the same return.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
            default:
                return true;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void scrollBy(int x, int y) {
        // Horizontal is applied before vertical, and any remainder the chains cannot absorb is
        // dropped. Zero moves and detached views are ignored.
        if (attachedToWindow() && (x != 0 || y != 0)) {
            int oldX = getScrollContainerX();
            int oldY = getScrollContainerY();
            mContainerScroller.scrollHorizontalBy(x);
            mContainerScroller.scrollVerticalBy(y);
            onScrollChanged(getScrollContainerX(), getScrollContainerY(), oldX, oldY);
            // awakenScrollBars returns true when it already schedules a redraw; otherwise one is
            // requested so the new offsets appear.
            if (!awakenScrollBars()) {
                invalidate();
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Absolute positions are turned into deltas from the combined offsets, so all movement
        // goes through the same chain.
        scrollBy(x - getScrollContainerX(), y - getScrollContainerY());
    }

    private boolean attachedToWindow() {
        return isAttachedToWindow();
    }

    private boolean contentIsBelowBound() {
        // True when scaled content plus footer is taller than the container, meaning the footer
        // does not fit beneath the content without scrolling.
        return getScaledContentHeight() + getFooterHeight() + getWebViewVerticalMargin() > getHeight();
    }

    private boolean dispatchToGestureDetectors(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private int getFooterHeight() {
        return mFooter.getHeight();
    }

    /**
     * Always zero, so the footer is laid out directly below the body.
     */
    private int getFooterPaddingBottom() {
        return 0;
    }

    private int getFooterStartVisiblePart() {
        // The footer height already visible under header and short content, capped at the footer's
        // height. Example: container 1000, header 200, content 600, footer 300 gives 200.
        return Math.min(getFooterHeight(), getHeight() - getHeaderHeight() - getScaledContentHeight());
    }

    private float getFooterTop() {
        // The footer is always placed at the web view's visual bottom, which is the scaled content
        // bottom for short content.
        return mWebView.getY() + getWebViewHeight();
    }

    private int getHeaderHeight() {
        return mHeader.getHeight();
    }

    private int getHeaderScrollY() {
        return mHeaderScrollY;
    }

    private int getMaxWebViewScrollX() {
        return mWebView.computeHorizontalScrollRange() - mWebView.getWidth();
    }

    private int getScrollContainerX() {
        // horizontal scrolling is carried by the web view
        return mWebView.getScrollX();
    }

    private int getWebViewFreeSpace() {
        return mWebView.getHeight() - getScaledContentHeight();
    }

    private int getWebViewScrollY() {
        return mWebView.getScrollY();
    }

    private float getWebViewTop() {
        // Follows the header's position and subtracts both the short-content shift and the footer
        // offset, so these two parts raise the body.
        return mHeader.getY() + getHeaderHeight() - mWebViewOverScroll - mFooterScrollY;
    }

    private int getWebViewVerticalMargin() {
        return 0;
    }

    private boolean isContentLessThenView() {
        // A content height of zero counts as unknown, so the body is treated as full height.
        return getWebViewContentHeight() != 0 && getWebViewContentHeight() < mWebView.getHeight();
    }

    private boolean isDxMoreThanTwiceDy(float dx, float dy) {
        // The 0.5 factor makes sideways movement win only when it exceeds twice the vertical
        // movement.
        return dx > mTouchSlop && dx * 0.5 > dy;
    }

    private boolean isWebViewVisible() {
        return mWebView.getVisibility() == View.VISIBLE;
    }

    private void updateFooterY() {
        mFooter.setY(getFooterTop());
    }

    /**
     * Null views are ignored; the same view added twice is kept twice.
     */
    public void addViewToProceedClicks(@Nullable View view) {
        if (view == null) {
            return;
        }
        mViewsToProceedClick.add(view);
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return getWidth();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return getScrollContainerX();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mWebView.computeHorizontalScrollRange();
    }

    @Nullable
    public RecyclerView getAttachGalleryView() {
        // May return null when the header has no view with that id.
        return (RecyclerView) mHeader.findViewById(R.id.attachments_gallery);
    }

    public int getContentHeight() {
        return mContentHeight;
    }

    public int getMaxScrollContainerY() {
        // Zero when everything fits. Example: range 2600, height 1000 gives 1600.
        return Math.max(0, computeVerticalScrollRange() - getHeight());
    }

    public int getMaxWebViewScrollY() {
        return Math.max(0, getWebViewVerticalScrollRange() - mWebView.getHeight());
    }

    public final int getScrollContainerY() {
        // The sum of all four parts; a hidden body contributes neither inner scroll nor shift.
        return getHeaderScrollY() + (isWebViewVisible() ? getWebViewScrollY() + mWebViewOverScroll : 0) + mFooterScrollY;
    }

    public MailWebView getWebView() {
        return mWebView;
    }

    public void hideFooter() {
        mFooter.setVisibility(View.GONE);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Footer placement is updated at once; scroll limits read this value again on each use.
     */
    public void setContentHeight(final int contentHeight) {
        mContentHeight = contentHeight;
        updateFooterY();
    }

    /**
     * If the new footer cannot be added, the field still refers to it, but it is not brought to
     * front or made visible.
     */
    public void setFooter(final View footer) {
        if (footer != mFooter) {
            removeView(mFooter);
            mFooter = footer;
            if (!tryAddFooterToParent(footer)) {
                LOG.w("Unable to add footer");
                return;
            }
            // Moves the footer to the end of the child list so it is drawn above the header and
            // body.
            bringChildToFront(mFooter);
        }
        mFooter.setVisibility(View.VISIBLE);
    }

    public void setNeedDrawBody(final boolean needDrawBody) {
        // A gone body makes its scrollers pass deltas through and removes its range from the
        // scroll bar.
        mWebView.setVisibility(needDrawBody ? View.VISIBLE : View.GONE);
    }

    public void setScrollListener(OnScrollListener mScrollListener) {
        this.mScrollListener = mScrollListener;
    }

    @Override
    public void setScrollX(int value) {
    }

    @Override
    public void setScrollY(int value) {
    }

    public void setToolbarAnimator(ToolBarAnimator mToolbarAnimator) {
        this.mToolbarAnimator = mToolbarAnimator;
    }

    public void setHeader(final View newHeader) {
        // The new header is added without removing a previous one; the web view is then moved to
        // the end of the child list so it is drawn above the header.
        mHeader = newHeader;
        if (mHeader instanceof EditableHeaderLayout) {
            ((EditableHeaderLayout) mHeader).setOnSizeChangedListener(new HeaderSizeChangedListener());
        }
        addView(mHeader);
        bringChildToFront(mWebView);
    }

    public interface ClickListener {

        void onClicked();
    }

    /**
     * Receives deltas of the combined offset after each scrollBy step.
     */
    public interface OnScrollListener {

        void onScrolled(MailMessageContainer view, int dx, int dy);
    }
}

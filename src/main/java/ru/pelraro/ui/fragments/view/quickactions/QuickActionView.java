/*
 * Horizontally swipeable row that slides its content child (index 0) to reveal an actions strip
 * (index 1, a QuickActionLayout), with an optional tutorial or pulsar view at index 2. Touches
 * reach a GestureDetector whose listener turns drags into applyDelta calls on the shared offsetX;
 * on release or fling, a Scroller is started and an AnimationHandler message code is posted. Each
 * message runs handleAnimationStep, which applies the Scroller's incremental movement and reposts
 * itself until the scroll finishes. A State object mirrors lastX, touch points, distance and the
 * current message code so restoreState can resume an animation. Tutorial demos chain MessageScroll
 * steps through a main-looper Handler.
 */
package ru.pelraro.ui.fragments.view.quickactions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.core.widget.EdgeEffectCompat;

import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.android_utils.SystemUtils;
import ru.pelraro.mailapp.R;
import ru.pelraro.ui.fragments.tutorial.MailsTutorialPresenter;
import ru.pelraro.ui.fragments.tutorial.pulsarView.PulsarCircleView;
import ru.pelraro.ui.scroller.Scroller;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Vibration;
import ru.pelraro.utils.ViewUtils;

/**
 * Children are addressed by index: 0 is the sliding content, 1 the actions layout, 2 an optional
 * tutorial or pulsar overlay. offsetX is the single source of position: layout, edge glows,
 * listener callbacks and the actions layout's swipe offset are all derived from it in applyDelta.
 */
@LogConfig(logLevel = Level.D, logTag = "QuickActions")
public class QuickActionView extends ViewGroup {

    /**
     * Shared logger; the class annotation sets its tag and level.
     */
    static final Log L = Log.getLog(QuickActionView.class);
    /**
     * On legacy SDKs edge glows are skipped entirely in draw.
     */
    private final boolean skipEdgeEffects = SdkUtils.isLegacySdk();
    /**
     * Paging touch slop: a horizontal move must exceed it before onInterceptTouchEvent takes the
     * gesture.
     */
    private final int touchSlop;
    /**
     * Set to the saved message code by restoreState; -1 means no animation was in progress.
     */
    private int initialState = -1;
    private EdgeEffectCompat leftEdgeEffect;
    private EdgeEffectCompat rightEdgeEffect;
    private QAViewListener listener;
    /**
     * Saved state that asked to reopen before the actions layout had been measured; onLayout
     * consumes and clears it.
     */
    private QuickActionState pendingState;
    /**
     * Receives the animation message codes 0..5 and calls back into handleAnimationStep;
     * replaceable through restoreState.
     */
    private AnimationHandler animationHandler;
    @Nullable
    private Handler handler;
    /**
     * Mirror of the gesture and animation values, updated alongside the fields so restoreState can
     * rebuild from it.
     */
    private State state;

    public QuickActionView(Context context) {
        this(context, null);
    }

    public QuickActionView(Context context, AttributeSet attrs) {
        // Falls back to the app's quickActionsStyle theme attribute for default styling.
        this(context, attrs, com.fly.app.mail.R.attr.quickActionsStyle);
    }

    public QuickActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Style attributes are read first because the sizes they set are used by later
        // measurement.
        super(context, attrs, defStyleAttr);
        readStyleAttributes(context, attrs, defStyleAttr);
        scrollListener = new QuickActionScrollListener();
        // The listener and handler hold a back reference set through attach, so restoreState can
        // reattach replacements to this view.
        scrollListener.attach(this);
        gestureDetector = new GestureDetector(getContext(), scrollListener);
        // Long press is disabled so a held finger still becomes a scroll.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(getContext(), createInterpolator(context));
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(
                ViewConfiguration.get(getContext()));
        animationHandler = new AnimationHandler();
        animationHandler.attach(this);
        state = new State(this);
        // Needed so draw runs for this ViewGroup and the edge glows get painted.
        setWillNotDraw(false);

        // Forces left-to-right direction so the left/right arithmetic in onLayout holds regardless
        // of locale.
        initLayoutDirection();
        setFocusable(true);
    }

    @Nullable
    private MailsTutorialPresenter.View tutorialView;
    private int tutorialWidth;
    private int tutorialHeight;

    /**
     * Must run before the tutorial is measured and before tutorial scrolls can be scheduled: it
     * loads the tutorial child size used for index 2 in onMeasure and creates the handler that
     * scheduleTutorialScroll needs. It also drops any pending tutorial chain.
     */
    public void initDimensions() {
        tutorialWidth = getContext().getResources().getDimensionPixelSize(com.fly.app.mail.R.dimen.quick_action_tutorial_width);
        tutorialHeight = getContext().getResources().getDimensionPixelSize(com.fly.app.mail.R.dimen.quick_action_tutorial_height);
        handler = new Handler(Looper.getMainLooper());
        pendingScroll = null;
    }

    @Nullable
    private MessageScroll pendingScroll;

    /**
     * Reversed layout means the actions sit to the right of the content and offsetX grows positive
     * as they open. This holds while swiping left, whenever swiping is unavailable, or while a
     * tutorial or pulsar overlay is present.
     */
    boolean isLayoutReversed() {
        return swipeState == SwipeState.SWIPE_LEFT || !canSwipe() || hasTutorialView() || hasPulsarView();
    }

    /**
     * Distance at which an open or right swipe counts as complete; derived as 1.2 × maxWidth in
     * readStyleAttributes.
     */
    private float fullSwipeDistance;

    /**
     * Preferred width of the actions strip, computed in setActionsAdapter and used for
     * WRAP_CONTENT children other than 0 and 2.
     */
    private int totalWidth;
    private int elementWidth;
    private int elementHeight;
    private InnerScrollProcessor innerScrollProcessor;
    private int elementLayoutId;
    private int paddingStart;
    private int paddingEnd;
    private int rightEdgeWidth;
    private boolean vibrateOnPull;
    /**
     * Signed horizontal shift of the content; negative opens toward the left side, positive toward
     * the right when the layout is reversed.
     */
    private int offsetX;
    /**
     * Scroller position from the previous animation step; each step moves by the difference from
     * it.
     */
    private float lastX;
    private float downX;
    private float downY;
    /**
     * Latched once the full-swipe distance is passed so vibration and onOpened fire once per
     * gesture; reset when offsetX returns to 0.
     */
    private boolean thresholdReached;
    private boolean swipeEnabled;
    enum SwipeState {
        SWIPE_LEFT, SWIPE_RIGHT, IDLE
    }
    private SwipeState swipeState = SwipeState.IDLE;
    private int maxWidth;
    /**
     * Latched on the first negative offset so onRightSwipeStart fires once; reset at offsetX == 0.
     */
    private boolean rightSwipeStarted;
    private Scroller scroller;
    private QuickActionScrollListener scrollListener;
    private GestureDetector gestureDetector;
    /**
     * Set by animateClose and animateSwipeOut; while true touches are ignored and a finished
     * message-3 animation does not settle to the edge.
     */
    private boolean closing;

    /**
     * Reversed: child 0 width minus offsetX, e.g. 1080 - 200 = 880. Otherwise the magnitude of
     * offsetX, e.g. offsetX -200 gives 200.
     */
    private int getVisibleOffset() {
        if (isLayoutReversed()) {
            return getChildAt(0).getWidth() - offsetX;
        } else {
            return Math.abs(offsetX);
        }
    }

    /**
     * Runs only with a pending chain, a live handler, a tutorial overlay and a started tutorial.
     * It clears earlier callbacks and messages 4 and 5, then posts the next step after that step's
     * delay. When the chain is exhausted, pendingScroll is cleared.
     */
    private void scheduleTutorialScroll() {
        if (pendingScroll != null && handler != null && hasTutorialView() && !((QuickActionsTutorialView) getChildAt(2)).isNotStarted()) {
            cancelPendingCallbacks();
            final MessageScroll scroll = pendingScroll.getNext();
            if (scroll != null) {
                int delay = scroll.getDelay();
                handler.postDelayed(() -> runPendingScroll(scroll), delay);
            } else {
                pendingScroll = null;
            }
        }
    }

    /**
     * Runs on the main-looper handler after the step's delay.
     */
    private void runPendingScroll(MessageScroll scroll) {
        applyScroll(scroll);
    }

    /**
     * Immutable linked list of tutorial animation steps: each holds the message code to post, a
     * distance, a duration, the delay before it starts and the following step.
     */
    protected static class MessageScroll {
        private final int state;
        private final int targetX;
        private final int duration;
        private final int delay;
        @Nullable
        private final MessageScroll next;

        private MessageScroll(int state, int targetX, int duration, int delay, @Nullable MessageScroll next) {
            this.state = state;
            this.targetX = targetX;
            this.duration = duration;
            this.delay = delay;
            this.next = next;
        }

        public int getTargetX() {
            return targetX;
        }

        public int getDuration() {
            return duration;
        }

        public int getState() {
            return state;
        }

        @Nullable
        public MessageScroll getNext() {
            return next;
        }

        public int getDelay() {
            return delay;
        }

        /**
         * Unset fields stay 0 and next stays null, so a built step with no next ends the chain.
         */
        public static class Builder {
            private int state;
            private int targetX;
            private int duration;
            private int delay;
            @Nullable
            private MessageScroll next = null;

            public MessageScroll build() {
                return new MessageScroll(state, targetX, duration, delay, next);
            }

            public Builder setTargetX(int targetX) {
                this.targetX = targetX;
                return this;
            }

            public Builder setDuration(int duration) {
                this.duration = duration;
                return this;
            }

            public Builder setState(int state) {
                this.state = state;
                return this;
            }

            public Builder setNext(MessageScroll next) {
                this.next = next;
                return this;
            }

            public Builder setDelay(int delay) {
                this.delay = delay;
                return this;
            }
        }
    }

    /**
     * Pulsar and tutorial overlays are both recognised only at child index 2.
     */
    public boolean hasPulsarView() {
        return getChildAt(2) instanceof PulsarCircleView;
    }

    public boolean hasTutorialView() {
        return getChildAt(2) instanceof QuickActionsTutorialView;
    }

    /**
     * Compares against the actions layout's current padding so onMeasure calls setPadding only
     * when a value differs.
     */
    private boolean paddingChanged(int start, int top, int end, int bottom) {
        return getActionsLayout().getPaddingLeft() != start || getActionsLayout().getPaddingTop() != top || getActionsLayout().getPaddingRight() != end || getActionsLayout().getPaddingBottom() != bottom;
    }

    /**
     * Reads by styleable index; each second argument is the pixel default used when the attribute
     * is absent. With the default maxWidth of 96, fullSwipeDistance is 115.2. The TypedArray is
     * recycled in finally even if a read throws.
     */
    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = null;
        try {
            a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.QuickActionView, defStyleAttr, 0);
            rightEdgeWidth = a.getDimensionPixelSize(9, 50);
            elementWidth = a.getDimensionPixelSize(1, 90);
            maxWidth = a.getDimensionPixelSize(2, 96);
            fullSwipeDistance = maxWidth * 1.2f;
            elementHeight = a.getDimensionPixelSize(0, 64);
            elementLayoutId = a.getResourceId(8, com.fly.app.mail.R.layout.quick_action_element);
            paddingStart = a.getDimensionPixelSize(3, 0);
            paddingEnd = a.getDimensionPixelSize(4, 0);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * True when fully open or when offsetX is positive (any reversed opening).
     */
    private boolean isExpanded() {
        return isFullyExpanded() || offsetX > 0;
    }

    /**
     * Requires a nonzero measured actions width so an unmeasured strip is not reported as fully
     * open at offset 0.
     */
    private boolean isFullyExpanded() {
        return offsetX >= getChildAt(1).getMeasuredWidth() && getChildAt(1).getMeasuredWidth() != 0;
    }

    @SuppressLint("NewApi")
    private void initLayoutDirection() {
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }


    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private boolean isWideScreen(Context context) {
        return SystemUtils.isTablet(context) && SystemUtils.isLandscape(context);
    }

    /**
     * Lets a nested horizontal scroller claim the movement first; without a processor nothing is
     * consumed.
     */
    private boolean innerProcessorConsumes(float distanceX) {
        return innerScrollProcessor != null && innerScrollProcessor.onHorizontalScroll(distanceX);
    }

    private void vibrate() {
        Vibration.vibrate(getContext(), 70L);
    }

    /**
     * Driven by AnimationHandler. It advances the Scroller, converts the change since lastX into
     * an unsigned distance, and applies it in the direction the message code dictates. It then
     * either chains into message 3 (when code 0 overshoots fully open), reposts the same code
     * while the Scroller runs, or on finish settles to the edge or schedules the next tutorial
     * step.
     */
    void handleAnimationStep(int scrollerMsg) {
        scroller.computeScrollOffset();
        int currX = scroller.getCurrX();
        // Unsigned, so direction comes only from the message code, never from the Scroller's sign.
        int distance = (int) Math.abs(lastX - currX);
        lastX = currX;
        state.setLastX(lastX);
        // Messages 0, 3 and 4 move the content forward, 1, 2 and 5 move it back.
        switch (scrollerMsg) {
            case 0:
            case 4:
            case 3:
                // A forward step with an overlay present forces SWIPE_LEFT, which makes the layout
                // reversed for the rest of the animation.
                if (hasTutorialView() || hasPulsarView()) {
                    swipeState = SwipeState.SWIPE_LEFT;
                }
                scrollBy(distance);
                break;
            case 1:
            case 5:
            case 2:
                scrollBy(-distance);
                break;
        }
        // Codes 2 and 3 request a layout each step.
        if (scrollerMsg == 2 || scrollerMsg == 3) {
            requestLayout();
        }
        // An opening fling that passes the full actions width switches to code 3 with higher
        // friction to slow the overshoot.
        if (scrollerMsg == 0 && isFullyOpen()) {
            scroller.setFriction(4f);
            state.setScrollerMsg(3);
            animationHandler.sendEmptyMessage(3);
        } else {
            if (scrollerMsg == 3) {
                scroller.setFriction(2f);
            }
            if (scroller.isFinished()) {
                if (scrollerMsg == 3 && !closing) {
                    // A finished overshoot springs back to exactly the actions width unless a
                    // close is running.
                    settleToEdge();
                } else {
                    scheduleTutorialScroll();
                }
            } else {
                animationHandler.sendEmptyMessage(scrollerMsg);
                state.setScrollerMsg(scrollerMsg);
            }
        }
    }

    private boolean isFullyOpen() {
        // Strictly greater than the actions width, so resting exactly at the edge is not fully
        // open.
        return (isLayoutReversed() ? offsetX : Math.abs(offsetX)) > getChildAt(1).getMeasuredWidth();
    }

    /**
     * Starts from offsetX minus child 0 width and scrolls by the overshoot. With offsetX 300 and
     * actions 250 it moves 50, posted as code 2, which scrolls backward.
     */
    private void settleToEdge() {
        scroller.forceFinished(true);
        lastX = offsetX - getChildAt(0).getWidth();
        L.v("justify() mLastX = "+lastX);
        state.setLastX(lastX);
        L.v("justify() -> startX = " + lastX + " distance = " + (offsetX - getChildAt(1).getMeasuredWidth()));
        scroller.startScroll((int)lastX, 0,
                (offsetX - getChildAt(1).getMeasuredWidth()), 0, 250);
        postSwipeState(2);
    }

    private void notifyOpenChanged(boolean open) {
        if (listener != null) {
            if (open) {
                listener.onOpened();
            } else {
                listener.onClosed();
            }
        }
    }

    private void notifyRightSwipe(String action) {
        if (listener != null) {
            if (action != null) {
                listener.onRightSwipeAction(action);
            } else {
                listener.onRightSwipeStart();
            }
        }
    }

    /**
     * Cast assumes child 1 is a QuickActionLayout.
     */
    private void collapseActions() {
        ((QuickActionLayout)getChildAt(1)).notifyParentClose();
    }

    /**
     * Reports the first secondary action's name to the listener before performing the layout's
     * selected click.
     */
    private void commitRightSwipe() {
        QuickActionLayout actionsLayout = (QuickActionLayout)getChildAt(1);
        notifyRightSwipe(actionsLayout.getSecondaryAdapter().getActionInfo(0).getActionName());
        actionsLayout.performSelectedClick();
    }

    /**
     * Collapses the actions first, then commits the right-swipe action.
     */
    private void completeRightSwipe() {
        collapseActions();
        commitRightSwipe();
    }

    private void scrollByEvent(MotionEvent event, int distanceX) {
        // Passes the touch's vertical fraction so the edge glow is pulled at the finger's height.
        applyDelta(distanceX, event.getY() / getHeight());
    }

    /**
     * Seeds lastX so the first animation step measures its distance from the new start.
     */
    private void setScrollPosition(float scrollerX) {
        lastX = scrollerX;
        L.v("doScroll() mLastX = "+lastX);
        state.setLastX(lastX);
    }

    /**
     * Drops all tutorial callbacks and the tutorial-only animation codes 4 and 5, leaving
     * user-driven codes running.
     */
    private void cancelPendingCallbacks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        animationHandler.removeMessages(4);
        animationHandler.removeMessages(5);
    }

    /**
     * Removes every animation code so a new animation or a touch-down starts from a clean queue.
     */
    private void cancelAllMessages() {
        animationHandler.removeMessages(0);
        animationHandler.removeMessages(1);
        animationHandler.removeMessages(2);
        animationHandler.removeMessages(3);
        animationHandler.removeMessages(4);
        animationHandler.removeMessages(5);
    }

    /**
     * Velocity is squared and scaled by the deceleration and current offset, then reduced to 1
     * when it reaches fullSwipeDistance, else 0. Returning false leaves release handling to
     * onTouchEvent. Past the actions width (not swiping right) it flings with code 3. Otherwise it
     * either flings open, completes a right swipe past fullSwipeDistance, or settles in the
     * fling's direction.
     */
    private boolean handleFling(float velocityX) {
        float initialVelocity = velocityX;
        float velocity = (initialVelocity * initialVelocity) /
                (2 * scroller.getDeceleration()) * (Math.abs(offsetX));
        float normalizedVelocity =  velocity >= fullSwipeDistance ? 1f : 0f;
        if (normalizedVelocity == 0f && isSwipingRight()) {
            return false;
        }
        lastX = isLayoutReversed() ? Math.abs(getVisibleOffset()) : getVisibleOffset();
        L.v("doFling() LastX = "+lastX);
        state.setLastX(lastX);
        int offset = isLayoutReversed() ? offsetX : Math.abs(offsetX);
        if (offset >= getChildAt(1).getMeasuredWidth() && !isSwipingRight()) {
            flingTo(initialVelocity, 3);
        } else {
            // Opening direction depends on the layout: negative velocity opens a reversed layout,
            // positive opens the other.
            boolean open = isLayoutReversed() ? initialVelocity < 0 : initialVelocity > 0;
            if (normalizedVelocity > getChildAt(1).getMeasuredWidth() && open) {
                flingTo(initialVelocity, !isLayoutReversed() ? 1 : 0);
            } else if (isSwipingRight() && offset >= fullSwipeDistance) {
                completeRightSwipe();
            } else if (isSwipingRight()) {
                return false;
            } else {
                settle(open);
            }
        }
        return true;
    }

    /**
     * The start sign picks the code: positive starts post 0 (forward), zero or negative post 1
     * (backward).
     */
    private void animateScrollTo(float scrollerX, float distanceX, int duration) {
        scroller.forceFinished(true);
        setScrollPosition(scrollerX);
        scroller.startScroll((int)scrollerX, 0,
                (int)distanceX, 0, duration);
        if (scrollerX > 0) {
            postSwipeState(0);
        } else {
            postSwipeState(1);
        }
    }

    /**
     * Same as animateScrollTo but posts the caller's code; tutorial steps use it to send their own
     * codes.
     */
    private void animateScrollToWithState(float scrollerX, float distanceX, int duration, int state) {
        scroller.forceFinished(true);
        setScrollPosition(scrollerX);
        scroller.startScroll((int)scrollerX, 0,
                (int)distanceX, 0, duration);
        postSwipeState(state);
    }

    /**
     * Bounds run from child 0 width down to child 0 width minus the actions width. Passed to
     * Scroller.fling as min then max, so maxPosition is the lower bound here.
     */
    private void flingTo(float initialVelocity, int scrollerMsg) {
        L.v("fling() startX = "+Math.abs(getVisibleOffset()));
        int minPosition = getChildAt(0).getWidth();
        int maxPosition = getChildAt(0).getWidth() - getActionsLayout().getMeasuredWidth();

        scroller.forceFinished(true);
        int startX = isLayoutReversed() ? Math.abs(getVisibleOffset()) : -getVisibleOffset();
        scroller.fling(startX, 0, (int)(initialVelocity), 0, maxPosition,
                minPosition, 0, 0);
        postSwipeState(scrollerMsg);
    }

    /**
     * Clears every queued code before posting, so only one animation loop runs; the code is
     * mirrored into State for restoreState.
     */
    void postSwipeState(int state) {
        cancelAllMessages();
        this.state.setScrollerMsg(state);
        animationHandler.sendEmptyMessage(state);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Invalidates again only while a glow reports it still has frames to draw.
        if (skipEdgeEffects) return;

        boolean needsInvalidate = false;
        if (leftEdgeEffect != null && !leftEdgeEffect.isFinished()) {
            final int restoreCount = canvas.save();
            // The left glow is rotated 270 degrees and shifted up by the height so it runs along
            // the left edge.
            canvas.rotate(270);
            canvas.translate(-getHeight(), 0);
            needsInvalidate = leftEdgeEffect.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }
        if (rightEdgeEffect != null && !rightEdgeEffect.isFinished()) {
            final int restoreCount = canvas.save();
            final int width = getWidth();

            // The right glow is rotated 90 degrees and shifted by the width so it runs along the
            // right edge.
            canvas.rotate(90);
            canvas.translate(0, -width);
            needsInvalidate = rightEdgeEffect.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }
        if (needsInvalidate) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
   }

    /**
     * Records the step so its successor is found when the animation finishes, then animates from
     * the visible offset by the step's distance.
     */
    void applyScroll(MessageScroll messageScroll) {
        pendingScroll = messageScroll;
        animateScrollToWithState(Math.abs(getVisibleOffset()), messageScroll.getTargetX(), messageScroll.getDuration(), messageScroll.getState());
    }

    /**
     * Animates 250 ms toward open or closed. Not reversed, offsetX -100, actions 250: open starts
     * at -100, moves 150 and posts 1 (backward), ending at -250; closed starts at 100, moves 100
     * and posts 0, ending at 0. Reversed open starts at the positive visible offset, so it posts 0
     * and offsetX grows.
     */
    public void settle(boolean open) {
        int position;
        int targetX;
        if (isLayoutReversed()) {
            position = open ? Math.abs(getVisibleOffset()) : -getVisibleOffset();
            targetX = open ? Math.abs(getChildAt(1).getMeasuredWidth() - offsetX) : offsetX;
        } else {
            position = open ? -getVisibleOffset() : Math.abs(offsetX);
            targetX = open ? getChildAt(1).getMeasuredWidth() - Math.abs(offsetX) :  Math.abs(offsetX);
        }
        animateScrollTo(position, targetX, 250);
    }

    /**
     * Adopts the gesture detector, listener, handler, Scroller and State from a saved instance and
     * reattaches the first two to this view. It moves to the saved distance through scrollBy, so
     * clamping and callbacks apply, and resumes the saved animation code unless it is -1.
     */
    void restoreState(State state) {
        this.state = state;
        lastX = state.getLastX();
        downX = state.getCurX();
        downY = state.getCurY();
        initialState = state.getScrollerMsg();
        gestureDetector = state.getGestureDetector();
        scrollListener = state.getScrollListener();
        scrollListener.attach(this);
        animationHandler = state.getAnimationHandler();
        animationHandler.attach(this);
        scroller = state.getScroller();
        scrollBy(state.getDistance() - offsetX);
        if (state.getScrollerMsg() != -1) {
            postSwipeState(state.getScrollerMsg());
        }
    }


    /**
     * Central mutation of offsetX; every drag, animation step and restore goes through here. Zero
     * deltas return early, so no callbacks fire. Moving the wrong way past zero resets offsetX to
     * 0 with a left glow. Moving past the actions width clamps there with a right glow. E.g. not
     * reversed, offsetX -300 with actions 250 becomes -250, and the glow is pulled by 50/width.
     */
    void applyDelta(int deltaX, float percentY) {
        if (deltaX == 0) {
            return;
        }
        offsetX += deltaX;
        // Glows are created lazily here because they need the measured size.
        ensureEdgeEffects();
        if (offsetX < 0 && !rightSwipeStarted) {
            notifyRightSwipe(null);
            rightSwipeStarted = true;
        }

        int actionsWidth = isLayoutReversed() ? offsetX : Math.abs(offsetX);

        if ((offsetX < 0 && isLayoutReversed()) || (offsetX > 0 && isSwipingRight())) {
            float over = (float) Math.abs(offsetX) / (float) getWidth();
            offsetX = 0;
            if (leftEdgeEffect.onPull(over, percentY)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else if (actionsWidth > getActionsLayout().getMeasuredWidth()) {
            actionsWidth -= getActionsLayout().getMeasuredWidth();
            offsetX = isLayoutReversed() ? getActionsLayout().getMeasuredWidth() : -getActionsLayout().getMeasuredWidth();
            float over = (float) Math.abs(actionsWidth) / (float) getWidth();
            if (rightEdgeEffect.onPull(over, percentY)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        // State and the actions layout must see the clamped value, so this follows the clamping
        // above.
        state.setDistance(offsetX);
        getActionsLayout().setSwipeOffset(offsetX, isLayoutReversed());
        // Crossing fullSwipeDistance fires once per gesture: vibration (swipe right only, if
        // enabled), active state and onOpened.
        if ((isLayoutReversed() ? offsetX : Math.abs(offsetX)) >= fullSwipeDistance && !thresholdReached) {
            if (vibrateOnPull && isSwipingRight()) {
                vibrate();
            }
            state.setActive(true);
            notifyOpenChanged(true);
            thresholdReached = true;
        } else if (offsetX == 0) {
            rightSwipeStarted = false;
            thresholdReached = false;
            state.setActive(false);
            notifyOpenChanged(false);
            closing = false;
            swipeState = SwipeState.IDLE;
        }
        requestLayout();
    }

    /**
     * Sizes elements from the screen width. E.g. 1080 px screen, no padding, 3 actions: the
     * per-item limit is 360. If dpToPx(90) is 270, elementWidth is 270 and totalWidth is
     * min(limit, 810). The 90 dp reset is skipped only with more than 4 actions on a tablet in
     * landscape. Small screens with more than 3 actions take at least the even share instead. An
     * empty adapter gives totalWidth 0.
     */
    public void setActionsAdapter(ActionsAdapter actionsAdapter) {
        int childCount = actionsAdapter.getCount();
        if (childCount > 0) {
            Context context = getContext();
            int maxWidthForMatchParent = context.getResources().getDimensionPixelSize(com.fly.app.mail.R.dimen.max_screen_width_for_match_parent_footer);
            int screenWidth = getScreenWidth(context);
            int maxPossibleWidth = (screenWidth - paddingStart - paddingEnd) / childCount;
            if (childCount <= 3 || screenWidth > maxWidthForMatchParent) {
                if (childCount <= 4 || !isWideScreen(context)) {
                    elementWidth = ViewUtils.dpToPx(90f, context);
                }
                elementWidth = Math.min(maxPossibleWidth, elementWidth);
            } else {
                elementWidth = Math.max(maxPossibleWidth, elementWidth);
            }
            // maxWidth is capped at a fifth of the screen.
            maxWidth = Math.min(screenWidth / 5, maxWidth);

            totalWidth = Math.min(maxWidthForMatchParent, paddingStart + elementWidth * childCount + paddingEnd);
        } else {
            totalWidth = 0;
        }
        getActionsLayout().setPrimaryAdapter(actionsAdapter);
    }

    /**
     * After this no tutorial step can be scheduled until initDimensions creates a new handler.
     */
    public void releaseHandler() {
        cancelPendingCallbacks();
        handler = null;
    }

    /**
     * Animates 250 ms back to offset 0 from the current side; closing blocks touches until
     * applyDelta sees offsetX reach 0.
     */
    public void animateClose() {
        closing = true;
        animateScrollTo(isLayoutReversed() ? getVisibleOffset() < 0 ? getVisibleOffset() : -getVisibleOffset() : Math.abs(offsetX),
                isLayoutReversed() ? offsetX : Math.abs(offsetX), 250);
    }

    /**
     * Animates 350 ms across the full view width instead of stopping at the actions edge.
     */
    public void animateSwipeOut() {
        closing = true;
        int position = getVisibleOffset() < 0 ? getVisibleOffset() : -getVisibleOffset();
        animateScrollTo(isLayoutReversed() ? Math.abs(offsetX) : position, getWidth(), 350);
    }

    /**
     * Simply the inverse of isLayoutReversed.
     */
    boolean isSwipingRight() {
        return !isLayoutReversed();
    }

    /**
     * Both glows are created together on the first call. Width and height are passed swapped
     * because draw paints them rotated onto the side edges.
     */
    void ensureEdgeEffects() {
        if (rightEdgeEffect != null) return;
        rightEdgeEffect = new EdgeEffectCompat(getContext());
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        rightEdgeEffect.setSize(height, width);

        leftEdgeEffect = new EdgeEffectCompat(getContext());
        leftEdgeEffect.setSize(height, width);
    }

    /**
     * Needs both the enable flag and secondary actions in the layout.
     */
    boolean canSwipe() {
        return swipeEnabled && getActionsLayout().hasActionsSecondary();
    }

    /**
     * Left empty so child drawables are not snapped to their current state.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void jumpDrawablesToCurrentState() {
    }

    public void bindActions(ActionsAdapter actionsAdapter) {
        getActionsLayout().setSecondaryAdapter(actionsAdapter);
    }

    public void setInnerScrollProcessor(InnerScrollProcessor innerScrollProcessor) {
        this.innerScrollProcessor = innerScrollProcessor;
    }

    public void setTutorialView(MailsTutorialPresenter.View tutorialView) {
        this.tutorialView = tutorialView;
    }

    /**
     * Positive direction is always reported scrollable; negative only while expanded.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return direction > 0 || isExpanded();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction without masking, so only the plain action codes match these cases.
        final int action = ev.getAction();

        switch(action) {
            case MotionEvent.ACTION_MOVE: {
                float dX = downX - ev.getX();
                float dY = downY - ev.getY();

                // Direction is chosen once per gesture while IDLE; from dX = downX - x, a finger
                // moving right gives SWIPE_RIGHT.
                if (dX < 0 && swipeState == SwipeState.IDLE) {
                    swipeState = SwipeState.SWIPE_RIGHT;
                } else if (dX > 0 && swipeState == SwipeState.IDLE) {
                    swipeState = SwipeState.SWIPE_LEFT;
                }
                // Takes the gesture only once the horizontal move exceeds the paging slop and
                // dominates the vertical one.
                if (Math.abs(dX) > touchSlop && Math.abs(dX) > Math.abs(dY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Rewritten as a down event so the detector starts a fresh gesture here; its
                    // onDown also cancels any running animation.
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    // Touching during a close cancels it and reports onOpened through the
                    // listener, which must be set on this path.
                    if (closing) {
                        closing = false;
                        listener.onOpened();
                    }

                    gestureDetector.onTouchEvent(ev);
                    // Intercepts when already expanded or when no inner scroller claimed the
                    // movement.
                    return isExpanded() || !innerProcessorConsumes(dX);
                }
                return false;
            }
            case MotionEvent.ACTION_UP: {
                // Completes a right swipe on release if the actions child has moved at least
                // fullSwipeDistance.
                if (isSwipingRight() && getChildAt(1).getX() >= fullSwipeDistance) {
                    completeRightSwipe();
                    return true;
                } else {
                    return false;
                }
            }
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                state.setCurX(downX);
                downY = ev.getY();
                state.setCurY(downY);
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (pendingState != null) {
            scrollBy(getActionsLayout().getMeasuredWidth());
            pendingState = null;
        }
        View mainChild = getChildAt(0);
        int width = mainChild.getMeasuredWidth();
        int height = mainChild.getMeasuredHeight();
        // Content shifts left by offsetX.
        mainChild.layout(-offsetX, 0,
                width - offsetX, height);

        View indicatorsChild = getChildAt(1);
        int indicatorWidth = indicatorsChild.getMeasuredWidth();
        // Reversed, the actions start at the right edge minus offsetX. Otherwise they end at
        // -offsetX. E.g. not reversed, offsetX -250, width 250: they span 0 to 250.
        int indicatorX = r - offsetX;
        int indicatorRight = indicatorX + indicatorWidth;
        indicatorsChild.layout(isLayoutReversed() ? indicatorX : -indicatorWidth - offsetX, 0,
                isLayoutReversed() ? indicatorRight : -offsetX, height);

        // The tutorial sits next to the actions, vertically centred; the pulsar is centred on the
        // content's first child and moves with offsetX.
        if (hasTutorialView()) {
            FrameLayout indicatorSwipeTutorial = (QuickActionsTutorialView) getChildAt(2);
            int widthIswt = indicatorSwipeTutorial.getMeasuredWidth();
            int leftIswt = indicatorX;
            int topIswt = (height - indicatorSwipeTutorial.getMeasuredHeight()) / 2;
            int rightIswt = leftIswt + widthIswt;
            int bottomIswt = height - topIswt;
            indicatorSwipeTutorial.layout(leftIswt, topIswt, rightIswt, bottomIswt);
        } else if (hasPulsarView()) {
            PulsarCircleView indicatorSwipeTutorial = (PulsarCircleView) getChildAt(2);
            View toPoint = ((ViewGroup) mainChild).getChildAt(0);
            int overPoint = indicatorSwipeTutorial.getMeasuredWidth() / 2 - toPoint.getMeasuredWidth() / 2;
            int heightPoint = indicatorSwipeTutorial.getMeasuredHeight() / 2 - toPoint.getMeasuredHeight() / 2;
            indicatorSwipeTutorial.layout(toPoint.getLeft() - overPoint - offsetX, toPoint.getTop() - heightPoint,
                    toPoint.getRight() + overPoint - offsetX, toPoint.getBottom() + heightPoint);
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Item sizes are pushed before measuring so the actions layout measures with the current
        // element and swipe sizes.
        getActionsLayout().setItemSizes(elementWidth, maxWidth, fullSwipeDistance);
        if (paddingChanged(paddingStart, 0, paddingEnd, 0)) {
            getActionsLayout().setPadding(paddingStart, 0, paddingEnd, 0);
        }
        for (int i = 0; i < getChildCount(); i++) {
            int width = totalWidth;
            int height = elementHeight;
            View childAt = getChildAt(i);
            if (childAt.getLayoutParams().width > 0) {
                childAt.measure(MeasureSpec.makeMeasureSpec(childAt.getLayoutParams().width, MeasureSpec.EXACTLY)
                        , MeasureSpec.makeMeasureSpec(elementHeight, MeasureSpec.UNSPECIFIED));
            } else if (childAt.getLayoutParams().width == FrameLayout.LayoutParams.MATCH_PARENT) {
                childAt.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
                        , MeasureSpec.makeMeasureSpec(elementHeight, MeasureSpec.UNSPECIFIED));
            } else if (childAt.getLayoutParams().width == FrameLayout.LayoutParams.WRAP_CONTENT) {
                if (i == 0) {
                    width = widthSize;
                } else if (i == 2) {
                    width = tutorialWidth;
                    height = tutorialHeight;
                }
                childAt.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        , MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
            }
        }
        View indicatorsChild = getChildAt(1);
        View mainChild = getChildAt(0);
        int heightSize = Math.max(indicatorsChild.getMeasuredHeight(), mainChild.getMeasuredHeight());
        if (indicatorsChild.getMeasuredHeight() > mainChild.getMeasuredHeight()) {
            mainChild.measure(MeasureSpec.makeMeasureSpec(mainChild.getMeasuredWidth(), MeasureSpec.EXACTLY)
                    , MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        } else if (indicatorsChild.getMeasuredHeight() < mainChild.getMeasuredHeight()) {
            indicatorsChild.measure(MeasureSpec.makeMeasureSpec(indicatorsChild.getMeasuredWidth(), MeasureSpec.EXACTLY)
                    , MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof QuickActionState) {
            QuickActionState qas = (QuickActionState) state;
            super.onRestoreInstanceState(qas.getSuperState());
            if (qas.wasOpen) {
                if (!getActionsLayout().isMeasured()) {
                    pendingState = qas;
                } else {
                    scrollBy(getActionsLayout().getMeasuredWidth());
                }
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        QuickActionState state = new QuickActionState(superState);
        state.wasOpen = isExpanded();
        return state;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw != w && w != 0) {
            int oldOffset = offsetX;
            int offset = (int) ((oldOffset + 0.0f) / oldw) * w;
            scrollBy(offset - oldOffset);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tutorialView != null) {
            cancelPendingCallbacks();
            handler = null;
            tutorialView.hideQuickActionsTutorial();
        }
        // A down is ignored while collapsed unless it lands in the rightEdgeWidth strip at the
        // right edge; every event is ignored while closing.
        if ((event.getAction() == MotionEvent.ACTION_DOWN && !isExpanded() && (event.getX() < getRight() - rightEdgeWidth)) || closing) {
            return false;
        }

        // Unhandled up or cancel events choose the resting position. They complete a right swipe
        // past fullSwipeDistance, spring back from beyond fully open, or settle open only when
        // past fullSwipeDistance.
        boolean handled = gestureDetector.onTouchEvent(event);
        if (!handled) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (isSwipingRight() && Math.abs(offsetX) >= fullSwipeDistance) {
                    completeRightSwipe();
                } else if (isFullyOpen()) {
                    settleToEdge();
                } else {
                    settle((isLayoutReversed() ? offsetX : Math.abs(offsetX)) > fullSwipeDistance);
                }
            }
            return super.onTouchEvent(event);
        }
        return handled;
    }

    public int getElementLayoutId() {
        return elementLayoutId;
    }

    /**
     * Cast assumes child 1 is a QuickActionLayout.
     */
    private QuickActionLayout getActionsLayout() {
        return (QuickActionLayout) getChildAt(1);
    }

    public AnimationHandler getAnimationHandler() {
        return animationHandler;
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    @Nullable
    public Interpolator createInterpolator(Context context) {
        return AnimationUtils.loadInterpolator(context, android.R.interpolator.linear_out_slow_in);
    }

    public QuickActionScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setListener(QAViewListener listener) {
        this.listener = listener;
    }

    void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public Scroller getScroller() {
        return scroller;
    }

    /**
     * Programmatic moves pull any glow at mid-height.
     */
    void scrollBy(int deltaX) {
        applyDelta(deltaX, 0.5f);
    }

    void setVibrateOnPull(boolean vibrateOnPull) {
        this.vibrateOnPull = vibrateOnPull;
    }

    /**
     * Receives open and close transitions, the start of a right swipe and the action name when one
     * completes.
     */
    public interface QAViewListener {
        void onOpened();

        void onClosed();

        void onRightSwipeAction(String action);

        void onRightSwipeStart();
    }

    /**
     * Persists only the open flag, as int 1 or 0 after the superclass state; read back as open
     * when greater than 0.
     */
    protected static class QuickActionState extends BaseSavedState {
        public static final Parcelable.Creator<QuickActionState> CREATOR = new Parcelable.Creator<QuickActionState>()  {

            @Override
            public QuickActionState createFromParcel(Parcel source) {
                return new QuickActionState(source);
            }

            @Override
            public QuickActionState[] newArray(int size) {
                return new QuickActionState[size];
            }
        };

        private boolean wasOpen;

        public QuickActionState(Parcelable source) {
            super(source);
        }

        public QuickActionState(Parcel source) {
            super(source);
            wasOpen = source.readInt() > 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(wasOpen ? 1 : 0);
        }
    }

    /**
     * Routes gestures to the attached view; attach must run before any event arrives.
     */
    static final class QuickActionScrollListener extends GestureDetector.SimpleOnGestureListener {

        private QuickActionView view;

        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops every animation code so the finger takes over immediately.
            view.cancelAllMessages();
            return true;
        }

        void attach(QuickActionView view) {
            this.view = view;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Keeps ancestors from taking over during a fling or scroll.
            view.requestDisallowInterceptTouchEvent(true);
            return view.handleFling(velocityX);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            view.requestDisallowInterceptTouchEvent(true);
            // distanceX is truncated to int before applying.
            view.scrollByEvent(e2, (int) distanceX);
            return true;
        }
    }

    /**
     * Created with no looper, so it runs on the thread that constructed it; each message's what is
     * the animation code.
     */
    static final class AnimationHandler extends Handler {
        private QuickActionView view;

        AnimationHandler() {
        }

        void attach(QuickActionView view) {
            this.view = view;
        }

        @Override
        public void handleMessage(Message msg) {
            view.handleAnimationStep(msg.what);
        }
    }
}

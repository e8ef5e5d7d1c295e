/*
 * Decides when the layout takes over touch events for its left drawer. On the first intercept call
 * it measures the accounts list and turns it into a fixed area running from x = 0 to the drawer
 * width, and touches inside that area are never intercepted. Every event also passes through a
 * GestureDetector. Its listener uses DrawerPullingDetector to accept only shallow, roughly
 * horizontal moves near the gesture start. It sets the drawer lock mode from the state that
 * OpenCloseListener records, and it reports a rightward move that the content underneath cannot
 * scroll. Interception follows when the superclass wants it, the left drawer is visible or open,
 * or such a scroll was reported.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.fragments.utils.MotionEventCompat;
import ru.pelraro.ui.fragments.view.UnderlyingScrollabilityDetector;
import ru.pelraro.ui.fragments.view.drawer.DrawerLayout;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "ExpandedDrawerLayout")
public class ExpandedDrawerLayout extends DrawerLayout {

    private static final Log log = Log.getLog(ExpandedDrawerLayout.class);

    /**
     * Looked up by id on the first call to getAccountsRecycler and cached after that.
     */
    @Nullable
    private View accountsRecycler;
    /**
     * Global visible rect of the accounts list with left and right overwritten. While it is empty,
     * it is measured again on the next intercept call; once it is non-empty, it is never updated.
     */
    private final Rect accountsRect = new Rect();
    /**
     * Float copy of accountsRect, used to hit-test event coordinates.
     */
    private final RectF interceptArea = new RectF();
    /**
     * Last state passed to OpenCloseListener, IDLE until the first change; onScroll compares it
     * with SETTLING.
     */
    @Nullable
    private State drawerState = State.IDLE;
    private final GestureDetector gestureDetector;

    // values are the drawer state codes passed to onDrawerStateChanged
    private enum State {
        IDLE(0),
        SETTLING(2),
        DRAGGING(1);

        private final int mValue;

        State(int value) {
            mValue = value;
        }

        /**
         * Linear search over the constants. Any code other than 0, 1 or 2 throws
         * IllegalArgumentException, so onDrawerStateChanged throws on an unknown state code.
         */
        public static State get(int anInt) {
            for (State state : values()) {
                if (state.mValue == anInt) {
                    return state;
                }
            }
            throw new IllegalArgumentException("value not found :" + anInt);
        }
    }

    /**
     * Follows one gesture from its start point and accepts moves only up to and including the
     * first one that leaves the touch-slop circle, and then only if the move is within maxAngle of
     * the horizontal.
     */
    private static class DrawerPullingDetector {
        /**
         * Kept squared so isBeyondSlop can compare squared distances without a square root; for
         * example, a 24 px slop becomes 576.
         */
        private final double touchSlopSquared;
        private final double maxAngle;
        private double startX;
        private double startY;
        /**
         * Set once a move passes the slop. From then on shouldTrackMove returns false until
         * updateStart sees a different start point.
         */
        private boolean thresholdExceeded;

        public DrawerPullingDetector(double touchSlop, double maxAngle) {
            this.touchSlopSquared = Math.pow(touchSlop, 2);
            this.maxAngle = maxAngle;
        }

        /**
         * The move that crosses the slop is still judged by angle; only later moves are rejected.
         * Example with start (0,0), slop 24 and a 30 degree limit: (10,3) passes; (30,10) is about
         * 18.4 degrees and past the slop, so it returns true and sets the flag; (60,20) then
         * returns false.
         */
        public boolean shouldTrackMove(double x, double y) {
            if (thresholdExceeded) {
                return false;
            }
            final boolean holdsMaxAngle = isAngleWithinLimit(x, y);
            if (isBeyondSlop(x, y)) {
                thresholdExceeded = true;
            }
            return holdsMaxAngle;
        }

        /**
         * Called on every onScroll with e1, the down event of the gesture. Its coordinates change
         * only when a new gesture starts, and that is when the start point and the slop flag are
         * reset.
         */
        public void updateStart(MotionEvent event) {
            final float startX = MotionEventCompat.getX(event, event.getActionIndex());
            final float startY = MotionEventCompat.getY(event, event.getActionIndex());
            if (this.startX != startX || this.startY != startY) {
                this.startX = startX;
                this.startY = startY;
                thresholdExceeded = false;
            }
        }

        /**
         * Uses absolute offsets, so left, right, up and down moves are treated alike; a purely
         * vertical move gives pi/2, and a purely horizontal one gives 0.
         */
        private boolean isAngleWithinLimit(double x, double y) {
            final double opposite = Math.abs(y - startY);
            final double adjacent = Math.abs(x - startX);
            return Math.atan2(opposite, adjacent) < maxAngle;
        }

        private boolean isBeyondSlop(double x, double y) {
            double displacementSquared = Math.pow(x - startX, 2) + Math.pow(y - startY, 2);
            return displacementSquared > touchSlopSquared;
        }
    }

    /**
     * Example: a 1080 px wide display gives (int) 840.00002, which is 840; if nav_drawer_max_width
     * resolves to 600 px, the result is 600. This value also sets the right edge of the area that
     * is never intercepted.
     */
    public static int calculateDrawerWidth(final Context context) {
        // 7/9 of the screen width, but no more than the maximum drawer width
        return Math.min(
                (int) (getScreenSize(context) * 0.7777778F),
                getMaxDrawerWidth(context)
        );
    }

    /**
     * Returns the width in pixels of the default display, read through the application context.
     */
    private static int getScreenSize(final Context context) {
        WindowManager wm = (WindowManager) context
                .getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    private static int getMaxDrawerWidth(@NotNull final Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.nav_drawer_max_width);
    }

    public ExpandedDrawerLayout(Context context) {
        this(context, null);
    }

    public ExpandedDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The gesture listener is built here, so the catch distance and the pull angle are read once
     * per layout instance; the drawer listener keeps drawerState current.
     */
    public ExpandedDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new CompositeScrollGestureListener());
        gestureDetector.setIsLongpressEnabled(false);
        addDrawerListener(new OpenCloseListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final View drawerView = getAccountsRecycler();
        // After the rect is measured, the left edge is set to 0 and the right edge to the drawer
        // width, so the area covers the full drawer strip at the list's vertical position.
        if (accountsRect.isEmpty()) {
            drawerView.getGlobalVisibleRect(accountsRect);
            //global right is getScreenSize. Reset it or calculate drawer width
            accountsRect.left = 0;
            accountsRect.right = calculateDrawerWidth(getContext());
            interceptArea.set(accountsRect);
        }
        final float x = MotionEventCompat.getX(ev, ev.getActionIndex());
        final float y = MotionEventCompat.getY(ev, ev.getActionIndex());
        // The detector gets every event, including those inside the area, so it follows the whole
        // gesture. Its result is true only when onScroll accepted a rightward pull.
        final boolean handled = gestureDetector.onTouchEvent(ev);
        // super.onInterceptTouchEvent runs for every event; shouldInterceptDrag is evaluated only
        // when the superclass returns false.
        final boolean isDrawerDrag = super.onInterceptTouchEvent(ev) || shouldInterceptDrag(ev, handled);
        // We intercept only events outside the drawer
        return !interceptArea.contains(x, y) && isDrawerDrag;
    }

    @NotNull
    public View getAccountsRecycler() {
        if (accountsRecycler == null) {
            accountsRecycler = findViewById(R.id.accounts_recycler);
        }
        return accountsRecycler;
    }

    private boolean shouldInterceptDrag(MotionEvent ev, boolean scrolled) {
        return isDrawerVisible(Gravity.LEFT)
                || isDrawerOpen(Gravity.LEFT)
                || scrolled;
    }

    /**
     * Reports a scroll as a drawer pull only when the pull detector accepts the move and the
     * content under the finger cannot scroll that way.
     */
    private class CompositeScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        private final UnderlyingScrollabilityDetector scrollabilityDetector
                = new UnderlyingScrollabilityDetector();
        private final DrawerPullingDetector pullingDetector
                = new DrawerPullingDetector(getCatchDistance(), getPullAngleRadians());

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            pullingDetector.updateStart(e1);
            // GestureDetector passes the previous x minus the current x, so a negative value means
            // the finger moved right.
            final boolean isReversed = distanceX < 0;
            final float x2 = MotionEventCompat.getX(e2, e2.getActionIndex());
            final float y2 = MotionEventCompat.getY(e2, e2.getActionIndex());
            // Moves after the first one beyond the slop, and moves steeper than the configured
            // angle, return false and leave the lock mode unchanged.
            if (pullingDetector.shouldTrackMove(x2, y2)) {
                if (drawerState != State.SETTLING) {
                    // not settling: leave the drawer unlocked
                    setDrawerLockMode(0);
                } else {
                    // while settling, lock the drawer open for a move to the right and closed otherwise
                    setDrawerLockMode(isReversed ? 2 : 1);
                }
                // True only for a rightward move at a point where the content cannot scroll in
                // that direction. For example, a distanceX of -12 is passed as a shift of 12.
                return !scrollabilityDetector.canScrollAt(
                        ExpandedDrawerLayout.this, false,
                        //shift direction must be opposite to finger direction
                        (int) -distanceX, (int) x2, (int) y2
                ) && isReversed;
            } else {
                return false;
            }
        }

        @SuppressWarnings("WeakerAccess")
        private double getCatchDistance() {
            // Touch slop in pixels for DrawerPullingDetector.
            return getResources().getDimensionPixelSize(R.dimen.drawer_catch_distance);
        }

        @SuppressWarnings("WeakerAccess")
        private double getPullAngleRadians() {
            // The configured angle is in degrees and is converted here to radians for the atan2
            // comparison in DrawerPullingDetector.
            return Math.toRadians(Locator.from(getContext().getApplicationContext())
                    .locate(ConfigurationRepository.class)
                    .getConfiguration().getDrawerPullAngle());
        }

    }

    private class OpenCloseListener implements DrawerListener {

        /**
         * Keeps drawerState in sync for onScroll; the other callbacks do nothing.
         */
        @Override
        public void onDrawerStateChanged(int newState) {
            drawerState = State.get(newState);
            log.d("onDrawerStateChanged: new State : " + drawerState);
        }

        @Override
        public void onDrawerClosed(View view) {
        }

        @Override
        public void onDrawerOpened(final View view) {
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }
    }
}

package ru.pelraro.ui.scroller;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * This class encapsulates scrolling. Use it to collect the data you need to
 * produce a scrolling animation&mdash;for example, in response to a fling
 * gesture. It tracks scroll offsets for you over time, but it doesn't
 * automatically apply those positions to your view. It's your responsibility
 * to get and apply new coordinates at a rate that will make the scrolling
 * animation look smooth.
 * <p class="note">
 * Note: Scrollers always use pixels.
 * </p>
 */
public class Scroller {
    private int mode;

    private int mStartX;
    private int mStartY;
    private int mFinalX;
    private int mFinalY;

    private int mMinX;
    private int mMaxX;
    private int mMinY;
    private int mMaxY;

    private int mCurrX;
    private int mCurrY;
    private long mStartTime;
    private int mDuration;
    private float mDurationReciprocal;
    private float mDeltaX;
    private float mDeltaY;
    private boolean mFinished;
    private final Interpolator mInterpolator;
    private final float mPhysicalCoeff;

    private float mCoeffX = 0.0f;
    private float mCoeffY = 1.0f;
    private float mVelocity;

    /**
     * Controls how sharp the viscous curve is; input in 0..1 is stretched to 0..8 before shaping.
     */
    private static float viscousFluidScale = 8.0f;
    private static float viscousFluidNormalize;
    private float mCurrVelocity;

    private int mElapsed = 0;

    /**
     * Create a Scroller with the default (viscous) interpolator.
     */
    public Scroller(Context context) {
        this(context, null /* interpolator */);
    }

    /**
     * Maps progress 0..1 to eased progress: exponential approach below the scaled 1, then a
     * decaying tail, scaled so viscousFluid(1) is 1.
     */
    static float viscousFluid(float x) {
        x *= viscousFluidScale;
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            // Equals exp(-1), so both branches meet at the scaled x of 1.
            float start = 0.36787945f;
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        x *= viscousFluidNormalize;
        return x;
    }

    static {
        // Must be 1 before the call below, or viscousFluid would scale by the default 0 and divide
        // by zero.
        viscousFluidNormalize = 1.0f;
        viscousFluidNormalize = 1.0f / viscousFluid(1.0f);
    }

    /**
     * Returns whether the scroller has finished scrolling.
     *
     * @return True if the scroller has finished scrolling, false otherwise.
     */
    public final boolean isFinished() {
        return mFinished;
    }

    /**
     * Returns the current X offset in the scroll.
     *
     * @return The new X offset as an absolute distance from the origin.
     */
    public final int getCurrX() {
        return mCurrX;
    }

    /**
     * Returns the current Y offset in the scroll.
     *
     * @return The new Y offset as an absolute distance from the origin.
     */
    public final int getCurrY() {
        return mCurrY;
    }

    /**
     * Returns the final X offset in the scroll.
     *
     * @return The final X offset as an absolute distance from the origin.
     */
    public final int getFinalX() {
        return mFinalX;
    }

    /**
     * Returns the final Y offset in the scroll.
     *
     * @return The final Y offset as an absolute distance from the origin.
     */
    public final int getFinalY() {
        return mFinalY;
    }

    /**
     * Call this when you want to know the new location. If it returns true, the
     * animation is not yet finished.
     */
    public boolean computeScrollOffset() {
        if (mFinished) {
            return false;
        }

        // Elapsed time is stored so setFriction can resume from the same point.
        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);
        mElapsed = timePassed;

        // Mode 0 is an interpolated scroll over a fixed time, mode 1 a fling with constant
        // deceleration.
        if (timePassed < mDuration) {
            switch (mode) {
                case 0: {
                    float sc = timePassed * mDurationReciprocal;

                    final Interpolator interpolator = mInterpolator;
                    sc = interpolator == null ? viscousFluid(sc) :
                            interpolator.getInterpolation(sc);

                    mCurrX = mStartX + Math.round(sc * mDeltaX);
                    mCurrY = mStartY + Math.round(sc * mDeltaY);
                    break;
                }
                case 1: {
                    float timePassedSeconds = timePassed / 1000.0f;
                    float distance;
                    // Distance under uniform deceleration: v*t - a*t*t/2; e.g. v=1000, a=2000,
                    // t=0.25 s gives 250 - 62.5 = 187.5 px.
                    distance = (mCurrVelocity * timePassedSeconds)
                            - (mVelocity * timePassedSeconds * timePassedSeconds / 2.0f);
                    mCurrX = mStartX + Math.round(distance * mCoeffX);
                    // Pin to mMinX <= mCurrX <= mMaxX
                    mCurrX = Math.min(mCurrX, mMaxX);
                    mCurrX = Math.max(mCurrX, mMinX);

                    mCurrY = mStartY + Math.round(distance * mCoeffY);
                    // Pin to mMinY <= mCurrY <= mMaxY
                    mCurrY = Math.min(mCurrY, mMaxY);
                    mCurrY = Math.max(mCurrY, mMinY);

                    // Reaching a clamped bound on both axes ends the fling before its duration
                    // runs out.
                    if (mCurrX == mFinalX && mCurrY == mFinalY) {
                        mFinished = true;
                    }

                    break;
                }
            }
        }
        else {
            // Past the duration the position snaps to the end and the scroll finishes; true is
            // still returned for this last frame.
            mCurrX = mFinalX;
            mCurrY = mFinalY;
            mFinished = true;
        }
        return true;
    }

    /**
     * Start scrolling based on a fling gesture. The distance travelled will
     * depend on the initial velocity of the fling.
     *
     * @param startX Starting point of the scroll (X)
     * @param startY Starting point of the scroll (Y)
     * @param velocityX Initial velocity of the fling (X) measured in pixels per
     *            second.
     * @param velocityY Initial velocity of the fling (Y) measured in pixels per
     *            second
     * @param minX Minimum X value. The scroller will not scroll past this point.
     * @param maxX Maximum X value. The scroller will not scroll past this point.
     * @param minY Minimum Y value. The scroller will not scroll past this point.
     * @param maxY Maximum Y value. The scroller will not scroll past this point.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY) {
        startFling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, mPhysicalCoeff);
    }

    public void setFriction(float coefficient) {
        // Velocity remaining after the elapsed time
        mCurrVelocity = mCurrVelocity - mElapsed * mVelocity / 1000.0f;
        // Scale the deceleration
        mVelocity = mVelocity * coefficient;

        // Time till we reach 0 vel
        mDuration = (int) (1000.0f * mCurrVelocity / mVelocity);
        // The remaining motion restarts from the current position and time, so the new path
        // continues without a jump.
        mStartX = mCurrX;
        mStartY = mCurrY;

        // Remaining distance v*v/(2a), e.g. 500*500/4000 = 62 px after truncation.
        int totalDistance = (int) ((mCurrVelocity * mCurrVelocity) / (2 * mVelocity));
        mFinalX = Math.round(totalDistance * mCoeffX) + mStartX;
        // Pin to mMinX <= mFinalX <= mMaxX
        mFinalX = Math.min(mFinalX, mMaxX);
        mFinalX = Math.max(mFinalX, mMinX);

        mFinalY = Math.round(totalDistance * mCoeffY) + mStartY;
        // Pin to mMinY <= mFinalY <= mMaxY
        mFinalY = Math.min(mFinalY, mMaxY);
        mFinalY = Math.max(mFinalY, mMinY);

        mStartTime += mElapsed;
    }

    /**
     * Start scrolling by providing a starting point, the distance to travel,
     * and the duration of the scroll.
     *
     * @param startX Starting horizontal scroll offset in pixels. Positive
     *               numbers will scroll the content to the left.
     * @param startY Starting vertical scroll offset in pixels. Positive numbers
     *               will scroll the content up.
     * @param dx Horizontal distance to travel. Positive numbers will scroll the
     *           content to the left.
     * @param dy Vertical distance to travel. Positive numbers will scroll the
     *           content up.
     * @param duration Duration of the scroll in milliseconds.
     */
    public void startScrollWithDuration(int startX, int startY, int dx, int dy, int duration) {
        mode = 0;
        mFinished = false;
        mDuration = duration;
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mElapsed = 0;
        mStartX = startX;
        mStartY = startY;
        mFinalX = startX + dx;
        mFinalY = startY + dy;
        mDeltaX = dx;
        mDeltaY = dy;
        // A zero duration gives infinity here, but computeScrollOffset then takes the finished
        // branch and never uses it.
        mDurationReciprocal = 1.0f / mDuration;
    }

    /**
     * Create a Scroller with the given interpolator. If the
     * interpolator is null, the default (viscous) interpolator will be used.
     *
     * @param context The context of this application.
     * @param interpolator The scroll interpolator
     */
    public Scroller(Context context, Interpolator interpolator) {
        // A new scroller starts finished, so computeScrollOffset returns false until a scroll is
        // started.
        mFinished = true;
        mInterpolator = interpolator;
        // Converts density to pixels per inch; 386.0878 is gravity in inches per second squared,
        // giving deceleration in px/s².
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        mPhysicalCoeff = ppi * 386.0878f
                * ViewConfiguration.getScrollFriction() * 10.0f;
    }

    /**
     * Start scrolling based on a fling gesture. The distance travelled will
     * depend on the initial velocity of the fling.
     *
     * @param startX Starting point of the scroll (X)
     * @param startY Starting point of the scroll (Y)
     * @param velocityX Initial velocity of the fling (X) measured in pixels per
     *            second.
     * @param velocityY Initial velocity of the fling (Y) measured in pixels per
     *            second
     * @param minX Minimum X value. The scroller will not scroll past this point.
     * @param maxX Maximum X value. The scroller will not scroll past this point.
     * @param minY Minimum Y value. The scroller will not scroll past this point.
     * @param maxY Maximum Y value. The scroller will not scroll past this point.
     * @param friction This value scales the effect of fluid friction during
     *            scrolling. It can be used to make scrolls faster or slower.
     */
    public void startFling(int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY, float friction) {
        // Speed is the combined magnitude; the direction is kept in mCoeffX and mCoeffY.
        float velocity = (float) Math.hypot(velocityX, velocityY);
        // In this class the friction argument is used directly as the deceleration, not as a scale
        // factor.
        mVelocity = friction;

        mode = 1;
        mFinished = false;

        mCurrVelocity = velocity;
        // Time until speed hits zero, v/a in ms, e.g. 1000/2000 gives 500 ms.
        mDuration = (int) (1000 * velocity / mVelocity);
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mElapsed = 0;
        mStartX = startX;
        mStartY = startY;

        // With zero velocity the coefficients fall back to 1, but the distance is 0, so the fling
        // ends where it began.
        mCoeffX = velocity == 0 ? 1.0f : velocityX / velocity;
        mCoeffY = velocity == 0 ? 1.0f : velocityY / velocity;

        // Stopping distance v*v/(2a), e.g. 1000*1000/4000 = 250 px, split over both axes by the
        // direction coefficients.
        int totalDistance = (int) ((velocity * velocity) / (2 * mVelocity));

        mMinX = minX;
        mMaxX = maxX;
        mFinalX = Math.round(totalDistance * mCoeffX) + startX;
        // Pin to mMinX <= mFinalX <= mMaxX
        mFinalX = Math.min(mFinalX, mMaxX);
        mFinalX = Math.max(mFinalX, mMinX);

        mMinY = minY;
        mMaxY = maxY;
        mFinalY = Math.round(totalDistance * mCoeffY) + startY;
        // Pin to mMinY <= mFinalY <= mMaxY
        mFinalY = Math.min(mFinalY, mMaxY);
        mFinalY = Math.max(mFinalY, mMinY);
    }

    /**
     * Returns the physical deceleration coefficient used for flings.
     *
     * @return The default fling deceleration.
     */
    public float getDeceleration() {
        return mPhysicalCoeff;
    }

    /**
     * Marking finished leaves the current position as is, unlike abortAnimation, which jumps to
     * the end.
     */
    public final void forceFinished(boolean finished) {
        mFinished = finished;
    }

    /**
     * Start scrolling by providing a starting point, the distance to travel,
     * and the duration of the scroll.
     *
     * @param startX Starting horizontal scroll offset in pixels. Positive
     *               numbers will scroll the content to the left.
     * @param startY Starting vertical scroll offset in pixels. Positive numbers
     *               will scroll the content up.
     * @param dx Horizontal distance to travel. Positive numbers will scroll the
     *           content to the left.
     * @param dy Vertical distance to travel. Positive numbers will scroll the
     *           content up.
     */
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Default scroll duration of 250 ms.
        startScrollWithDuration(startX, startY, dx, dy, 250);
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        startScrollWithDuration(startX, startY, dx, dy, duration);
    }

    /**
     * Stops the animation. Aborting the animation causes the scroller to move
     * to the final x and y position.
     */
    public void abortAnimation() {
        mCurrX = mFinalX;
        mCurrY = mFinalY;
        mFinished = true;
    }
}

/*
 * Holds the per-gesture position values of a QuickActionView together with the scroller, gesture
 * detector, scroll listener and animation handler it works with. One constructor takes those
 * helpers from an existing QuickActionView; the other creates new ones and wires the gesture
 * detector to the new scroll listener. Equality and hashing cover only the numeric fields, not the
 * helpers or the active flag.
 */
package ru.pelraro.ui.fragments.view.quickactions;

import android.content.Context;
import android.view.GestureDetector;

import ru.pelraro.ui.scroller.Scroller;

class State {

    /**
     * Takes the four helpers from the view's getters; the position fields start at zero and
     * mScrollerMsg starts at -1.
     */
    public State(QuickActionView quickActionView) {
        this.mScroller = quickActionView.getScroller();
        this.mGestureDetector = quickActionView.getGestureDetector();
        this.mScrollListener = quickActionView.getScrollListener();
        this.mAnimationHandler = quickActionView.getAnimationHandler();
    }

    private GestureDetector mGestureDetector;

    private QuickActionView.QuickActionScrollListener mScrollListener;

    private Scroller mScroller;

    private QuickActionView.AnimationHandler mAnimationHandler;

    private float mCurX;

    private float mCurY;

    private int mDistance;

    private boolean mActive;

    public boolean isActive() {
        return mActive;
    }

    void setActive(boolean active) {
        this.mActive = active;
    }

    private float mLastX;

    /**
     * Equals -1 after either constructor, because field initializers run before each constructor
     * body.
     */
    private int mScrollerMsg = -1;

    /**
     * The scroll listener is created before the GestureDetector because the detector receives it
     * as its listener.
     */
    public State(Context context) {
        mScroller = new Scroller(context);
        mScrollListener = new QuickActionView.QuickActionScrollListener();
        mGestureDetector = new GestureDetector(context, mScrollListener);
        mAnimationHandler = new QuickActionView.AnimationHandler();
    }

    public QuickActionView.AnimationHandler getAnimationHandler() {
        return mAnimationHandler;
    }

    float getCurX() {
        return mCurX;
    }

    float getCurY() {
        return mCurY;
    }

    int getDistance() {
        return mDistance;
    }

    GestureDetector getGestureDetector() {
        return mGestureDetector;
    }

    float getLastX() {
        return mLastX;
    }

    QuickActionView.QuickActionScrollListener getScrollListener() {
        return mScrollListener;
    }

    Scroller getScroller() {
        return mScroller;
    }

    int getScrollerMsg() {
        return mScrollerMsg;
    }

    void setCurX(float curX) {
        this.mCurX = curX;
    }

    void setCurY(float curY) {
        this.mCurY = curY;
    }

    void setDistance(int distance) {
        this.mDistance = distance;
    }

    void setLastX(float lastX) {
        this.mLastX = lastX;
    }

    void setScrollerMsg(int scrollerMsg) {
        this.mScrollerMsg = scrollerMsg;
    }

    @Override
    public String toString() {
        return "State [mDistance=" + mDistance + ", mLastX=" + mLastX
                + ", mScrollerMsg=" + mScrollerMsg + ", mCurX=" + mCurX
        		+ ", mCurY=" + mCurY + "]";
    }

    /**
     * Floats are compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f differ. mActive
     * and the helper references play no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        State other = (State) obj;
        if (Float.floatToIntBits(mCurX) != Float.floatToIntBits(other.mCurX)) {
            return false;
        }
        if (Float.floatToIntBits(mCurY) != Float.floatToIntBits(other.mCurY)) {
            return false;
        }
        if (mDistance != other.mDistance) {
            return false;
        }
        if (Float.floatToIntBits(mLastX) != Float.floatToIntBits(other.mLastX)) {
            return false;
        }
        if (getScrollerMsg() != other.getScrollerMsg()) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same five fields as equals, so equal states hash equally.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Float.floatToIntBits(mCurX);
        result = prime * result + Float.floatToIntBits(mCurY);
        result = prime * result + mDistance;
        result = prime * result + Float.floatToIntBits(mLastX);
        result = prime * result + getScrollerMsg();
        return result;
    }
}

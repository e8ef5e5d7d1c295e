/*
 * A RelativeLayout used as a single recipient bubble: it draws an optional bubble drawable over
 * its children, adds an extra "invalid" drawable state and picks a scale animation based on
 * selection. setInvalid and setSelected are the entry points that change state. They go through
 * refreshDrawableState (which pushes the merged state into the bubble drawable) and through
 * chooseAnimation (which reads isSelected). getBaseline aligns the bubble on a text child inside
 * its second child, but only after the first layout pass.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fly.app.mail.R;

public class BubbleView extends RelativeLayout {

    private Animation scaleInAnimation;

    private Animation scaleOutAnimation;

    private Drawable bubbleDrawable;

    /**
     * Adds R.attr.invalid to the drawable state when true; changed only through setInvalid.
     */
    private boolean invalid;

    /**
     * Index counted from 1 into the children of the second child; zero or negative makes
     * getBaseline use the default baseline.
     */
    private int baselineChildIndex = -1;

    /**
     * Set by the first onLayout; until then child positions are not known, so getBaseline does not
     * read them.
     */
    private boolean laidOut = false;

    private void initAnimations(Context context) {
        scaleInAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_in);
        scaleOutAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_out);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, ru.pelraro.mailapp.R.styleable.BubbleView, 0, 0);
        TypedArray withIds = getContext().obtainStyledAttributes(attrs, ru.pelraro.mailapp.R.styleable.BubbleViewBaseline);
        try {
            bubbleDrawable = a.getDrawable(0);
            // With no attribute the value stays -1, so getBaseline uses the RelativeLayout
            // default.
            baselineChildIndex = withIds.getInteger(0, -1);
        } finally {
            a.recycle();
            withIds.recycle();
        }
    }

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initAnimations(context);
    }

    /**
     * Returns scale-out while selected and scale-in otherwise; setSelected calls this before the
     * selected flag changes.
     */
    public Animation chooseAnimation() {
        return isSelected() ? scaleOutAnimation : scaleInAnimation;
    }

    protected void applyAnimation() {
        setAnimation(chooseAnimation());
    }

    public void refreshAnimation() {
        applyAnimation();
    }

    /**
     * Refreshes the drawable state only on a real change, so repeated calls with the same value do
     * no work.
     */
    public void setInvalid(boolean isInvalid) {
        if (invalid != isInvalid) {
            this.invalid = isInvalid;
            refreshDrawableState();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The bubble drawable is sized to the whole view and drawn after super.draw, so it sits on
        // top of the children; nothing is drawn when it is absent.
        if (bubbleDrawable != null) {
            bubbleDrawable.setBounds(0, 0, getWidth(), getHeight());
            bubbleDrawable.draw(canvas);
        }
    }

    public void setBaselineChildIndex(int baselineChildIndex) {
        this.baselineChildIndex = baselineChildIndex;
    }

    @Override
    public int getBaseline() {
        // Example: container top 10, its top margin 4, text top 6, text baseline 20 and text top
        // margin 2 give a baseline of 42. Child 1 must be a LinearLayout, and baselineChildIndex -
        // 1 must be a valid index in it.
        if (baselineChildIndex > 0 && laidOut) {
            final LinearLayout firstInnerContainer = (LinearLayout) getChildAt(1);
            final MarginLayoutParams linearLayoutParams = (MarginLayoutParams) firstInnerContainer.getLayoutParams();
            final View textView = firstInnerContainer.getChildAt(baselineChildIndex - 1);
            final MarginLayoutParams textViewParams = (MarginLayoutParams) textView.getLayoutParams();
            final int baseline = firstInnerContainer.getTop() + linearLayoutParams.topMargin +
                    textView.getTop() + textView.getBaseline() + textViewParams.topMargin;
            return baseline;
        }
        return super.getBaseline();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room to write R.attr.invalid.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (invalid) {
            mergeDrawableStates(drawableState, new int[]{R.attr.invalid});
        }
        // The drawable is not one of the view's own backgrounds, so its state is copied by hand
        // each time the state is rebuilt.
        if (bubbleDrawable != null) {
            bubbleDrawable.setState(drawableState);
        }
        return drawableState;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        laidOut = true;
    }

    @Override
    public void setSelected(boolean selected) {
        // The animation is refreshed before super.setSelected, so isSelected still returns the old
        // value: selecting picks scale-in and deselecting picks scale-out. Setting the same value
        // leaves the animation unchanged.
        if (isSelected() != selected) {
            refreshAnimation();
        }
        super.setSelected(selected);
    }
}

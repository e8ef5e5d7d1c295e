/*
 * An image view that implements Checkable: when checked, state_checked is added to its drawable
 * state, and an optional overlay drawable is drawn over the content in dispatchDraw and follows
 * that state. A click toggles with animation by going from performClick through
 * toggleWithAnimation and setCheckedAnimated to setChecked, which refreshes the drawable state and
 * notifies the OnCheckChangedListener once for each real change. disableChecking freezes the state
 * until enableChecking is called. Both the overlay and an optional check animation come from style
 * attributes in init. A delayed start time stops jumpDrawablesToCurrentState from cutting short
 * the overlay's transition.
 */
package ru.pelraro.ui.fragments.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Checkable;
import android.widget.ImageView;

import ru.pelraro.imageloader.RoundedImageView;
import ru.pelraro.mailapp.R;
import ru.pelraro.util.log.Log;

public class CheckedRoundedImageView extends RoundedImageView implements Checkable {
    private static final Log LOG = Log.getLog(CheckedRoundedImageView.class);

    /**
     * Merged into the drawable state in onCreateDrawableState while checked is true.
     */
    private static final int[] checkedStateSet = {android.R.attr.state_checked};

    private OnCheckChangedListener checkChangedListener;
    private Drawable checkedDrawable;
    /**
     * Starts unchecked, matching the drawable state built during construction; with checkable false, every
     * later change is ignored until checking is enabled again.
     */
    private boolean checked = false;
    private boolean checkable = true;
    /**
     * -1 means no animation attribute was given, and playCheckAnimation then does nothing.
     */
    private int animationResId;
    /**
     * Until this time passes, jumpDrawablesToCurrentState leaves the overlay's transition running;
     * an animated change sets it 200 ms ahead.
     */
    private long animationStartTime;
    /**
     * True while the listener is being called; a setChecked made from inside the listener still
     * changes the state but sends no second notification.
     */
    private boolean notifying;

    public interface OnCheckChangedListener {

        void onCheckChanged(boolean checked, View sender);
    }

    public CheckedRoundedImageView(Context context) {
        this(context, null);
    }

    private void playCheckAnimation() {
        if (animationResId != -1) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), animationResId);
            setAnimation(animation);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        Theme theme = context.getTheme();
        // Each styleable is read at index 0, its first attribute: the overlay drawable and the
        // animation resource. Both arrays are recycled in the finally block, even if a read
        // throws.
        TypedArray styledAttrs = theme.obtainStyledAttributes(attrs, R.styleable.CheckedView, 0, 0);
        TypedArray styledAnimationAttrs = theme.obtainStyledAttributes(attrs, R.styleable.CheckAnimation, 0, 0);

        try {
            checkedDrawable = styledAttrs.getDrawable(0);
            animationResId = styledAnimationAttrs.getResourceId(0, -1);
            if (!(checkedDrawable == null)) {
                // Clears the will-not-draw flag so drawing is not skipped, and sets the callback
                // so the overlay's invalidations reach this view, which verifyDrawable accepts.
                setWillNotDraw(false);
                checkedDrawable.setCallback(this);
            }
        } finally {
            styledAttrs.recycle();
            styledAnimationAttrs.recycle();
        }
    }

    public void setCheckedAnimated(boolean checked, boolean animate) {
        if (!checkable) {
            return;
        }
        // Example: an animated change at time T sets the start time to T+200; a change without
        // animation sets it to T.
        animationStartTime = AnimationUtils.currentAnimationTimeMillis() + (animate ? 200 : 0);
        if (animate) {
            // start from the opposite state so that setChecked below always triggers a change
            this.checked = !checked;
            playCheckAnimation();
        }

        setChecked(checked);
    }

    public void setCheckedDrawable(Drawable checkedDrawable) {
        this.checkedDrawable = checkedDrawable;
        // Passing null removes the overlay but leaves the will-not-draw flag cleared.
        if (!(checkedDrawable == null)) {
            setWillNotDraw(false);
            this.checkedDrawable.setCallback(this);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (checkedDrawable != null) {
            // Right and bottom are given as coordinates inset by the padding, so the overlay
            // covers the padded area.
            checkedDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            checkedDrawable.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (checkedDrawable != null) {
            // The overlay takes the view's full drawable state, so a state-list overlay can show
            // its checked look.
            checkedDrawable.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    @TargetApi(11)
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Example: after an animated click at T, a call at T+100 leaves the overlay transitioning,
        // and a call at T+250 jumps it to its end state.
        if (AnimationUtils.currentAnimationTimeMillis() >= animationStartTime && checkedDrawable != null) {
            checkedDrawable.jumpToCurrentState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot, which mergeDrawableStates needs in order to append
        // state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            ImageView.mergeDrawableStates(drawableState, checkedStateSet);
        }

        return drawableState;
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick, so click listeners already see the new state.
        toggleWithAnimation(true);

        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Returns without any change while checking is disabled; setCheckedAnimated makes the same
        // check, so no toggle path gets through.
        if (!checkable) {
            return;
        }
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            // Example: if the listener calls setChecked(false) during a true notification, the
            // state becomes false and is redrawn, but the listener is not called again.
            if (notifying) {
                return;
            }

            notifying = true;
            if (checkChangedListener != null) {
                checkChangedListener.onCheckChanged(this.checked, this);
            }
            notifying = false;
        }
    }

    public CheckedRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckedRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void disableChecking() {
        checkable = false;
    }

    public void enableChecking() {
        checkable = true;
    }

    public void toggleWithAnimation(boolean animate) {
        setCheckedAnimated(!isChecked(), animate);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void toggle() {
        // Toggles without animation and without moving animationStartTime.
        setChecked(!checked);

    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Ignores the superclass result and accepts any drawable, so invalidations and animations
        // of the overlay, which the superclass does not track, still reach this view.
        super.verifyDrawable(who);
        return true;
    }
}

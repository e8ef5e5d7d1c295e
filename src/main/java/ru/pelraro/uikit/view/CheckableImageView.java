/*
 * An image view that holds a checked flag, exposes it as the platform checked drawable state, and
 * can draw an optional overlay drawable on top of its content. The overlay comes from the
 * overlayDrawable attribute at construction, and drawableStateChanged pushes the view's current
 * state set into it, so a state-list overlay follows check changes. setChecked updates the flag,
 * the view tag and the drawable state, then tells a single listener. performClick toggles first
 * when toggleOnClick is set and only then runs the normal click handling.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import ru.pelraro.uikit.R;
import ru.pelraro.util.log.Log;

public class CheckableImageView extends AppCompatImageView implements Checkable
{
    private static final Log log = Log.getLog(CheckableImageView.class);
    /**
     * Merged into the drawable state while checked; onCreateDrawableState reserves one extra slot
     * for it.
     */
    private static final int[] checkedStateSet = {android.R.attr.state_checked};
    /**
     * Starts unchecked, matching the drawable state built during construction.
     */
    private boolean checked = false;
    /**
     * When true, each performClick flips the checked flag before the click listener runs.
     */
    private boolean toggleOnClick = true;
    /**
     * Guards against a listener that calls setChecked again from onCheckChanged: the nested call
     * updates the state but sends no second notification.
     */
    private boolean notifying;
    private Drawable overlayDrawable;
    private OnCheckChangedListener checkChangedListener;

    public interface OnCheckChangedListener
    {
        void onCheckChanged(boolean checked, View checkableView);
    }

    public CheckableImageView(Context context)
    {
        this(context, null);
    }

    public CheckableImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        // Reads only attributes given on the view itself, since both the default style attribute
        // and the default style resource are 0.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CheckableImageView, 0, 0);
        try
        {
            overlayDrawable = ta.getDrawable(R.styleable.CheckableImageView_overlayDrawable);
            if (overlayDrawable != null)
            {
                // Clears the will-not-draw flag so draw passes happen and dispatchDraw can paint
                // the overlay.
                setWillNotDraw(false);
                // The callback lets a state-changing or animated overlay ask this view to redraw;
                // verifyDrawable accepts it.
                overlayDrawable.setCallback(this);
            }
        }
        finally
        {
            ta.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who)
    {
        // Every drawable is treated as belonging to this view
        super.verifyDrawable(who);
        // Returning true lets invalidation requests from the overlay reach this view, although
        // ImageView itself does not know that drawable.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        // Runs after the image has been drawn, so the overlay is painted on top of it.
        super.dispatchDraw(canvas);
        if (overlayDrawable != null)
        {
            // Right and bottom are given as coordinates inset by the padding, so the overlay
            // covers the padded area.
            overlayDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            // Bounds are reset on each draw pass, so the overlay follows size and padding changes
            // without a separate size hook.
            overlayDrawable.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged()
    {
        log.d("drawableStateChanged " + this);
        super.drawableStateChanged();
        if (overlayDrawable != null)
        {
            // Copies the whole state set (pressed, checked and so on) into the overlay so a
            // state-list picks the matching layer; invalidate repaints it.
            overlayDrawable.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    public void setChecked(boolean checked)
    {
        log.d("setChecked " + checked + " " + this);
        // Calls with the current value do nothing: no tag change, no refresh and no callback.
        if (this.checked != checked)
        {
            log.d("setChecked inside " + checked + " " + this);
            if (checked)
            {
                // The tag mirrors the state as a string and replaces any tag set elsewhere.
                setTag("checked_tag");
            }
            else
            {
                setTag("unchecked_tag");
            }
            this.checked = checked;
            // Rebuilds the drawable state through onCreateDrawableState, so the checked state
            // reaches both the image and the overlay.
            refreshDrawableState();
            // A re-entrant call from inside the listener stops here, after the state is already
            // updated.
            if (notifying)
            {
                return;
            }

            notifying = true;
            if (checkChangedListener != null)
            {
                checkChangedListener.onCheckChanged(this.checked, CheckableImageView.this);
            }

            notifying = false;
        }
    }

    @Override
    public boolean isChecked()
    {
        return checked;
    }

    @Override
    public void toggle()
    {
        // Goes through setChecked so the tag, drawable state and listener all update.
        setChecked(!checked);
    }

    public void setToggleOnClick(boolean toggleOnClick)
    {
        this.toggleOnClick = toggleOnClick;
    }

    @Override
    public boolean performClick()
    {
        if (toggleOnClick)
        {
            toggle();
        }
        // Toggling happens before super, so an OnClickListener already sees the new checked value.
        return super.performClick();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace)
    {
        // One extra slot is requested so checkedStateSet fits into the array returned by the
        // parent.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked)
        {
            drawableState = ImageView.mergeDrawableStates(drawableState, checkedStateSet);
        }
        return drawableState;
    }
}

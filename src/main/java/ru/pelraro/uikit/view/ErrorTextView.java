/*
 * A font text view that adds a custom error state to its drawable state while flagged, so
 * state-list resources can show an error look.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.pelraro.uikit.R;

public class ErrorTextView extends FontTextView
{
    private static final int[] errorStateSet = {R.attr.state_error};
    private boolean inError = false;

    public ErrorTextView(Context context)
    {
        this(context, null);
    }

    public ErrorTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ErrorTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setInError(boolean inError)
    {
        this.inError = inError;
        // Makes the view rebuild its state through onCreateDrawableState, adding or dropping the
        // error state.
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace)
    {
        // One extra slot is reserved; mergeDrawableStates writes errorStateSet into this array in
        // place, so its return value is not needed.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (inError)
        {
            TextView.mergeDrawableStates(drawableState, errorStateSet);
        }
        return drawableState;
    }
}

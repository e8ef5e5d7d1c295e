/*
 * A text view with a highlighted flag that switches between two typefaces and text styles and adds
 * a custom highlighted drawable state. Both typefaces and styles are read once from attributes at
 * inflation. setHighlighted then reapplies the matching pair and refreshes the drawable state only
 * when the flag really changes.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.pelraro.uikit.R;
import ru.pelraro.uikit.utils.TypeFaceUtil;

public class HighlightedTextView extends TextView {

    private boolean highlighted = false;
    /**
     * Null when checkedFont is not set; setTypeface with a null typeface uses the default family
     * in the given style.
     */
    private Typeface checkedTypeface;
    private Typeface uncheckedTypeface;
    private int checkedTextStyle = Typeface.NORMAL;
    private int uncheckedTextStyle = Typeface.NORMAL;

    public HighlightedTextView(Context context) {
        this(context, null);
    }

    public HighlightedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    protected boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        // Only a real change reapplies the typeface; readAttributes applies the initial one at
        // inflation.
        if (this.highlighted != highlighted) {
            this.highlighted = highlighted;
            applyHighlightTypeface(highlighted);
            refreshDrawableState();
        }
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        // Both arrays are read from the view's own attributes, without a default style.
        TypedArray highlightedAttributes = context.obtainStyledAttributes(attrs, R.styleable.HighlightedTextView);
        TypedArray fontAttributes = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        if (fontAttributes != null) {
            // The font codes come from the HighlightedTextView attributes; the FontTextView array
            // is only recycled here.
            int checkedFontCode = highlightedAttributes.getInt(R.styleable.HighlightedTextView_checkedFont, -1);
            int uncheckedFontCode = highlightedAttributes.getInt(R.styleable.HighlightedTextView_uncheckedFont, -1);
            // Typefaces are loaded before setHighlighted runs, so the first switch already has
            // them.
            checkedTypeface = loadTypeface(checkedFontCode);
            uncheckedTypeface = loadTypeface(uncheckedFontCode);
            fontAttributes.recycle();
        }

        if (highlightedAttributes != null) {
            checkedTextStyle = highlightedAttributes.getInt(R.styleable.HighlightedTextView_checkedTextStyle, Typeface.NORMAL);
            uncheckedTextStyle = highlightedAttributes.getInt(R.styleable.HighlightedTextView_uncheckedTextStyle, Typeface.NORMAL);
            // A true attribute applies the checked pair through setHighlighted; false equals the
            // initial field, so setHighlighted does nothing.
            setHighlighted(highlightedAttributes.getBoolean(R.styleable.HighlightedTextView_highlighted, false));
            // The explicit call covers the false case, which setHighlighted skipped.
            applyHighlightTypeface(highlighted);
            highlightedAttributes.recycle();
        }
    }

    protected void applyHighlightTypeface(boolean highlighted) {
        if (highlighted) {
            setTypeface(checkedTypeface, checkedTextStyle);
        } else {
            setTypeface(uncheckedTypeface, uncheckedTextStyle);
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot for the highlighted state, which mergeDrawableStates writes into this
        // array in place.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (highlighted) {
            TextView.mergeDrawableStates(drawableState, new int[]{R.attr.state_highlighted});
        }
        return drawableState;
    }

    private Typeface loadTypeface(int fontCode) {
        if (fontCode != -1) {
            // Same code-to-path mapping as the other font views; -1 gives null, the platform
            // default family.
            return TypeFaceUtil.getTypeface(getContext(), "fonts/" + FontTextView.fontFileNameById(fontCode));
        }

        return null;
    }
}

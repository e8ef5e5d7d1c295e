/*
 * An error text view that also applies the font attribute through the edit text's static helper.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

public class FontErrorTextView extends ErrorTextView
{
    public FontErrorTextView(Context context)
    {
        this(context, null);
    }

    public FontErrorTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public FontErrorTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Runs after the parent constructors, so when a font attribute is set this typeface
        // replaces the one set there.
        FontEditText.applyFontFromAttributes(getContext(), this, attrs);
    }
}

/*
 * An autocomplete view with the symbol filter that also sets its typeface from the font attribute:
 * the code indexes Fonts, becomes a file name under fonts/ and is loaded through TypeFaceUtil.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import ru.pelraro.uikit.R;
import ru.pelraro.uikit.utils.TypeFaceUtil;

public class FontAutoCompleteTextView extends FilteredAutoCompleteTextView
{
    public FontAutoCompleteTextView(Context context)
    {
        this(context, null);
    }

    public FontAutoCompleteTextView(Context context, AttributeSet attrs)
    {
        // The platform autocomplete style is the default style attribute handed to the parent.
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public FontAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyFontAttributes(attrs);
    }

    public void applyFontAttributes(AttributeSet attrs)
    {
        // Reads only the view's own attributes, with no default style.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        if (a != null)
        {
            // -1 marks an unset font, which keeps the existing typeface.
            int fontCode = a.getInt(R.styleable.FontTextView_font, -1);
            if (fontCode != -1)
            {
                // For example code 0 gives "fonts/Roboto-Bold.ttf"; out-of-range codes fall back
                // as fontFileNameById decides.
                String fontName = "fonts/" + FontTextView.fontFileNameById(fontCode);
                setTypeface(TypeFaceUtil.getTypeface(getContext(), fontName));
                a.recycle();
            }
        }
    }
}

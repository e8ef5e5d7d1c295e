/*
 * A button whose typeface comes from the font attribute, resolved through Fonts and TypeFaceUtil;
 * the one-argument constructor skips this and keeps the default typeface.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import ru.pelraro.uikit.R;
import ru.pelraro.uikit.utils.TypeFaceUtil;

public class FontButton extends Button
{
    public FontButton(Context context)
    {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs)
    {
        // The platform button style serves as the default style attribute for both the parent and
        // the font lookup.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyFontAttributes(attrs, defStyle);
    }

    public void applyFontAttributes(AttributeSet attrs, int style)
    {
        // style is a default style attribute, so a font set in the theme's button style also
        // applies.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView, style, 0);
        if (a != null)
        {
            int fontCode = a.getInt(R.styleable.FontTextView_font, -1);
            if (fontCode != -1)
            {
                // For example code 3 gives "fonts/Roboto-Light.ttf".
                String fontName = "fonts/" + FontTextView.fontFileNameById(fontCode);
                setTypeface(TypeFaceUtil.getTypeface(getContext(), fontName));
                a.recycle();
            }
        }
    }
}

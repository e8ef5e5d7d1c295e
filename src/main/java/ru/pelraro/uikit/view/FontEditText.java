/*
 * A filtered edit text that applies the font attribute at construction and keeps the resulting
 * path, so reapplyFont can set the same typeface again later.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.pelraro.uikit.R;
import ru.pelraro.uikit.utils.TypeFaceUtil;

public class FontEditText extends FilteredEditText
{
    /**
     * Full path including the "fonts/" prefix, or null when no font attribute was given.
     */
    private String fontPath;

    public FontEditText(Context context)
    {
        this(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        fontPath = applyFontFromAttributes(getContext(), this, attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        fontPath = applyFontFromAttributes(getContext(), this, attrs);
    }

    /**
     * Returns the applied path or null; FontErrorTextView uses it as well.
     */
    public static String applyFontFromAttributes(Context context, TextView that, AttributeSet attrs)
    {
        // Defaults come from the theme's edit text style.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView, android.R.attr.editTextStyle, 0);

        String fontName = null;

        if (a != null)
        {
            int fontCode = a.getInt(R.styleable.FontTextView_font, -1);
            if (fontCode != -1)
            {
                fontName = "fonts/" + FontTextView.fontFileNameById(fontCode);
                that.setTypeface(TypeFaceUtil.getTypeface(context, fontName));
                a.recycle();
            }
        }

        return fontName;
    }

    public void reapplyFont()
    {
        // Does nothing when no font was set at construction.
        if (!TextUtils.isEmpty(fontPath))
        {
            setTypeface(TypeFaceUtil.getTypeface(getContext(), fontPath));
        }
    }
}

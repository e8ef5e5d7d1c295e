/*
 * A calendar cell view whose typeface comes from the font attribute, using the same code-to-file
 * lookup as the other font views.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.roomorama.caldroid.CellView;

import ru.pelraro.uikit.R;
import ru.pelraro.uikit.utils.TypeFaceUtil;

public class FontCellView extends CellView
{
    public FontCellView(Context context)
    {
        this(context, null);
    }

    public FontCellView(Context context, AttributeSet attrs)
    {
        // textViewStyle is the default style attribute for the parent.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontCellView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyFontFromAttributes(getContext(), this, attrs);
    }

    /**
     * Returns the "fonts/<name>.ttf" path it applied, or null when no font attribute is set.
     */
    public static String applyFontFromAttributes(Context context, TextView that, AttributeSet attrs)
    {
        // Defaults come from the theme's edit text style, not from the style given to the
        // constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView, android.R.attr.editTextStyle, 0);

        String fontName = null;

        if (a != null)
        {
            int fontCode = a.getInt(R.styleable.FontTextView_font, -1);
            if (fontCode != -1)
            {
                fontName = "fonts/" + FontTextView.fontFileNameById(fontCode);
                // Being static, this can give a font to any TextView passed in.
                that.setTypeface(TypeFaceUtil.getTypeface(context, fontName));
                a.recycle();
            }
        }

        return fontName;
    }
}

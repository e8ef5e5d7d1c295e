/*
 * A text view that turns font codes from attributes into font file names through Fonts and sets
 * them as typeface with the declared text style. An optional secondary font is used while the text
 * is empty and the main font otherwise, checked again on each text change. Paths are stored as
 * bare file names and get the "fonts/" prefix only in applyFont. With autoHeight on, the height is
 * recomputed from the line count on every size change.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.pelraro.uikit.R;
import ru.pelraro.uikit.utils.TypeFaceUtil;

public class FontTextView extends TextView
{
    /**
     * Bare file name such as "Roboto-Regular.ttf"; null when unset.
     */
    protected String fontPath = null;
    protected String secondaryFontPath = null;
    protected int textStyle = Typeface.NORMAL;
    private boolean autoHeight = false;

    public FontTextView(Context context)
    {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    public static String fontFileName(Fonts font)
    {
        if (font != null)
        {
            // For example ROBOTO_LIGHT_TTF gives "Roboto-Light.ttf"; a null font gives null.
            final StringBuffer buffer = new StringBuffer();
            return buffer.append(font.getFont()).append(".").append("ttf").toString();
        }
        return null;
    }

    public static String fontFileNameById(int fontId)
    {
        StringBuffer buffer = new StringBuffer();
        // Codes outside the enum fall back to index 1, so both 9 and -1 give "Roboto-Regular.ttf".
        if (fontId < 0 || fontId >= Fonts.values().length)
        {
            fontId = 1;
        }
        buffer.append(Fonts.values()[fontId].getFont()).append(".").append("ttf");
        return buffer.toString();
    }

    public void readAttributes(AttributeSet attrs, int defStyle)
    {
        // defStyle lets a font set in the theme style apply too.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView, defStyle, 0);
        if (a != null)
        {
            int fontCode = a.getInt(R.styleable.FontTextView_font, -1);
            if (fontCode != -1)
            {
                fontPath = fontFileNameById(fontCode);
            }

            int secondaryFontCode = a.getInt(R.styleable.FontTextView_secondaryFont, -1);
            if (secondaryFontCode != -1)
            {
                secondaryFontPath = fontFileNameById(secondaryFontCode);
            }

            a.recycle();
        }

        int[] attrsArray = {android.R.attr.textStyle};
        // textStyle is read only from the view's own attributes, without a default style.
        a = getContext().obtainStyledAttributes(attrs, attrsArray);
        if (a != null)
        {
            textStyle = a.getInt(0, Typeface.NORMAL);
            a.recycle();
        }

        // The main font is applied first; the next call swaps in the secondary font if the text is
        // empty at this point.
        applyCurrentFont();
        applyFontForChange(length());
    }

    public void setFontPath(final String newFontPath)
    {
        fontPath = newFontPath;
        // Non-empty text switches back to fontPath, so the new path stays in use after later text
        // changes.
        applyCurrentFont();
    }

    protected void applyCurrentFont()
    {
        applyFont(fontPath, textStyle);
    }

    protected void applyFont(String anyFontPath, int style)
    {
        setTypeface(TypeFaceUtil.getTypeface(getContext(), "fonts/" + anyFontPath), style);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if (autoHeight)
        {
            // For example 3 lines of 20 pixels give a height of 60.
            setHeight(getLineCount() * getLineHeight());
        }
    }

    @Override
    protected void onTextChanged(
            final CharSequence text,
            final int start,
            final int lengthBefore,
            final int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The whole text length decides the font, not the changed range length.
        applyFontForChange(text.length());
    }

    // The secondary font, if set, is used while the text is empty
    private void applyFontForChange(final int lenght)
    {
        // Without a secondary font nothing changes here and the typeface stays as applyCurrentFont
        // set it.
        if (secondaryFontPath != null)
        {
            if (lenght == 0)
            {
                // Empty text shows the secondary font.
                applyFont(secondaryFontPath, textStyle);
            }
            else
            {
                applyFont(fontPath, textStyle);
            }
        }
    }

    /**
     * When enabled, the height is set to the line count times the line height on size changes.
     */
    public void setAutoHeight(final boolean autoHeight)
    {
        this.autoHeight = autoHeight;
    }
}

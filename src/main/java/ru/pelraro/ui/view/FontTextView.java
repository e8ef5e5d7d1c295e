/*
 * A TextView that takes its fonts from Fonts and can switch between two of them: the primary font
 * while it has text, and the secondary font while it is empty. When the view is created, it reads
 * primaryFont, secondaryFont and textStyle, applies the primary font, then applies the length
 * rule. onTextChanged applies that rule again after each edit. Fonts load from assets under fonts/
 * through the TypeFaceUtil cache.
 */
package ru.pelraro.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.pelraro.ui.R;
import ru.pelraro.ui.utils.TypeFaceUtil;

/**
 * This custom widget allows to use ttf fonts in the
 * layout files.
 */
public class FontTextView extends TextView {

    protected String primaryFontName = null;
    protected String secondaryFontName = null;
    protected int textStyle = 0;
    private boolean autoSizeHeight = false;

    public FontTextView(Context context) {
        this(context, null);
    }

    public static String getFontFileName(int ordinal) {
        StringBuffer sb = new StringBuffer();
        // An out-of-range index falls back to Roboto-Regular. Index 0 gives "Roboto-Bold.ttf";
        // index 9 gives "Roboto-Regular.ttf".
        if (ordinal < 0 || ordinal >= Fonts.values().length) {
            ordinal = Fonts.ROBOTO_REGULAR_TTF.ordinal();
        }
        return sb.append(Fonts.values()[ordinal].getFont()).append(".").append("ttf").toString();

    }

    private void updateFontForLength(int length) {
        // Without a secondary font nothing switches, and the font applied at creation stays.
        if (secondaryFontName != null) {
            if (length == 0) {
                applyFont(secondaryFontName, textStyle);
            } else {
                applyFont(primaryFontName, textStyle);
            }
        }
    }

    public void readFontAttributes(AttributeSet attrs, int defStyle) {
        TypedArray sAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView, defStyle, 0);

        if (sAttributes != null) {
            int primaryFont = sAttributes.getInt(R.styleable.FontTextView_primaryFont, -1);
            if (primaryFont != -1) {
                primaryFontName = getFontFileName(primaryFont);
            }
            int secondaryFont = sAttributes.getInt(R.styleable.FontTextView_secondaryFont, -1);
            if (secondaryFont != -1) {
                secondaryFontName = getFontFileName(secondaryFont);
            }
            sAttributes.recycle();
        }
        // textStyle is a platform attribute, read separately and passed along so bold or italic
        // still applies with the custom typeface. 0 means normal.
        sAttributes = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.textStyle});
        if (sAttributes != null) {
            textStyle = sAttributes.getInt(0, 0);
            sAttributes.recycle();
        }
        // The primary font is applied first, then updateFontForLength replaces it with the
        // secondary font if the view starts empty.
        applyCurrentFont();
        updateFontForLength(length());
    }

    protected void applyFont(String typefaceName, int textStyle) {
        // Turns a file name into an asset path, e.g. "Roboto-Light.ttf" becomes
        // "fonts/Roboto-Light.ttf".
        typefaceName = "fonts/" + typefaceName;
        final Typeface typeface = TypeFaceUtil.getTypeface(getContext(), typefaceName);
        setTypeface(typeface, textStyle);
    }

    protected void applyCurrentFont() {
        applyFont(primaryFontName, textStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (autoSizeHeight) {
            // The height is sized to fit all lines. Three lines of 20 px give 60 px.
            int expectedHeight = getLineCount() * getLineHeight();
            setHeight(expectedHeight);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The whole text length decides the font, not the changed span length.
        updateFontForLength(text.length());
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readFontAttributes(attrs, defStyle);
    }

}

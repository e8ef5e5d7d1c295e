/*
 * A radio button that takes a font name and a text style from attributes and applies them as its
 * typeface at construction; it also keeps its current text across an instance-state restore.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import ru.pelraro.uikit.R;
import ru.pelraro.uikit.utils.TypeFaceUtil;

public class FontRadioButton extends RadioButton
{
    /**
     * Raw string of the font attribute, used as a file name under fonts/; null when unset.
     */
    protected String fontName = null;
    protected int textStyle = Typeface.NORMAL;

    public FontRadioButton(Context context)
    {
        this(context, null);
    }

    public FontRadioButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(attrs);
    }

    public void readAttributes(AttributeSet attrs)
    {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView, android.R.attr.radioButtonStyle, 0);
        if (a != null)
        {
            // getString gives the attribute's string form, not a Fonts index as in the other font
            // views.
            fontName = a.getString(R.styleable.FontTextView_font);
            a.recycle();
        }

        // textStyle is a platform attribute, so it is read with its own one-entry array.
        int[] attrsArray = {android.R.attr.textStyle};
        a = getContext().obtainStyledAttributes(attrs, attrsArray);
        if (a != null)
        {
            textStyle = a.getInt(0, Typeface.NORMAL);
            a.recycle();
        }

        applyFont();
    }

    protected void applyFont()
    {
        // Font and style are applied together so a bold or italic request combines with the loaded
        // typeface.
        setFontTypeface(fontName, textStyle);
    }

    protected void setFontTypeface(String name, int style)
    {
        setTypeface(TypeFaceUtil.getTypeface(getContext(), "fonts/" + name), style);
    }


    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        // The text is read before the restore and set back after it, so restored state does not
        // replace it.
        final CharSequence text = getText(); // keep the current text across the state restore
        super.onRestoreInstanceState(state);
        setText(text);
    }
}

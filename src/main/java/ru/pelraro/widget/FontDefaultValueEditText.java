package ru.pelraro.widget;

import android.content.Context;
import android.util.AttributeSet;

import ru.pelraro.uikit.view.FontEditText;

public class FontDefaultValueEditText extends DefaultValueEditText {
    public FontDefaultValueEditText(Context context) {
        this(context, null);
    }

    public FontDefaultValueEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applies the font attribute after the base class has been set up from the same
        // attributes.
        FontEditText.applyFontFromAttributes(getContext(), this, attrs);
    }
}

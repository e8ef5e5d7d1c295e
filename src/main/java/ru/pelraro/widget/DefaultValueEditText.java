package ru.pelraro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field that starts with the value it is declared with.
 */
public class DefaultValueEditText extends AppCompatEditText {
    public DefaultValueEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

import ru.pelraro.widget.PhoneEditor;

/**
 * Phone field of the registration and phone-change screens; {@link PhoneEditor} already sets up
 * formatting and validation in its constructors.
 */
public class RegPhoneEditor extends PhoneEditor {

    public RegPhoneEditor(Context context) {
        super(context);
    }

    public RegPhoneEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegPhoneEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

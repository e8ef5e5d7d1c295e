package ru.pelraro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of social sign-in buttons on the login screen; the screen adds the buttons it offers.
 */
public class SocialAuthButtonsView extends LinearLayout {

    public SocialAuthButtonsView(Context context) {
        this(context, null);
    }

    public SocialAuthButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}

package ru.pelraro.ui.fragments.view.drawer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's drawer container; the expanded drawer of the mail screen builds on it.
 */
public class DrawerLayout extends androidx.drawerlayout.widget.DrawerLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

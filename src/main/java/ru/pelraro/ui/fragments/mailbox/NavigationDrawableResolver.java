/*
 * Supplies a Drawable for navigation each time it is asked.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.graphics.drawable.Drawable;

public interface NavigationDrawableResolver {

    Drawable getNavigationDrawable();
}

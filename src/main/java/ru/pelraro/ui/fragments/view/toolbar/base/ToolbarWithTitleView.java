/*
 * Toolbar view operations that managers call: active state, padding, tint and icon colors, and the
 * title typeface.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.graphics.Typeface;

public interface ToolbarWithTitleView {

    void setActive(boolean active);

    void setPadding(int startPadding, int topPadding, int endPadding, int bottomPadding);

    void setTintColor(int color);

    void setIconColor(int color);

    void setTypeface(Typeface tf);
}

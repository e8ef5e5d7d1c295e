/*
 * Text view that switches to the highlight typeface while pressed or selected, rechecked on every
 * drawable state change.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;

import ru.pelraro.uikit.view.HighlightedTextView;

public class HighlightedOnPressTextView extends HighlightedTextView {

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyHighlightTypeface(isPressed() || isSelected());
    }

    public HighlightedOnPressTextView(Context context) {
        super(context);
    }
}

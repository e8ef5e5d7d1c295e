/*
 * A toggle button with only the context constructor and no behavior of its own.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.widget.ToggleButton;

public class FontToggleButton extends ToggleButton
{
    public FontToggleButton(Context context)
    {
        super(context);
    }
}

/*
 * A clickable span with an empty click action, drawn without underline, whose text color switches
 * between normalColor and selectedColor as setSelected toggles; LinkTouchMovementMethod toggles it
 * while a touch rests on it.
 */
package ru.pelraro.util.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TouchableColorSpan extends ClickableSpan {

    private boolean selected;
    private int normalColor;
    private int selectedColor;

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(selected ? selectedColor: normalColor);
        ds.setUnderlineText(false);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void onClick(View widget) {
    }
}

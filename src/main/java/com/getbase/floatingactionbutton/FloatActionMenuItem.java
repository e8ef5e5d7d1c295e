/*
 * Pairs a floating action button with a requested alpha that can only dim the button, and gives
 * the pair value equality and hashing.
 */
package com.getbase.floatingactionbutton;

import androidx.annotation.FloatRange;

public class FloatActionMenuItem {

    private final FloatingActionButton button;
    private float alpha;

    public FloatActionMenuItem(FloatingActionButton button) {
        this.button = button;
        this.alpha = 1f;
    }

    public void setAlpha(@FloatRange float alpha) {
        this.alpha = alpha;
        // Lowers the button's alpha but never raises it: with the button at 1, setAlpha(0.5) sets
        // it to 0.5, and a later setAlpha(0.8) stores 0.8 while the button stays at 0.5.
        if (button.getAlpha() > alpha)
            button.setAlpha(alpha);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FloatActionMenuItem)) return false;

        FloatActionMenuItem item = (FloatActionMenuItem) o;

        return Float.compare(item.getAlpha(), getAlpha()) == 0
                && (getButton() != null ? getButton().equals(item.getButton()) : item.getButton() == null);

    }

    @Override
    public int hashCode() {
        int result = getButton() != null ? getButton().hashCode() : 0;
        // Both zeros compare equal to +0.0f here and hash to 0, so items that are equal under
        // Float.compare share a hash.
        result = 31 * result + (getAlpha() != +0.0f ? Float.floatToIntBits(getAlpha()) : 0);
        return result;
    }

    public FloatingActionButton getButton() {
        return button;
    }

    public float getAlpha() {
        return alpha;
    }
}

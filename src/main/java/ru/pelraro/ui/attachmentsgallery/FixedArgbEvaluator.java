/*
 * Interpolates between two packed ARGB colours channel by channel in a straight line. It unpacks
 * alpha, red, green and blue from each Integer, mixes each pair by fraction and repacks them.
 * Values that are not Integers fail the cast with ClassCastException.
 */
package ru.pelraro.ui.attachmentsgallery;

import android.animation.TypeEvaluator;

public class FixedArgbEvaluator implements TypeEvaluator {

    private static final FixedArgbEvaluator INSTANCE = new FixedArgbEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = (Integer) startValue;
        int startA = (startColor >> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;

        int endColor = (Integer) endValue;
        int endA = (endColor >> 24) & 0xff;
        int endR = (endColor >> 16) & 0xff;
        int endG = (endColor >> 8) & 0xff;
        int endB = endColor & 0xff;

        // Example: from 0xFF000000 to 0 at fraction 0.5, alpha is 255 + (int)(0.5 * -255) = 128.
        // For fractions between 0 and 1, each channel stays within 0 to 255, so the shifts do not
        // overlap.
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }
}

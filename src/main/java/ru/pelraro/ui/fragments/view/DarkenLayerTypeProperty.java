/*
 * Builds a colour matrix that multiplies red, green and blue by value and keeps alpha, so values
 * below 1 darken.
 */
package ru.pelraro.ui.fragments.view;

import android.graphics.ColorMatrix;

public class DarkenLayerTypeProperty extends BaseLayerTypeProperty {

    @Override
    protected ColorMatrix createColorMatrix(Float value) {
        return new ColorMatrix(new float[] {
                value, 0, 0, 0, 0,
                0, value, 0, 0, 0,
                0, 0, value, 0, 0,
                0, 0,     0, 1, 0
        });
    }
}

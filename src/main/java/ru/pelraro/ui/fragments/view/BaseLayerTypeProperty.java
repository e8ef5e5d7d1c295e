/*
 * Animatable Float property that renders a view through a hardware layer whose paint carries a
 * color filter built by the subclass's createColorMatrix for each value.
 */
package ru.pelraro.ui.fragments.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

public abstract class BaseLayerTypeProperty extends Property<View, Float> {

    /**
     * One paint and one current value belong to the property instance, so a single instance shared
     * by several views reports the last value set on any of them.
     */
    private final Paint layerPaint = new Paint();
    private float currentValue;

    protected abstract ColorMatrix createColorMatrix(Float value);

    public BaseLayerTypeProperty() {
        super(Float.class, "layerType");
    }

    private Paint createLayerPaint(Float value) {
        ColorMatrix colorMatrix = createColorMatrix(value);
        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        layerPaint.reset();
        layerPaint.setColorFilter(filter);
        return layerPaint;
    }

    @Override
    public void set(View view, Float value) {
        currentValue = value;
        view.setLayerType(View.LAYER_TYPE_HARDWARE, createLayerPaint(value));
        ViewCompat.postInvalidateOnAnimation(view);
    }

    @Override
    public Float get(View view) {
        return currentValue;
    }
}

/*
 * Animates a View through a float value: a subclass turns each value into a color matrix, and the
 * matrix is applied as a color filter on the paint of a hardware layer. The last value set is kept
 * in a single field, so get returns it whichever view is passed.
 */
package ru.pelraro.ui.view.property;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

public abstract class BaseLayerTypeProperty extends Property<View, Float> {

	/**
	 * Reused on every set call; reset clears the previous filter and any other settings before the
	 * new filter is applied.
	 */
	private final Paint paint = new Paint();
	private float currentValue;

	protected abstract ColorMatrix createColorMatrix(Float value);

	public BaseLayerTypeProperty() {
		super(Float.class, "layerType");
	}

	private Paint createLayerPaint(Float value) {
		final ColorMatrix matrix = createColorMatrix(value);

		final ColorFilter filter = new ColorMatrixColorFilter(matrix);

		paint.reset();
		paint.setColorFilter(filter);
		return paint;
	}

	@Override
	public void set(View view, Float value) {
		currentValue = value;
		// A new paint is passed on each call so the layer picks up the new filter, and the
		// invalidate makes the view redraw on the next animation frame.
		view.setLayerType(View.LAYER_TYPE_HARDWARE, createLayerPaint(value));
		ViewCompat.postInvalidateOnAnimation(view);
	}

	@Override
	public Float get(View view) {
		return currentValue;
	}
}

/*
 * Darkens a view by scaling red, green and blue by the animated value while alpha stays at 1; for
 * example 0.5 halves each channel and 1 leaves colors unchanged.
 */
package ru.pelraro.ui.view.property;

import android.graphics.ColorMatrix;

public class DarkenLayerTypeProperty extends BaseLayerTypeProperty {

	@Override
	protected ColorMatrix createColorMatrix(Float value) {
		ColorMatrix matrix = new ColorMatrix();

		matrix.set(new float[] {
				value, 0, 0, 0, 0,
				0, value, 0, 0, 0,
				0, 0, value, 0, 0,
				0, 0, 0, 1, 0
		});

		return matrix;
	}
}

package ru.pelraro.ui.view.pulltorefresh;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * The cubic bezier curve (0.4, 0, 0.2, 1) read from a precomputed table, shared by the progress
 * bars of this package.
 */
final class BakedBezierInterpolator implements Interpolator {

    private static final BakedBezierInterpolator INSTANCE = new BakedBezierInterpolator();

    private final Interpolator curve = new FastOutSlowInInterpolator();

    private BakedBezierInterpolator() {
    }

    static BakedBezierInterpolator getInstance() {
        return INSTANCE;
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}

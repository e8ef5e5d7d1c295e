/*
 * Cross-fades between two RoundDrawable layers and keeps typed references to both, so corner
 * radius, margin and matrix can be set on both layers at once. The public constructor orders the
 * layers as from and then to, so from is shown first and to is revealed by the transition.
 */
package ru.pelraro.imageloader;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class TransitionRoundDrawable extends TransitionDrawable {
    private RoundDrawable fromDrawable;
    private RoundDrawable toDrawable;

    public TransitionRoundDrawable(RoundDrawable from, RoundDrawable to) {
        this(new Drawable[] {
                from, to
        });
        this.fromDrawable = from;
        this.toDrawable = to;
    }

    public void setCornerRadius(float cornerRadius) {
        fromDrawable.setCornerRadius(cornerRadius);
        toDrawable.setCornerRadius(cornerRadius);
    }

    public void setMargin(int margin) {
        fromDrawable.setMargin(margin);
        toDrawable.setMargin(margin);
    }

    public void setMatrix(Matrix matrix) {
        fromDrawable.setMatrix(matrix);
        toDrawable.setMatrix(matrix);
    }

    /**
     * Private, so every instance is built from the two RoundDrawable layers that the stored fields
     * point to.
     */
    private TransitionRoundDrawable(Drawable[] drawables) {
        super(drawables);
    }

    public RoundDrawable getFromDrawable() {
        return fromDrawable;
    }

    public RoundDrawable getToDrawable() {
        return toDrawable;
    }
}

/*
 * Account image view whose crop matrix is one matrix owned by this view, also returned as the
 * image matrix, and whose crop places the scaled crop rect in the middle of the view.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

public class AccountListItemImageView extends AccountImageView {

    public AccountListItemImageView(Context context) {
        super(context);
    }

    public AccountListItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void applyCropMatrix(int viewWidth, int viewHeight, RectF normalizeCropRect, float scale) {
        // Maps the crop rect in place and then scales; the translation uses the rect's size after
        // scaling.
        getCropMatrix().mapRect(normalizeCropRect);
        getCropMatrix().postScale(scale, scale);
        // For example, a 200x100 view, a mapped rect of 40x20 and scale 2 give a shift of
        // (200-80)/2 = 60 and (100-40)/2 = 30, centering the scaled rect.
        getCropMatrix().postTranslate((viewWidth - normalizeCropRect.width() * scale) / 2.0f,
                (viewHeight - normalizeCropRect.height() * scale) / 2.0f);
    }

    private final Matrix transformMatrix = new Matrix();

    @Override
    protected final Matrix getCropMatrix() {
        return transformMatrix;
    }

    @Override
    public final Matrix getImageMatrix() {
        return getCropMatrix();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}

package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Thumbnail view of the file picker: shows the image rotated by its EXIF rotation and scaled to
 * cover the view (centre crop), also while the drawable is smaller than the media it stands for.
 */
public class ScalingImageView extends AppCompatImageView {

    private int imageRotation;
    @Nullable
    private Point viewSize;

    public ScalingImageView(Context context) {
        super(context);
    }

    public ScalingImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Switches the view to matrix scaling, which {@link #updateMatrix()} drives. */
    public void initScaling() {
        setScaleType(ScaleType.MATRIX);
    }

    /** Rotation of the image in degrees (0, 90, 180 or 270). */
    public void setImageRotation(int rotation) {
        imageRotation = rotation;
        updateMatrix();
    }

    public int getImageRotation() {
        return imageRotation;
    }

    /** Size of the original media; only kept for reference, the drawable decides the scale. */
    public void setViewSize(@Nullable Point size) {
        viewSize = size;
        updateMatrix();
    }

    @Nullable
    public Point getViewSize() {
        return viewSize;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (getScaleType() != ScaleType.MATRIX || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(imageRotation, dw / 2f, dh / 2f);
        RectF rotated = new RectF(0, 0, dw, dh);
        matrix.mapRect(rotated);
        float scale = Math.max(getWidth() / rotated.width(), getHeight() / rotated.height());
        matrix.postScale(scale, scale);
        matrix.mapRect(rotated, new RectF(0, 0, dw, dh));
        matrix.postTranslate(getWidth() / 2f - rotated.centerX(), getHeight() / 2f - rotated.centerY());
        setImageMatrix(matrix);
    }
}

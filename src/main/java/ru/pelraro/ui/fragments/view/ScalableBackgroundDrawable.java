package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

/**
 * Background picture that covers its bounds (centre crop) instead of stretching.
 * {@link #fitToSize(int, int)} fixes the size the picture is cropped for, e.g. the screen, so
 * the background does not jump when the view is resized by the keyboard.
 */
public class ScalableBackgroundDrawable extends BitmapDrawable {

    private final Matrix matrix = new Matrix();
    private int targetHeight;
    private int targetWidth;

    private ScalableBackgroundDrawable(Context context, Bitmap bitmap) {
        super(context.getResources(), bitmap);
    }

    public static ScalableBackgroundDrawable create(Context context, Bitmap bitmap) {
        return new ScalableBackgroundDrawable(context, bitmap);
    }

    /** Crops for a fixed height and width (in this order) instead of the bounds. */
    public ScalableBackgroundDrawable fitToSize(int height, int width) {
        targetHeight = height;
        targetWidth = width;
        updateMatrix(getBounds());
        invalidateSelf();
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateMatrix(bounds);
    }

    private void updateMatrix(Rect bounds) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        int width = targetWidth > 0 ? targetWidth : bounds.width();
        int height = targetHeight > 0 ? targetHeight : bounds.height();
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        matrix.reset();
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2f, bounds.top);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(getBounds());
        canvas.drawBitmap(bitmap, matrix, getPaint());
        canvas.restore();
    }
}

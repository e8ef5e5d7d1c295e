/*
 * Draws a bitmap clipped to a rounded rectangle: a clamped BitmapShader on an antialiased,
 * filtering Paint fills a rectangle equal to the bounds inset by the margin on each side. The
 * intrinsic size is the bitmap's size, fixed at construction. setMatrix sets the shader's local
 * matrix to place the bitmap inside the shape, and the constant state builds a new drawable from
 * the same bitmap, the current corner radius and the margin.
 */
package ru.pelraro.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class RoundDrawable extends Drawable {

    private static final boolean USE_VIGNETTE = false;
    /**
     * Recomputed only in onBoundsChange; until bounds are set it is empty and draw fills nothing.
     */
    private final RectF mRect = new RectF();
    private final BitmapShader mBitmapShader;
    private final RoundDrawableConstantState mConstantState;
    private final int mWidth;
    private final int mHeight;
    private final Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    private final Paint mPaint;
    private float mCornerRadius;
    /**
     * Read only when bounds change, so setMargin moves the shape only at the next onBoundsChange.
     */
    private int mMargin;


    public RoundDrawable(BitmapDrawable drawable, float cornerRadius, int margin) {
        this(drawable.getBitmap(), cornerRadius, margin);
    }

    @Override
    public void draw(Canvas canvas) {
        // With an identity matrix the bitmap is painted at its own pixel size from the canvas
        // origin, and CLAMP stretches its edge pixels across any area beyond it.
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public ConstantState getConstantState() {
        return mConstantState;
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    public int getMargin() {
        return mMargin;
    }

    public Matrix getMatrix() {
        return mMatrix;
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    public RectF getRect() {
        return mRect;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Bounds of 0,0,100,100 with a margin of 4 give a drawing rectangle of 4,4,96,96.
        mRect.set(bounds.left + mMargin, bounds.top + mMargin,
                bounds.right - mMargin, bounds.bottom - mMargin);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        // Triggers a redraw so the new radius shows without a bounds change.
        invalidateSelf();
    }

    public void setMargin(int margin) {
        this.mMargin = margin;
    }

    public void setMatrix(Matrix matrix) {
        // Keeps its own copy for getMatrix and also applies the matrix to the shader.
        mMatrix.set(matrix);
        mBitmapShader.setLocalMatrix(matrix);
    }

    public RoundDrawable(Bitmap bitmap, float cornerRadius, int margin) {

        mCornerRadius = cornerRadius;

        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmap = bitmap;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setShader(mBitmapShader);

        mMargin = margin;

        mWidth = bitmap.getWidth();
        mHeight = bitmap.getHeight();

        mConstantState = new RoundDrawableConstantState();
    }

    private class RoundDrawableConstantState extends ConstantState {

        @Override
        public int getChangingConfigurations() {
            // Reports no configuration changes that would require a rebuild.
            return 0;
        }

        @Override
        public Drawable newDrawable() {
            // Only the bitmap, corner radius and margin carry over; the matrix, alpha and color
            // filter stay at their defaults in the new drawable.
            return new RoundDrawable(mBitmap, getCornerRadius(), mMargin);
        }

    }

}

/*
 * Draws a bitmap into the drawable's bounds, either as a plain stretched bitmap or, when the paint
 * carries a shader, as a rounded rectangle or circle filled by that shader. A bounds change only
 * sets a dirty flag. draw then calls updateDrawRect, which recomputes the destination rectangle,
 * circle radius and shader matrix once per change. Placement inside the bounds comes from
 * calculateDestRect, which a subclass must override. Alpha, dither, filtering and the color filter
 * all go to one shared Paint and trigger a redraw.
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
import android.graphics.drawable.Drawable;
import android.view.Gravity;

public abstract class RoundedBitmapDrawable extends Drawable {
    Bitmap bitmap;
    private Paint paint = new Paint();
    Rect destRect = new Rect();
    private RectF destRectF = new RectF();
    private float cornerRadius;
    private BitmapShader shader;
    private Matrix shaderMatrix;
    private int intrinsicWidth;
    private int intrinsicHeight;
    private boolean boundsDirty;
    private boolean isCircle;
    private int shapeType;

    /**
     * Uses integer division: intrinsic sizes 81 by 120 give 40, not 40.5. updateDrawRect later
     * replaces this value with a float radius.
     */
    private void computeCircleRadius() {
        cornerRadius = Math.min(this.intrinsicHeight, this.intrinsicWidth) / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        // With no bitmap nothing is drawn, and dirty bounds wait for a later draw to be
        // recomputed.
        if (bitmap == null) {
            return;
        }

        updateDrawRect();

        // Without a shader the corners cannot be clipped, so the bitmap is only stretched into
        // destRect.
        if (paint.getShader() == null) {
            canvas.drawBitmap(bitmap, null, destRect, paint);
        } else {
            canvas.drawRoundRect(destRectF, cornerRadius, cornerRadius, paint);
        }
    }

    void updateDrawRect() {
        // Skipped unless onBoundsChange has run since the last recompute.
        if (boundsDirty) {
            if (isCircle) {
                int dimen = Math.min(intrinsicWidth, intrinsicHeight);
                calculateDestRect(shapeType, dimen, dimen, getBounds(), destRect);
                // For a circle, a square of the smaller intrinsic side is placed and then trimmed
                // to a centred square. A 200 by 100 destRect gives minDimen 100, insetX 50 and
                // insetY 0, which leaves a 100 by 100 square with radius 50.
                final int minDimen = Math.min(destRect.width(), destRect.height());
                final int insetX = Math.max(0, (destRect.width() - minDimen) / 2);
                final int insetY = Math.max(0, (destRect.height() - minDimen) / 2);
                destRect.inset(insetX, insetY);
                cornerRadius = minDimen * 0.5f;
            } else {
                calculateDestRect(shapeType, intrinsicWidth, intrinsicHeight, getBounds(), destRect);
            }

            destRectF.set(destRect);

            if (shader != null) {
                // Maps the bitmap onto the destination. A 50 by 50 bitmap drawn into a 100 by 100
                // rect at (10, 20) is scaled by 2 on each axis and then moved to (10, 20). The
                // scale is pre-concatenated, so it applies before the translation.
                shaderMatrix.setTranslate(destRectF.left, destRectF.top);
                shaderMatrix.preScale(destRectF.width() / bitmap.getWidth(),
                        destRectF.height() / bitmap.getHeight());
                shader.setLocalMatrix(shaderMatrix);
                paint.setShader(shader);
            }


            boundsDirty = false;
        }
    }

    /**
     * Subclasses must override this. This version throws UnsupportedOperationException, which
     * would surface on the first draw after a bounds change.
     */
    void calculateDestRect(int shapeType, int intrinsicWidth, int intrinsicHeight, Rect bounds,
            Rect outRect) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        // Returns OPAQUE only when all of these hold: the gravity is Gravity.FILL, the shape is
        // not a circle, the bitmap exists and has no alpha channel, the paint alpha is 255, and
        // the corner radius is no more than 0.05. Otherwise it returns TRANSLUCENT.
        return (shapeType != Gravity.FILL || isCircle || !(bitmap != null && !bitmap.hasAlpha() &&
                                                          paint.getAlpha() >= 255 &&
                                                          !hasVisibleCorner(cornerRadius))) ?
                PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (isCircle) {
            computeCircleRadius();
        }
        // The recompute waits for the next draw instead of running here.
        boundsDirty = true;
    }

    @Override
    public void setAlpha(int alpha) {
        // An unchanged alpha returns early, so no needless invalidate happens.
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
        paint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        paint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    private static boolean hasVisibleCorner(float radius) {
        // Radii at or below 0.05 count as square corners for the opacity check.
        return radius > 0.05f;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public ColorFilter getColorFilter() {
        return paint.getColorFilter();
    }
}

/*
 * Transforming image view for an attachment image that carries a rotation in degrees. Every
 * transform starts from createInitialTransformMatrix, a rotation about the origin, and is then
 * fitted to the view. getFullScreenMatrix fits the whole rotated image; onSizeChanged instead
 * keeps the part of the image that was visible before the resize and fits that part to the new
 * size.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class AttachImageView extends ImageTransformerView {

    private int mRotate;

    public AttachImageView(Context context) {
        super(context);
    }

    public AttachImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Matrix getFullScreenMatrix() {
        float width = getWidth();
        float height = getHeight();
        Matrix initialTransform = createInitialTransformMatrix();
        RectF transformedBounds = getTransformedDrawableBounds(initialTransform);
        Matrix transform = new Matrix();
        // For example, a 400x200 image rotated 90 degrees has bounds (-200, 0, 0, 400); fitting
        // that into a 1000x1000 view scales by 2.5 to 500x1000 and shifts it to start at x 250.
        transform.setRectToRect(transformedBounds, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        initialTransform.postConcat(transform);
        return initialTransform;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        RectF oldBounds = new RectF(0, 0, oldw, oldh);
        RectF bounds = new RectF(0, 0, w, h);
        RectF drawableBounds = getDrawableBounds();
        // The old view rect is mapped into image space with the current transform, so the resize
        // keeps showing the same image region.
        RectF visibleImageRect = getVisibleImageRect(oldBounds, drawableBounds);

        Matrix transformMatrix = new Matrix();
        transformMatrix.setRectToRect(visibleImageRect, bounds, Matrix.ScaleToFit.CENTER);
        Matrix newTransformMatrix = createInitialTransformMatrix();
        newTransformMatrix.postConcat(transformMatrix);
        setTransformMatrix(newTransformMatrix);
    }

    private RectF getVisibleImageRect(RectF oldBounds, RectF drawableBounds) {
        RectF visibleImageArea = new RectF(oldBounds);
        RectF imageRect = new RectF(drawableBounds);
        imageRect.offsetTo(0, 0);
        Matrix inverseTransform = getInverseTransformMatrix();
        inverseTransform.mapRect(visibleImageArea);
        // Clipping to the image drops empty margins around it; when they do not overlap, intersect
        // leaves the rect unchanged.
        visibleImageArea.intersect(imageRect);
        Matrix transformMatrix = createInitialTransformMatrix();
        // The clipped region is rotated again so it lines up with the rotated image that the new
        // transform starts from.
        transformMatrix.mapRect(visibleImageArea);
        return visibleImageArea;
    }

    private RectF getTransformedDrawableBounds(Matrix transform) {
        RectF drawableBounds = getDrawableBounds();
        transform.mapRect(drawableBounds);
        return drawableBounds;
    }

    private Matrix getInverseTransformMatrix() {
        Matrix inverseTransform = new Matrix();
        Matrix transformMatrix = getTransformMatrix();
        transformMatrix.invert(inverseTransform);
        return inverseTransform;
    }

    private RectF getDrawableBounds() {
        Drawable drawable = getDrawable();
        // Without a drawable the bounds are an empty rect at the origin.
        int drawableWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int drawableHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        return new RectF(0, 0, drawableWidth, drawableHeight);
    }

    private Matrix createInitialTransformMatrix() {
        Matrix initialTransform = new Matrix();
        initialTransform.postRotate(mRotate);
        return initialTransform;
    }


    public void setDrawable(BitmapDrawable bitmapDrawable, int mRotate) {
        this.mRotate = mRotate;
        super.setDrawable(bitmapDrawable);
    }
}

/*
 * Image view that rebuilds its image matrix whenever its frame is set, using ImageResizeUtils with
 * the drawable's intrinsic size, the new frame size and the stored rotation.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import ru.pelraro.uikit.view.RecyclingImageView;
import ru.pelraro.utils.resize.ImageResizeUtils;

/**
 * The view, that automatically applies scale to the image content considering the image rotation
 */
public class AutoRotateImageView extends RecyclingImageView {

    public AutoRotateImageView(Context context) {
        super(context);
    }

    public AutoRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int rotation;

    public int getImageRotation() {
        return rotation;
    }

    private Matrix computeImageMatrix(int left, int top, int right, int bottom) {
        // A missing drawable counts as a 0x0 image.
        final int imageWidth = getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth();
        final int imageHeight = getDrawable() != null ? getDrawable().getIntrinsicHeight() : 0;

        return ImageResizeUtils.createFitMatrix(imageWidth, imageHeight,
                right - left, bottom - top, getImageRotation());
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // The matrix is built from the incoming frame before super.setFrame applies it, so it
        // matches the new size rather than the old one.
        setImageMatrix(computeImageMatrix(l, t, r, b));
        return super.setFrame(l, t, r, b);
    }
}

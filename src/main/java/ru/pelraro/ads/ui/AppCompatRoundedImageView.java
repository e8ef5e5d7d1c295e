/*
 * An image view that rounds the corners of the bitmap or vector images it is given, using a radius
 * from the layout attribute or from code. setImageDrawable takes the bitmap of a BitmapDrawable,
 * or renders a VectorDrawable into a new bitmap, and wraps it in a RoundedBitmapDrawable before
 * passing it to the parent view; other drawables pass through unchanged. setCornerRadius only
 * stores the radius, so applyRoundedCorners must be called afterwards to change the image already
 * shown.
 */
package ru.pelraro.ads.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import ru.pelraro.ads.R;
import ru.pelraro.imageloader.FramedImageView;

public class AppCompatRoundedImageView extends FramedImageView {
    /**
     * Radius in pixels; 0, the attribute default, leaves the corners square.
     */
    private float cornerRadius;

    /**
     * This constructor reads no attributes, so the radius stays 0 until setCornerRadius is called.
     */
    public AppCompatRoundedImageView(Context context) {
        super(context);
    }

    public AppCompatRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = null;
        try {
            // getDimension returns the value already converted to pixels, so a dp value from XML
            // arrives scaled for the screen density.
            a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AppCompatRoundedImageView, 0, 0);
            this.cornerRadius = a.getDimension(R.styleable.AppCompatRoundedImageView_cornerRadius, 0);
        } finally {
            // The TypedArray is recycled even if reading throws; a is still null only if
            // obtainStyledAttributes itself failed.
            if (a != null) a.recycle();
        }
    }

    private RoundedBitmapDrawable createRoundedDrawable(@NonNull Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    @NonNull
    private Bitmap vectorToBitmap(@NonNull VectorDrawable vectorDrawable) {
        // The bitmap takes the vector's intrinsic size, so a 24dp icon becomes a bitmap 24dp wide
        // and high in pixels.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the canvas before draw, or the vector is drawn into an empty
        // rectangle.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A BitmapDrawable that holds no bitmap falls through and is shown unrounded by the
            // last call.
            if (bitmap != null) {
                super.setImageDrawable(createRoundedDrawable(bitmap));
                return;
            }
        }

        if (drawable instanceof VectorDrawable) {
            Bitmap bitmap = vectorToBitmap((VectorDrawable) drawable);
            super.setImageDrawable(createRoundedDrawable(bitmap));
            return;
        }

        // Null and every other drawable type are shown as they are, without rounding.
        super.setImageDrawable(drawable);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Rounds the current drawable with the radius in force now: one rounded earlier takes the new
     * radius, any other is set again.
     */
    public void applyRoundedCorners() {
        Drawable drawable = getDrawable();
        // A drawable rounded earlier only needs the new radius, so no new wrapper is built.
        if (drawable instanceof RoundedBitmapDrawable) {
            ((RoundedBitmapDrawable) drawable).setCornerRadius(cornerRadius);
            return;
        }
        // A plain drawable goes back through setImageDrawable so that it gets wrapped; null just
        // stays null.
        setImageDrawable(drawable);
    }
}

/*
 * Image view that turns bitmap and vector drawables into rounded bitmap drawables with a corner
 * radius read from XML or set in code. setImageDrawable rasterizes a vector drawable to a bitmap
 * first, wraps any bitmap with createRoundedDrawable, and passes other drawables through
 * unchanged.
 */
package ru.pelraro.ui.fragments.view;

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

import ru.pelraro.imageloader.FramedImageView;
import ru.pelraro.mailapp.R;

public class AppCompatRoundedImageView extends FramedImageView {
    private float cornerRadius;

    /**
     * This constructor skips readAttributes, so the radius stays 0 until setCornerRadius is
     * called.
     */
    public AppCompatRoundedImageView(Context context) {
        super(context);
    }

    public AppCompatRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatRoundedImageView(final Context context, final AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        readAttributes(attributeSet);
    }

    private void readAttributes(final AttributeSet attributeSet) {
        TypedArray typedArray = null;
        try {
            typedArray = getContext().getTheme().obtainStyledAttributes(attributeSet,
                                                                        R.styleable.w, 0, 0);
            // Index 0 of the styleable w is read as a dimension in pixels, with 0 when the
            // attribute is absent; the finally block recycles the array even if reading throws.
            cornerRadius = typedArray.getDimension(0, 0);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    private RoundedBitmapDrawable createRoundedDrawable(@NonNull Bitmap bitmap) {
        final RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        roundedBitmapDrawable.setCornerRadius(cornerRadius);
        return roundedBitmapDrawable;
    }

    @NonNull
    private Bitmap vectorToBitmap(@NonNull VectorDrawable vectorDrawable) {
        // The bitmap takes the vector's intrinsic size, which must be positive, since createBitmap
        // rejects zero or negative dimensions.
        final Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void setImageDrawable(@Nullable final Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A bitmap drawable without a bitmap falls through and is passed on unchanged.
            if (bitmap != null) {
                super.setImageDrawable(createRoundedDrawable(bitmap));
                return;
            }
        } else if (drawable instanceof VectorDrawable) {
            super.setImageDrawable(createRoundedDrawable(vectorToBitmap((VectorDrawable) drawable)));
            return;
        }
        super.setImageDrawable(drawable);
    }

    public void setCornerRadius(float cornerRadius) {
        // Only drawables created after this call get the new radius; the current drawable keeps
        // the radius it was built with.
        this.cornerRadius = cornerRadius;
    }

}

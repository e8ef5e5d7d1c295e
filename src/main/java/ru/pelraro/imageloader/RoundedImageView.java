/*
 * Shows images in a FramedImageView as RoundDrawable instances. Bitmaps, bitmap resources and
 * BitmapDrawables are converted on the way in, and round and cross-fade drawables get the view's
 * corner radius and margin. Radius and margin come from XML attributes or setters. A radius of -1
 * means the view width is used, so setFrame applies the radius again whenever the frame changes.
 * The image matrix lives inside the round drawables: getImageMatrix and setImageMatrix read and
 * write it there, and configureMatrix fits each cross-fade layer separately. onBitmapSet and
 * onTransitionDrawableSet are empty hooks for subclasses.
 */
package ru.pelraro.imageloader;

import com.fly.app.mail.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class RoundedImageView extends FramedImageView {

    /**
     * A value of -1 means the view width is used as the radius.
     */
    private float cornerRadius = 0;
    private int margin = 0;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = getContext().getTheme()
                            .obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0);

            // A missing radius attribute gives -1, the width-based radius; a missing margin gives
            // 2 pixels.
            cornerRadius = typedArray.getDimension(R.styleable.RoundedImageView_imageCornerRadius, -1);
            margin = typedArray.getDimensionPixelOffset(R.styleable.RoundedImageView_imageMargin, 2);
        } finally {
            if (typedArray != null) {
                // Recycled in finally, so the TypedArray is released even if reading a dimension
                // throws.
                typedArray.recycle();
            }
        }
    }

    public void setMargin(int margin) {
        // Only drawables set after this call get the new margin; setFrame updates the current
        // drawable's radius but not its margin.
        this.margin = margin;
        requestLayout();
    }

    public void setCornerRadius2(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        requestLayout();
    }

    void applyRoundDrawable(RoundDrawable drawable) {
        // getImageMatrix returns the current RoundDrawable's matrix when there is one, so the new
        // drawable keeps the old positioning. Calling super skips this class's setImageDrawable,
        // so the radius and margin given to the constructor stay.
        drawable.setMatrix(getImageMatrix());
        super.setImageDrawable(drawable);
    }

    @Override
    public void draw(Canvas canvas) {
        if (((getDrawable() instanceof RoundDrawable) || (getDrawable() instanceof TransitionRoundDrawable)) &&
                isMatrixScaleType()) {
            // With a matrix scale type, the round drawable's bounds are reset to the full view
            // size before every draw.
            getDrawable().setBounds(0, 0, getWidth(), getHeight());
        }
        super.draw(canvas);
    }

    @Override
    public Matrix getImageMatrix() {
        if (getDrawable() instanceof RoundDrawable) {
            return ((RoundDrawable) getDrawable()).getMatrix();
        }
        return super.getImageMatrix();
    }

    @Override
    protected void configureMatrix(Drawable drawable, int bitmapWidth, int bitmapHeight) {
        if (drawable instanceof TransitionRoundDrawable) {
            TransitionRoundDrawable trd = (TransitionRoundDrawable) drawable;
            // Each layer is fitted in turn, and getCropMatrix is read right after that layer's own
            // super call, so each layer gets the matrix computed for it.
            super.configureMatrix(trd.getFromDrawable(), bitmapWidth, bitmapHeight);
            trd.getFromDrawable().setMatrix(getCropMatrix());
            super.configureMatrix(trd.getToDrawable(), bitmapWidth, bitmapHeight);
            trd.getToDrawable().setMatrix(getCropMatrix());
        } else {
            super.configureMatrix(drawable, bitmapWidth, bitmapHeight);
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean result = super.setFrame(l, t, r, b);
        // The radius is applied again only when the frame changed. With the -1 setting, a view
        // resized to 120 pixels wide gives its drawable a radius of 120.
        if (result) {
            Drawable d = getDrawable();
            if (d instanceof RoundDrawable) {
                ((RoundDrawable) d).setCornerRadius(getEffectiveCornerRadius());
            } else if (d instanceof TransitionRoundDrawable) {
                ((TransitionRoundDrawable) d).setCornerRadius(getEffectiveCornerRadius());
            }
        }
        return result;
    }

    protected void onBitmapSet(Bitmap bitmap) {

    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Null bitmaps and the view's own drawing-cache bitmap are ignored, and the current
        // drawable stays.
        if (bitmap == null || (getDrawingCache() != null &&
                               getDrawingCache().equals(bitmap))) {
            return;
        }

        RoundDrawable drawable = new RoundDrawable(bitmap, getEffectiveCornerRadius(), margin);
        applyRoundDrawable(drawable);
        // Here the hook runs after the drawable is applied; in the BitmapDrawable branch of
        // setImageDrawable it runs before.
        onBitmapSet(drawable.getBitmap());
    }

    protected void onTransitionDrawableSet(TransitionRoundDrawable drawable) {
    }

    public float getEffectiveCornerRadius() {
        // Before the first layout getWidth returns 0, so a width-based radius starts at 0 until
        // setFrame updates it.
        return cornerRadius == -1 ? getWidth() : cornerRadius;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Passing the drawable already shown does nothing.
        if (getDrawable() != null && getDrawable().equals(drawable)) {
            return;
        }

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // A BitmapDrawable without a bitmap is shown unchanged, since there is nothing to
            // round.
            if (bitmapDrawable.getBitmap() == null) {
                super.setImageDrawable(drawable);
            } else {
                Bitmap bmp = bitmapDrawable.getBitmap();
                onBitmapSet(bmp);
                applyRoundDrawable(new RoundDrawable(bmp, getEffectiveCornerRadius(), margin));
            }
        } else if (drawable instanceof TransitionRoundDrawable) {
            TransitionRoundDrawable trd = (TransitionRoundDrawable) drawable;
            onTransitionDrawableSet(trd);
            // Any radius and margin set by the drawable's creator are overwritten with this view's
            // values, including the 0 values from the cross-fade transition.
            trd.setCornerRadius(getEffectiveCornerRadius());
            trd.setMargin(margin);
            super.setImageDrawable(drawable);
        } else if (drawable instanceof RoundDrawable) {
            RoundDrawable trd = (RoundDrawable) drawable;
            trd.setCornerRadius(getEffectiveCornerRadius());
            trd.setMargin(margin);
            super.setImageDrawable(drawable);
        } else {
            super.setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        // The matrix is stored in the round drawable rather than the ImageView, matching
        // getImageMatrix.
        if (getDrawable() instanceof RoundDrawable) {
            ((RoundDrawable) getDrawable()).setMatrix(matrix);
        } else if (getDrawable() instanceof TransitionRoundDrawable) {
            ((TransitionRoundDrawable) getDrawable()).setMatrix(matrix);
        } else {
            super.setImageMatrix(matrix);
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (getDrawable() != null && getDrawable().equals(getResources().getDrawable(resId))) {
            return;
        }
        // BitmapFactory returns null for resources it cannot decode as a bitmap, such as vector or
        // shape drawables. Those resources take the normal ImageView path.
        Bitmap resource = BitmapFactory.decodeResource(getResources(), resId);
        if (resource != null) {
            RoundDrawable drawable =
                    new RoundDrawable(resource, getEffectiveCornerRadius(), margin);
            applyRoundDrawable(drawable);
            onBitmapSet(drawable.getBitmap());
        } else {
            super.setImageResource(resId);
        }
    }
}

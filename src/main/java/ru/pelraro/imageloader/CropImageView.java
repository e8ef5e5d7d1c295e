/*
 * An image view that, when its scale type is MATRIX, scales and centres its drawable to cover the
 * whole view, optionally zoomed by a crop factor. Whenever the frame is set, or a drawable arrives
 * after measuring, configureMatrix resets the matrix. computeCropMatrix then chooses the larger of
 * the width and height ratios, and applyCropMatrix scales and centres by that ratio. Crop
 * attributes are read only if the scale type is already MATRIX at construction. The matrix is one
 * static instance shared by every CropImageView.
 */
package ru.pelraro.imageloader;

import com.fly.app.mail.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import ru.pelraro.uikit.view.RecyclingImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "CropImageView", logLevel = Level.D)
public class CropImageView extends RecyclingImageView {

    private static final Log log = Log.getLog(CropImageView.class);
    /**
     * This matrix is shared by all instances, so it is reset and rebuilt before each use and
     * applied immediately after.
     */
    private final static Matrix cropMatrix = new Matrix();

    private boolean cropEnabled = false;
    /**
     * Used only while cropEnabled is true; otherwise the factor is 1.0.
     */
    private float cropFactor = 1.0f;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.a);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Views in other scale types never read crop attributes and keep the defaults.
        if (isMatrixScaleType()) {
            readAttributes(attrs);
        }
    }

    /**
     * Reads the "avatar_crop_factor" preference string, which defaults to "1.35". A value that
     * does not parse, such as "abc", also gives 1.35.
     */
    private float loadCropFactor(Context context) {
        try {
            String factorString = PreferenceManager.getDefaultSharedPreferences(context).getString("avatar_crop_factor", "1.35");
            return Float.parseFloat(factorString);
        } catch (NumberFormatException e) {
            return 1.35f;
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray values = null;
        try {
            values = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CropImageView, 0, 0);
            cropEnabled = values.getBoolean(R.styleable.CropImageView_cropEnabled, false);
            // The attribute wins when set; the preference is read each time, but only serves as
            // the fallback.
            cropFactor = values.getFloat(R.styleable.CropImageView_cropFactor, loadCropFactor(getContext()));
        } finally {
            if (values != null) {
                values.recycle();
            }
        }
    }

    protected Matrix getCropMatrix() {
        return cropMatrix;
    }

    /**
     * Scales, then maps cropRect through the matrix so it becomes the scaled drawable size. The
     * offset is then computed from that size, which centres the image and pushes any overflow
     * equally off both sides.
     */
    protected void applyCropMatrix(int width, int height, RectF cropRect, float scale) {
        getCropMatrix().postScale(scale, scale);
        getCropMatrix().mapRect(cropRect);
        getCropMatrix().postTranslate((width - cropRect.width()) / 2, (height - cropRect.height()) / 2);
    }

    /**
     * Example: a 200x100 view, a 100x100 drawable and factor 1.35. The target is 270x135, so the
     * ratios are 2.7 and 1.35 and the scale is 2.7. cropRect becomes 270x270, and the translation
     * is (200-270)/2 = -35 and (100-270)/2 = -85.
     */
    public void computeCropMatrix(int width, int height, int layoutWidth, int layoutHeight, float factor) {
        float viewWidth = width * factor;
        float viewHeight = height * factor;

        // If any size is zero or negative, nothing is applied and the matrix stays at the identity
        // from the reset.
        if ((viewWidth > 0) && (layoutWidth > 0) && (viewHeight > 0) && (layoutHeight > 0)) {
            RectF cropRect = new RectF(0, 0, layoutWidth, layoutHeight);
            float scaleWidth = viewWidth / cropRect.width();
            float scaleHeight = viewHeight / cropRect.height();
            float scale = scaleWidth >= scaleHeight ? scaleWidth : scaleHeight;

            applyCropMatrix(width, height, cropRect, scale);
        }
    }

    protected boolean isMatrixScaleType() {
        return getScaleType() == ImageView.ScaleType.MATRIX;
    }

    /**
     * The drawable's intrinsic size stands for the content size; a null drawable gives 0, which
     * leaves the identity matrix.
     */
    protected void configureMatrix(Drawable drawable, int width, int height) {
        int layoutWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int layoutHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        getCropMatrix().reset();
        computeCropMatrix(width, height, layoutWidth, layoutHeight, cropEnabled ? cropFactor : 1.0f);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (isMatrixScaleType()) {
            configureMatrix(getDrawable(), r - l, b - t);
            setImageMatrix(getCropMatrix());
        }
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Before measuring there is no size to fit, so setFrame configures the matrix later
        // instead.
        if (isMatrixScaleType() && getDrawable() != null && getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            configureMatrix(getDrawable(), getMeasuredWidth(), getMeasuredHeight());
            setImageMatrix(getCropMatrix());
        }
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        // Requests layout so the matrix is rebuilt with the new factor on the next frame.
        requestLayout();
    }

}

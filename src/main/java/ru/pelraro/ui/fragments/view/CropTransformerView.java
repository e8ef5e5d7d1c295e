/*
 * Keeps a square crop area centred in the view, fits the image transform to it, and draws a dimmed
 * overlay with a circular or square hole over the content. When setStartSize runs, the crop rect
 * is reset to the centred square. With no previous rect, the matrix is then scaled so the image's
 * shorter mapped side equals the crop width and centred on the crop. Otherwise the matrix is
 * shifted and scaled by the change from previousRect to cropRect. clearData empties previousRect,
 * which forces a full refit next time. Instance state carries the matrix values and previousRect.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import ru.pelraro.android_utils.SdkUtils;

public class CropTransformerView extends ImageTransformerView {

    /**
     * Square the image is fitted into, set only from getSquareRect; it is also the border rect the
     * base class works against.
     */
    private RectF cropRect;
    /**
     * Crop rect as of the last applyCropTransform; empty means the next call does a full fit
     * instead of a relative adjustment.
     */
    private RectF previousRect;
    private Paint overlayPaint;
    private Paint borderPaint;
    /**
     * 0 selects a circular hole (isCircleShape); any other value gives a square hole.
     */
    private int cropShape;

    public CropTransformerView(Context context) {
        this(context, null);
    }

    public CropTransformerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropTransformerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(context);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        cropRect = new RectF();
        previousRect = new RectF();

        overlayPaint = new Paint();
        overlayPaint.setColor(ContextCompat.getColor(getContext(), R.color.overlay));
        overlayPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        borderPaint = new Paint();
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.overlay));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(3);
    }

    @Override
    protected RectF getBorderRect() {
        return cropRect;
    }

    @Override
    protected void moveToCenter() {
        applyCropTransform();
        checkBorders();
    }

    @Override
    protected void setStartSize() {
        resetCropRect();
        applyCropTransform();
    }

    @Override
    public float getSize() {
        return cropRect.width();
    }

    @Override
    protected float getMinSize(RectF rect) {
        // Shorter side of the rect; abs keeps lengths positive for inverted rects, e.g.
        // (0,0,400,300) gives 300.
        return Math.min(Math.abs(rect.top - rect.bottom), Math.abs(rect.right - rect.left));
    }

    /**
     * Relative case example: previous width 200 centred at (100,100) and crop width 300 centred at
     * (150,150) translate the matrix by (50,50), then scale it by 1.5 about (150,150).
     */
    private void applyCropTransform() {
        Matrix matrix = getTransformMatrix();
        if (previousRect.isEmpty()) {
            scaleToCropSize(matrix);
            centerOrigin(matrix);
        } else {
            // Both rects are squares, so the width ratio alone is the uniform scale.
            float scale = cropRect.width() / previousRect.width();
            matrix.postTranslate(cropRect.centerX() - previousRect.centerX(), cropRect.centerY() - previousRect.centerY());
            matrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());
        }
        previousRect.set(cropRect);
    }

    /**
     * Centred square with side equal to the view's shorter dimension. For 1080x1920 the inset is
     * 420, giving (0,420,1080,1500); for 1920x1080 it gives (420,0,1500,1080).
     */
    private RectF getSquareRect() {
        float dimension = Math.abs(getHeight() - getWidth()) / 2f;

        boolean isPortrait = getHeight() > getWidth();
        float left = isPortrait ? 0 : dimension;
        float top = isPortrait ? dimension : 0;
        float right = isPortrait ? getWidth() : getHeight() + dimension;
        float bottom = isPortrait ? dimension + getWidth() : getHeight();
        return new RectF(left, top, right, bottom);
    }

    private void drawOverlay(Canvas canvas) {
        // Hole radius is half the crop side minus a padding, so the hole sits slightly inside the
        // crop square.
        final float radius = getSize() / 2f - getResources().getDimensionPixelSize(R.dimen.crop_avatar_circle_padding);
        canvas.save();
        Path circlePath = new Path();
        final RectF circleRect = new RectF(cropRect.centerX() - radius, cropRect.centerY() - radius, cropRect.centerX() + radius, cropRect.centerY() + radius);
        // A corner radius equal to the half-size turns the rounded rect into a circle; 0 leaves a
        // plain square.
        final float roundRadius = isCircleShape() ? radius : 0;
        circlePath.addRoundRect(circleRect, roundRadius, roundRadius, Path.Direction.CW);
        if (SdkUtils.isAtLeastOreo()) {
            canvas.clipOutPath(circlePath);
        } else {
            // XOR against the full-canvas clip leaves everything except the path, matching
            // clipOutPath on older platforms.
            canvas.clipPath(circlePath, Region.Op.XOR);
        }
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), overlayPaint);
        canvas.restore();
        // Drawn after restore so the stroke along the hole edge is not clipped away.
        canvas.drawRoundRect(circleRect, roundRadius, roundRadius, borderPaint);
    }

    private void readStyleAttributes(Context context) {
        // Reads cropShape from a fixed style rather than from the layout attributes; a missing
        // value yields 0, a circle.
        TypedArray a = context.getTheme().obtainStyledAttributes(R.style.BaseCropAvatarTheme_CropAvatarTheme, new int[] {R.attr.cropShape});
        try {
            cropShape = a.getInteger(0, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void clearData() {
        super.clearData();
        previousRect.setEmpty();
    }

    /**
     * Works on a copy so the view's own matrix is untouched. Shifting by the crop's top-left gives
     * crop-local coordinates: with top 420, image point (0,420) maps to (0,0).
     */
    public Matrix getCropMatrix() {
        Matrix matrix = new Matrix(getTransformMatrix());
        matrix.postTranslate(-cropRect.left, -cropRect.top);
        return matrix;
    }

    private void resetCropRect() {
        cropRect.set(getSquareRect());
    }

    private boolean isCircleShape() {
        return cropShape == 0;
    }

    /**
     * Scales so the image's shorter mapped side equals the crop width, making the image cover the
     * square. Example: mapped 800x600 with crop 1080 gives scale 1.8, mapped 1440x1080.
     */
    private void scaleToCropSize(Matrix matrix) {
        RectF transformedRect = new RectF();
        RectF originRect = getOriginRect();
        matrix.mapRect(transformedRect, originRect);

        float scale = getSize() / getMinSize(transformedRect);
        matrix.postScale(scale, scale, originRect.centerX(), originRect.centerY());
    }

    /**
     * Moves the mapped image centre onto the crop centre; called after scaling so the centre used
     * is the final one.
     */
    private void centerOrigin(Matrix matrix) {
        RectF transformedRect = new RectF();
        matrix.mapRect(transformedRect, getOriginRect());
        matrix.postTranslate(cropRect.centerX() - transformedRect.centerX(), cropRect.centerY() - transformedRect.centerY());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        drawOverlay(canvas);
    }

    @Override
    protected void fling(float velocityX, float velocityY) {
        // The base fling runs only when isWithinBounds is false.
        boolean isWithinBounds = isWithinBounds();
        if (isWithinBounds) {
            return;
        }
        super.fling(velocityX, velocityY);
    }

    /**
     * False only when the mapped image is taller than the view and overhangs both edges. With view
     * height 1920, top -100 and bottom 2100 give false.
     */
    private boolean isWithinBounds() {
        final RectF transformRect = getTransformRect();
        if (transformRect.height() <= getHeight()) {
            return true;
        } else if (transformRect.top >= 0) {
            return true;
        } else {
            return transformRect.bottom <= getHeight();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    /**
     * Saves previousRect rather than cropRect, because cropRect is recomputed from the view size.
     * After a restore, the next applyCropTransform adjusts from the saved rect instead of
     * refitting.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();

        final SavedState state = new SavedState(superState);
        getTransformMatrix().getValues(state.matrixValues);
        state.savedCropRect = previousRect;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        getTransformMatrix().setValues(ss.matrixValues);
        previousRect = ss.savedCropRect;
    }

    @Override
    protected Matrix getFullScreenMatrix() {
        // Starts from identity, so the fit depends only on the origin rect and the current crop
        // width, then centres on the square rect.
        Matrix resultMatrix = new Matrix();
        scaleToCropSize(resultMatrix);

        RectF transformedRect = new RectF();
        RectF originRect = getOriginRect();
        resultMatrix.mapRect(transformedRect, originRect);

        RectF squareRect = getSquareRect();
        resultMatrix.postTranslate(squareRect.centerX() - transformedRect.centerX(), squareRect.centerY() - transformedRect.centerY());
        return resultMatrix;
    }

    /**
     * The parcel holds the super state, then nine matrix floats, then the rect; the reading
     * constructor must follow writeToParcel's order.
     */
    private static class SavedState extends BaseSavedState {

        float[] matrixValues;
        private RectF savedCropRect;

        SavedState(Parcelable superState) {
            super(superState);
            matrixValues = new float[9];
        }

        private SavedState(Parcel in) {
            super(in);
            matrixValues = new float[9];
            in.readFloatArray(matrixValues);
            savedCropRect = in.readParcelable(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloatArray(matrixValues);
            out.writeParcelable(savedCropRect, flags);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}

package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

/**
 * Shows one drawable under a transform matrix the user changes by dragging, pinching, flinging
 * and double-tapping. Subclasses decide the border the image must cover (the whole view by
 * default, the crop square in {@link CropTransformerView}) and the starting transform
 * ({@link #getFullScreenMatrix()}).
 */
public class ImageTransformerView extends View {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    @Nullable
    private Drawable drawable;
    private final Matrix transformMatrix = new Matrix();
    private final RectF originRect = new RectF();
    private final RectF viewRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    private int lastFlingX;
    private int lastFlingY;
    private boolean sizeInitialized;

    public ImageTransformerView(Context context) {
        this(context, null);
    }

    public ImageTransformerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTransformerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                transformMatrix.postTranslate(-distanceX, -distanceY);
                checkBorders();
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling(velocityX, velocityY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > getFullScreenScale() * 1.01f) {
                    restore();
                } else {
                    scaleBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Nullable
    public Drawable getDrawable() {
        return drawable;
    }

    /** Shows a new drawable, fitted by {@link #setStartSize()}. */
    public void setDrawable(@Nullable Drawable drawable) {
        clearData();
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            originRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            originRect.setEmpty();
        }
        if (getWidth() > 0 && getHeight() > 0) {
            startTransform();
        } else {
            sizeInitialized = false;
        }
        invalidate();
    }

    /** Shows the drawable again after recreation, keeping the restored transform. */
    public void resumeDrawable(@Nullable Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            originRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        sizeInitialized = true;
        invalidate();
    }

    /** Rotates the image around its centre, then fits it again. */
    public void rotate(int degrees) {
        RectF transformed = getTransformRect();
        transformMatrix.postRotate(degrees, transformed.centerX(), transformed.centerY());
        moveToCenter();
        invalidate();
    }

    /** Back to the starting transform. */
    public void restore() {
        scroller.forceFinished(true);
        transformMatrix.set(getFullScreenMatrix());
        invalidate();
    }

    /** Side of the area the image must cover. */
    public float getSize() {
        RectF border = getBorderRect();
        return Math.min(border.width(), border.height());
    }

    protected Matrix getTransformMatrix() {
        return transformMatrix;
    }

    protected void setTransformMatrix(Matrix matrix) {
        transformMatrix.set(matrix);
        invalidate();
    }

    /** Bounds of the drawable before the transform. */
    protected RectF getOriginRect() {
        return originRect;
    }

    /** Bounds of the drawable after the transform. */
    protected RectF getTransformRect() {
        RectF rect = new RectF();
        transformMatrix.mapRect(rect, originRect);
        return rect;
    }

    /** The area the image has to keep covered: the whole view by default. */
    protected RectF getBorderRect() {
        viewRect.set(0, 0, getWidth(), getHeight());
        return viewRect;
    }

    /** Transform that fits the whole image into the view, centred. */
    protected Matrix getFullScreenMatrix() {
        Matrix matrix = new Matrix();
        if (!originRect.isEmpty() && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(originRect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }

    protected float getMinSize(RectF rect) {
        return Math.min(rect.width(), rect.height());
    }

    /** Fits the image at the start. */
    protected void setStartSize() {
        transformMatrix.set(getFullScreenMatrix());
    }

    /** Centres the image on the border after a rotation. */
    protected void moveToCenter() {
        RectF transformed = getTransformRect();
        RectF border = getBorderRect();
        transformMatrix.postTranslate(border.centerX() - transformed.centerX(), border.centerY() - transformed.centerY());
        checkBorders();
    }

    /** Forgets the current transform; the next drawable starts afresh. */
    protected void clearData() {
        scroller.forceFinished(true);
        transformMatrix.reset();
        sizeInitialized = false;
    }

    /**
     * Keeps the image from being dragged away: on each axis a smaller image is centred on the
     * border, a larger one may not leave a gap at either edge.
     */
    protected void checkBorders() {
        RectF transformed = getTransformRect();
        RectF border = getBorderRect();
        float dx = 0;
        float dy = 0;
        if (transformed.width() <= border.width()) {
            dx = border.centerX() - transformed.centerX();
        } else if (transformed.left > border.left) {
            dx = border.left - transformed.left;
        } else if (transformed.right < border.right) {
            dx = border.right - transformed.right;
        }
        if (transformed.height() <= border.height()) {
            dy = border.centerY() - transformed.centerY();
        } else if (transformed.top > border.top) {
            dy = border.top - transformed.top;
        } else if (transformed.bottom < border.bottom) {
            dy = border.bottom - transformed.bottom;
        }
        if (dx != 0 || dy != 0) {
            transformMatrix.postTranslate(dx, dy);
        }
    }

    protected void fling(float velocityX, float velocityY) {
        lastFlingX = 0;
        lastFlingY = 0;
        scroller.fling(0, 0, Math.round(velocityX), Math.round(velocityY),
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postInvalidateOnAnimation();
    }

    protected void drawContent(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.concat(transformMatrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (drawable != null && !sizeInitialized) {
            startTransform();
        } else if (drawable != null) {
            checkBorders();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null && !sizeInitialized && getWidth() > 0 && getHeight() > 0) {
            startTransform();
        }
        drawContent(canvas);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            transformMatrix.postTranslate(x - lastFlingX, y - lastFlingY);
            lastFlingX = x;
            lastFlingY = y;
            checkBorders();
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScale() > getFullScreenScale() * 1.01f);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF transformed = getTransformRect();
        RectF border = getBorderRect();
        return direction > 0 ? transformed.right > border.right + 1 : transformed.left < border.left - 1;
    }

    private void startTransform() {
        sizeInitialized = true;
        setStartSize();
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float minScale = getMinScale();
        float maxScale = getFullScreenScale() * MAX_SCALE;
        float target = Math.max(minScale, Math.min(maxScale, scale * factor));
        float applied = scale == 0 ? 1f : target / scale;
        transformMatrix.postScale(applied, applied, focusX, focusY);
        checkBorders();
        invalidate();
    }

    /** The image may not get smaller than the border's shorter side. */
    private float getMinScale() {
        float originMin = getMinSize(originRect);
        if (originMin <= 0) {
            return getFullScreenScale();
        }
        return Math.min(getFullScreenScale(), getSize() / originMin);
    }

    private float getScale() {
        return matrixScale(transformMatrix);
    }

    private float getFullScreenScale() {
        return matrixScale(getFullScreenMatrix());
    }

    private static float matrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }
}

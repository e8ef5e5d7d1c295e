/*
 * Plain view that draws one externally supplied drawable over its own content and reports size
 * changes to an optional listener. The drawable's callback points at this view, so each
 * invalidation the drawable requests redraws the whole view.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class AnimatingView extends View {

    private Drawable drawable;
    private OnSizeChangeListener sizeListener;

    public AnimatingView(Context context) {
        this(context, null);
    }

    public AnimatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the will-not-draw flag so the draw pass, and with it the drawable, runs.
        setWillNotDraw(false);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // The drawable must be non-null here; registering this view as its callback routes its
        // invalidateSelf calls to invalidateDrawable.
        drawable.setCallback(this);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (sizeListener != null) {
            sizeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public interface OnSizeChangeListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    public void setSizeChangeListener(OnSizeChangeListener listener) {
        this.sizeListener = listener;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidate();
    }
}

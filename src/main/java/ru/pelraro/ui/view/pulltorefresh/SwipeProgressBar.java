/*
 * Paints an animated progress strip inside a rectangle set by its host view. While running, each
 * 2000 ms cycle fills a background color and grows circles of the four colors from the center.
 * After stop, the same animation is drawn for another 1000 ms through a zero-alpha layer whose
 * width grows from the center. start and stop record their times, and draw keeps requesting frames
 * until the fade ends; the host must call setBounds before drawing gives a non-empty area.
 */
package ru.pelraro.ui.view.pulltorefresh;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

final class SwipeProgressBar {

    /**
     * Shared by every instance; maps a linear fraction to the eased scale used for circles and for
     * the stop-fade width.
     */
    private static final Interpolator interpolator = BakedBezierInterpolator.getInstance();
    private final Paint paint = new Paint();
    private final RectF rectF = new RectF();
    private int firstColor;
    private int secondColor;
    private int thirdColor;
    private int fourthColor;
    private Rect bounds = new Rect();
    private long startTime;
    /**
     * Non-zero only while the stop fade is in progress; draw resets it to 0 once 1000 ms have
     * passed.
     */
    private long stopTime;
    private float progress;
    private boolean running;

    private View view;

    public SwipeProgressBar(View view) {
        super();
        this.view = view;

        // Default colors, kept until setColors replaces them.
        firstColor = 0xB3000000;
        secondColor = 0x80000000;
        thirdColor = 0x4D000000;
        fourthColor = 0x1a000000;
    }

    /**
     * Moves the origin to (x, y) and scales the canvas, so the circle drawn with radius x ends up
     * with radius x times the interpolated value, from 0 to full size.
     */
    private void drawScaledCircle(Canvas canvas, float x, float y, int color, float interpolatedValue) {
        paint.setColor(color);
        canvas.save();
        canvas.translate(x, y);
        final float interpolation = interpolator.getInterpolation(interpolatedValue);
        canvas.scale(interpolation, interpolation);
        canvas.drawCircle(0, 0, x, paint);
        canvas.restore();
    }

    private void drawProgressCircle(Canvas canvas, int x, int y) {
        paint.setColor(firstColor);
        // Radius grows with progress from 0 to x; with bounds starting at 0, x is half the width.
        canvas.drawCircle(x, y, progress * x, paint);
    }

    void draw(Canvas canvas) {
        final int width = bounds.width();
        final int centerX = bounds.centerX();
        final int centerY = bounds.centerY();

        int restoreCount = canvas.save();
        // Every drawing step below stays inside the bounds; the saved count lets the end of the
        // method undo both the clip and any layer.
        canvas.clipRect(bounds);

        if (running || stopTime > 0) {

            long currentAnimateTime = android.view.animation.AnimationUtils.currentAnimationTimeMillis();

            // one 2000 ms cycle is mapped to positions 0..100
            long deltaTime = (currentAnimateTime - startTime) % 2000;
            long previousIteration = (currentAnimateTime - startTime) / 2000;
            float position = (float) deltaTime / 20;

            boolean isLayerSaved = false;

            if (!running) {
                // During the fade, the layer's half-width is half the bounds width scaled by the
                // interpolator at the elapsed fraction; for example, 500 ms after stop the
                // fraction is 0.5.
                if (currentAnimateTime - stopTime < 1000) {
                    deltaTime = (currentAnimateTime - stopTime) % 1000;
                    final float interpolatedTime = (float) deltaTime / 10 / 100;
                    float radius = (width / 2f) * interpolator.getInterpolation(interpolatedTime);
                    rectF.set(centerX - radius, bounds.top, centerX + radius, bounds.bottom);
                    canvas.saveLayerAlpha(rectF, 0x00);
                    isLayerSaved = true;
                } else {
                    stopTime = 0;
                    return;
                }
            }

            // The first cycle always uses the first color as background; later cycles switch
            // background by quarter, each quarter taking the color of the circle that has just
            // filled the strip.
            if (previousIteration == 0) {
                canvas.drawColor(firstColor);
            } else {
                if (position >= 0 && position < 25) {
                    canvas.drawColor(fourthColor);
                } else if (position >= 25 && position < 50) {
                    canvas.drawColor(firstColor);
                } else if (position >= 50 && position < 75) {
                    canvas.drawColor(secondColor);
                } else {
                    canvas.drawColor(thirdColor);
                }
            }

            if (position >= 0 && position <= 25) {
                // Circles overlap in quarter steps, each growing over half a cycle; at position 25
                // the first circle is at scale 1.0, the second at 0.5 and the third just starting
                // at 0.
                drawScaledCircle(canvas, centerX, centerY, firstColor, (position + 25) * 2 / 100);
            }

            if (position >= 0 && position <= 50) {
                drawScaledCircle(canvas, centerX, centerY, secondColor, position * 2 / 100);
            }

            if (position >= 25 && position <= 75) {
                drawScaledCircle(canvas, centerX, centerY, thirdColor, (position - 25) * 2 / 100);
            }

            if (position >= 50 && position <= 100) {
                drawScaledCircle(canvas, centerX, centerY, fourthColor, (position - 50) * 2 / 100);
            }

            if (position >= 75 && position <= 100) {
                drawScaledCircle(canvas, centerX, centerY, firstColor, (position - 75) * 2 / 100);
            }

            // When a progress value exists during the stop fade, the layer is dropped and the clip
            // set again, so the progress circle is drawn on the canvas itself rather than into the
            // zero-alpha layer.
            if (progress > 0 && isLayerSaved) {
                canvas.restoreToCount(restoreCount);
                restoreCount = canvas.save();
                canvas.clipRect(bounds);
                drawProgressCircle(canvas, centerX, centerY);
            }

            // Requests the next frame; frames keep coming only while running or until the stop
            // fade completes.
            ViewCompat.postInvalidateOnAnimation(view);

        } else if (progress > 0 && progress <= 1) {
            drawProgressCircle(canvas, centerX, centerY);
        }

        canvas.restoreToCount(restoreCount);
    }

    void setBounds(int left, int top, int right, int bottom) {
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
    }

    void setColors(int firstColor, int secondColor, int thirdColor, int fourthColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
    }

    void start() {
        if (!running) {
            // start and stop both clear progress; postInvalidate triggers the first draw, which
            // then keeps scheduling frames by itself.
            progress = 0;
            startTime = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
            running = true;
            view.postInvalidate();
        }
    }

    void stop() {
        if (running) {
            progress = 0;
            stopTime = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
            running = false;
            view.postInvalidate();
        }
    }
}

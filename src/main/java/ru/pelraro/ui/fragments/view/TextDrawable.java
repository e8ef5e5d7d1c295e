package ru.pelraro.ui.fragments.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws a short text (a letter header of the address book) with the given paint, centred
 * vertically in the bounds and starting at their left edge.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final Paint paint;
    private final Rect textBounds = new Rect();

    public TextDrawable(String text, Paint paint) {
        this.text = text;
        this.paint = paint;
    }

    public String getText() {
        return text;
    }

    public Paint getPaint() {
        return paint;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        float y = bounds.top + (bounds.height() + textBounds.height()) / 2f - textBounds.bottom;
        canvas.drawText(text, bounds.left, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        return metrics.bottom - metrics.top;
    }
}

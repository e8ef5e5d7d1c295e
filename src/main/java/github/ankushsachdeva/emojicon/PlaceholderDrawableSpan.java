/*
 * Reserves space in text for a drawable and draws it bottom-aligned to the line. The drawable
 * comes from getDrawable, which subclasses can override, and it is cached weakly so a collected
 * drawable is fetched again.
 */
package github.ankushsachdeva.emojicon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import java.lang.ref.WeakReference;

public class PlaceholderDrawableSpan extends ReplacementSpan {

    private Drawable drawable;
    private WeakReference<Drawable> cachedDrawable;

    protected final int verticalAlignment;

    public PlaceholderDrawableSpan() {
        this.verticalAlignment = 0;
    }

    /**
     * Calls getDrawable again only when no cached drawable exists or it was collected.
     */
    private Drawable getOrCreateDrawable() {
        Drawable d = cachedDrawable != null ? cachedDrawable.get() : null;
        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<>(d);
        }
        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getOrCreateDrawable();

        canvas.save();
        int transY = bottom - drawable.getBounds().bottom;
        if (this.verticalAlignment == 1) {
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getOrCreateDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return rect.right;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}

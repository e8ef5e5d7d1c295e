/*
 * A bitmap drawable that draws the centered part of its bitmap at 1:1 scale, cut to the size of
 * its bounds, instead of stretching the whole bitmap.
 */
package ru.pelraro.uikit.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

public class FillAllBackgroundDrawable extends BitmapDrawable
{

    private int maxSide;

    protected FillAllBackgroundDrawable(Bitmap bitmap, Resources resources)
    {
        super(resources, bitmap);
        maxSide = Math.max(bitmap.getHeight(), bitmap.getWidth());
    }

    protected Rect computeBounds()
    {
        // For a 100x60 bitmap with 40x40 bounds, the source starts at 30,10 and
        // ends at 70,50.
        int left = (getBitmap().getWidth() - getBounds().width()) / 2;
        // When the bounds are larger than the bitmap the source origin goes negative, e.g. a
        // 60-wide bitmap in 100-wide bounds gives left -20.
        int top = (getBitmap().getHeight() - getBounds().height()) / 2;
        return new Rect(left, top, left + getBounds().width(), top + getBounds().height());
    }

    protected RectF computeDrawRect()
    {
        // The destination starts at canvas origin 0,0 rather than at the bounds' left and top, and
        // has the same size as the source, so nothing is scaled.
        return new RectF(0, 0, getBounds().width(), getBounds().height());
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Both rectangles are recomputed from the current bounds on every draw.
        canvas.drawBitmap(getBitmap(), computeBounds(), computeDrawRect(), getPaint());
    }
}

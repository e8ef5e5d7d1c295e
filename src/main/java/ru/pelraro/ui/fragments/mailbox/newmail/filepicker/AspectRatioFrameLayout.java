/*
 * A FrameLayout whose width comes from a media item's pixel size, clamped between resource-defined
 * minimum and maximum thumbnail widths, while the height spec passes through unchanged. With no
 * valid media size (null, or a side that is not positive) it measures like a plain FrameLayout.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fly.app.mail.R;

public class AspectRatioFrameLayout extends FrameLayout {
    /**
     * Field initializers run after the superclass constructor, so getContext() is already set
     * here.
     */
    private final int maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.thumbnail_max_width);
    private final int minWidth;
    private final int maxHeight;
    private Point mediaSize;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = context.getResources();
        minWidth = resources.getDimensionPixelOffset(R.dimen.thumbnail_min_width);
        maxHeight = resources.getDimensionPixelSize(R.dimen.thumbnail_max_height);
    }

    public void setMediaSize(Point mediaSize) {
        this.mediaSize = mediaSize;
    }

    /**
     * Changes only an already valid size, and only when the aspect ratios differ by 0.1 or more:
     * with 1600x900 stored, 1920x1080 keeps it and returns false, while 1000x1000 replaces it and
     * returns true.
     */
    public boolean updateMediaSize(Point newSize) {
        if (hasValidSize()) {
            float currentRatio = (float)newSize.x/(float)newSize.y;
            float ratio = (float)mediaSize.x/ mediaSize.y;
            if (!isRatioClose(currentRatio, ratio)) {
                mediaSize = newSize;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasValidSize()) {
            if (mediaSize.x < minWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                // Height capped at maxHeight times the aspect ratio, then clamped: with maxHeight
                // 200, minWidth 100 and maxWidth 300, an 800x400 image gives 200 * 2 = 400,
                // clamped to 300.
                int width = Math.min(maxWidth, Math.max(minWidth, (int) (Math.min(maxHeight, mediaSize.y) * ((float) mediaSize.x / mediaSize.y))));
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private boolean hasValidSize() {
        return mediaSize != null && mediaSize.x > 0 && mediaSize.y > 0;
    }

    private boolean isRatioClose(float ratio1, float ratio2) {
        return Math.abs(ratio1 - ratio2) < 0.1;
    }
}

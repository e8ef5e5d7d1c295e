package ru.pelraro.imageloader;

import com.fly.app.mail.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Draws a frame drawable over the image, inset by the padding.
 */
public class FramedImageView extends CropImageView {

    private Drawable frameDrawable;
    private boolean hasFrame;

    public FramedImageView(Context context) {
        this(context, null);
    }

    public FramedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FramedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray values = null;
        try {
            values = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0);
            frameDrawable = values.getDrawable(R.styleable.RoundedImageView_imageFrame);
            // The frame is drawn only when the style provides a drawable.
            hasFrame = frameDrawable != null;
        } finally {
            if (values != null) {
                values.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the frame overlays it.
        drawImage(canvas);
        drawFrame(canvas);
    }

    protected void drawFrame(Canvas canvas) {
        if (hasFrame && frameDrawable != null) {
            int width = getWidth();
            int height = getHeight();
            frameDrawable.setBounds(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
            // Copies the view's state so stateful frames, such as pressed ones, match the view.
            frameDrawable.setState(getDrawableState());
            frameDrawable.draw(canvas);
        }
    }

    protected void drawImage(Canvas canvas) {
        super.onDraw(canvas);
    }
}

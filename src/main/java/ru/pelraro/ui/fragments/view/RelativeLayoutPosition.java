package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

/**
 * Container of the mail list in the two-panel layout: it is dimmed while a message is open over
 * it, and it remembers whether its panel is open.
 */
public class RelativeLayoutPosition extends RelativeLayout {

    private boolean darkened;
    private boolean open = true;

    public RelativeLayoutPosition(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public RelativeLayoutPosition(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setDarkened(boolean darkened) {
        if (this.darkened != darkened) {
            this.darkened = darkened;
            invalidate();
        }
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (darkened) {
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.two_panel_dim));
        }
    }
}

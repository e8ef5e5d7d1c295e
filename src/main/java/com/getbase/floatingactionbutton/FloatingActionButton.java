package com.getbase.floatingactionbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Round action button of the floating actions menu. Its label, when the menu made one, is kept as
 * the tag {@code R.id.fab_label}. A {@link ProxyDelegate} set by the menu forwards its touches to
 * the menu's subscribed view.
 */
public class FloatingActionButton extends ImageButton {

    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;

    private int size = SIZE_NORMAL;
    private int colorNormal;
    private int colorPressed;
    private int colorDisabled;
    private int colorRipple;
    private String title;
    private ProxyDelegate proxyDelegate;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorNormal = colorPressed = colorDisabled = 0xff2196f3;
        colorRipple = 0x33ffffff;
        setScaleType(ScaleType.CENTER);
        updateBackground();
    }

    public void setSize(int size) {
        if (this.size != size) {
            this.size = size;
            requestLayout();
        }
    }

    public int getSize() {
        return size;
    }

    public void setIconDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setColorNormalResId(int colorRes) {
        colorNormal = ContextCompat.getColor(getContext(), colorRes);
        updateBackground();
    }

    public void setColorPressedResId(int colorRes) {
        colorPressed = ContextCompat.getColor(getContext(), colorRes);
        updateBackground();
    }

    public void setColorDisabledResId(int colorRes) {
        colorDisabled = ContextCompat.getColor(getContext(), colorRes);
        updateBackground();
    }

    public void setColorRipple(int color) {
        colorRipple = color;
        updateBackground();
    }

    public void setTitle(String title) {
        this.title = title;
        Object label = getTag(com.fly.app.mail.R.id.fab_label);
        if (label instanceof TextView) {
            ((TextView) label).setText(title);
        }
    }

    public String getTitle() {
        return title;
    }

    /** The label, when the menu made one, shows and hides with its button. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Object label = getTag(com.fly.app.mail.R.id.fab_label);
        if (label instanceof TextView) {
            ((TextView) label).setVisibility(visibility);
        }
    }

    void setProxyDelegate(ProxyDelegate proxyDelegate) {
        this.proxyDelegate = proxyDelegate;
    }

    /**
     * While a forwarded touch runs the change is applied only when the gesture ends.
     */
    public void setClickableDeferred(boolean clickable) {
        if (proxyDelegate != null) {
            proxyDelegate.setClickable(clickable);
        } else {
            setClickable(clickable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (proxyDelegate != null) {
            proxyDelegate.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dp = size == SIZE_MINI ? 40 : 56;
        int px = Math.round(dp * getResources().getDisplayMetrics().density);
        setMeasuredDimension(px, px);
    }

    private void updateBackground() {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[]{colorDisabled, colorPressed, colorNormal}));
        setBackground(new RippleDrawable(ColorStateList.valueOf(colorRipple), circle, null));
    }
}

package ru.pelraro.ratebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of stars; touching a star sets the rating to it.
 */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int DEFAULT_STARS = 5;

    private int starsCount;
    private float rate;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setStarsCount(DEFAULT_STARS);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public int getStarsCount() {
        return starsCount;
    }

    public void setStarsCount(int count) {
        starsCount = count;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(new ImageView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setRate(Math.min(rate, count), false);
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        setRate(rate, false);
    }

    private void setRate(float newRate, boolean fromUser) {
        rate = Math.max(0f, Math.min(newRate, starsCount));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.ceil(rate)
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
        if (listener != null) {
            listener.onRatingChange(this, rate, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || starsCount == 0 || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_DOWN) {
            int star = (int) (event.getX() / getWidth() * starsCount) + 1;
            setRate(Math.max(1, Math.min(star, starsCount)), true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * A view group that hosts a SwipeProgressBar and draws it over its own content. The constructor
 * reads four colors from layout attributes, falling back to color resources, and hands them to the
 * bar. Each layout resizes the bar to this view's measured size. setAnimating starts or stops the
 * bar only when the requested state differs from the current one.
 */
package ru.pelraro.ui.view.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import ru.pelraro.ui.R;

public class IndeterminateProgressBar extends ViewGroup {

    private final SwipeProgressBar swipeProgressBar;
    private boolean animating;

    public IndeterminateProgressBar(Context context) {
        this(context, null);
    }

    public IndeterminateProgressBar(Context context,
            AttributeSet attrs) {
        super(context, attrs);

        swipeProgressBar = new SwipeProgressBar(this);

        // Reads through the theme so that styled attributes are found as well as the layout's own
        // values; the array is recycled once all four colors have been read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
            R.styleable.IndeterminateProgressBar, 0, 0);

        int colorFirst = a.getInt(R.styleable.IndeterminateProgressBar_firstColor, this.getResources().getColor(
            R.color.indeterminate_progress_first));
        int colorSecond = a.getInt(R.styleable.IndeterminateProgressBar_secondColor, this.getResources().getColor(
            R.color.indeterminate_progress_second));
        int colorThird = a.getInt(R.styleable.IndeterminateProgressBar_thirdColor, this.getResources().getColor(
            R.color.indeterminate_progress_third));
        int colorFourth = a.getInt(R.styleable.IndeterminateProgressBar_fourthColor, this.getResources().getColor(
            R.color.indeterminate_progress_fourth));
        // The first color also fills the background, so the area shows that color while the bar is
        // idle.
        setBackgroundColor(colorFirst);

        a.recycle();

        swipeProgressBar.setColors(colorFirst, colorSecond, colorThird,
            colorFourth);
    }

    public void setAnimating(boolean isAnimating) {
        // This guard keeps repeated calls with the same state from resetting the start time or
        // running the stop fade again.
        if (this.animating != isAnimating) {
            this.animating = isAnimating;
            if (isAnimating) {
                swipeProgressBar.start();
            } else {
                swipeProgressBar.stop();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        swipeProgressBar.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = this.getMeasuredWidth();
        final int height = this.getMeasuredHeight();
        // Bounds start at the origin because the bar draws in this view's own coordinates and
        // covers its whole measured area.
        swipeProgressBar.setBounds(0, 0, width, height);
    }

}

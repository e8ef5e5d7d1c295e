/*
 * A ViewPager whose swiping can be switched off and whose height is fixed to a configured row
 * count times its first child's measured height. setEnabled only stores a swipe flag, which both
 * touch handlers and isEnabled read; when it is false, touch events are refused rather than passed
 * to the pager. onMeasure measures the first child once, at the pager's exact width and unbounded
 * height, and caches that height. Attaching an adapter always moves the pager to item 1000.
 */
package ru.pelraro.ui.datepicker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ru.pelraro.ui.R;

public class DatePickerViewPager extends ViewPager
{
    /**
     * Read by both touch handlers and returned by isEnabled; setEnabled changes only this flag,
     * not the View's own enabled state.
     */
    private boolean swipeEnabled = true;
    /**
     * Zero means the first child has not been measured yet. It is set on the first onMeasure that
     * finds a child and is never reset.
     */
    private int childHeight = 0;

    public DatePickerViewPager (Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent (MotionEvent event)
    {
        // With swiping off, the pager never intercepts, so its child views keep receiving touches.
        if (this.swipeEnabled)
        {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
    {
        // This first pass sets getMeasuredWidth, which the child measurement below depends on.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() > 0)
        {
            if (childHeight == 0)
            {
                View view = getChildAt(0);
                int width = getMeasuredWidth();
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                // An unspecified height lets the child report its natural height at the full pager
                // width.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                childHeight = view.getMeasuredHeight();
            }
        }

        // The pager is exactly as tall as the configured number of rows of the first child's height
        int height = childHeight * getRowCount();
        // With no child yet, childHeight is 0 and the pager measures at zero height. With a 40 px
        // child and a row count of 6 it would be 240 px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        // A second pass re-measures the pager and its pages against the exact height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int getRowCount ()
    {
        final Resources resources = getResources();
        return resources.getInteger(R.integer.a);
    }

    @Override
    public boolean onTouchEvent (MotionEvent event)
    {
        if (this.swipeEnabled)
        {
            return super.onTouchEvent(event);
        }

        // Returning false ignores the gesture, so the pager does not scroll.
        return false;
    }

    public DatePickerViewPager (final Context context)
    {
        super(context);
    }

    @Override
    public boolean isEnabled ()
    {
        // Reports the swipe flag instead of the View's enabled state.
        return this.swipeEnabled;
    }

    @Override
    public void setAdapter (PagerAdapter adapter)
    {
        super.setAdapter(adapter);
        // InfiniteViewPagerWithDelegate.attachDelegate sets the current item before calling this,
        // so that copied position is replaced by 1000.
        setCurrentItem(1000);
    }

    @Override
    public void setEnabled (boolean enabled)
    {
        this.swipeEnabled = enabled;
    }
}

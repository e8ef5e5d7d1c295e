/*
 * A frame layout that leaves its children to FrameLayout's own placement while their widths plus
 * the gaps between them fit the available width, and otherwise stacks them vertically, centered,
 * with verticalSpacing between them. onMeasure measures every child, decides whether they fit and
 * sets its own height to the tallest child if they do, or to the summed heights plus spacing if
 * not. onLayout repeats the width test with the measured sizes and picks between the frame layout
 * and the vertical stack. Both spacings come from attributes with dimension resources as
 * fallbacks.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ru.pelraro.uikit.R;

public class FlexFrameLayout extends FrameLayout
{
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlexFrameLayout(Context context)
    {
        super(context);
    }

    public FlexFrameLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public FlexFrameLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * Sums measured widths only, without margins or spacing, so it is meaningful only after a
     * measure pass.
     */
    private int sumChildWidths()
    {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            View view = getChildAt(i);
            width += view.getMeasuredWidth();
        }

        return width;
    }

    private void loadAttributes(final Context context, final AttributeSet attrs)
    {
        TypedArray styledAttributes = null;
        try
        {
            styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FlexFrameLayout, 0, 0);
            // Falls back to the flex_horizontal_spacing dimension when the attribute is not set;
            // the vertical spacing works the same way.
            horizontalSpacing = styledAttributes.getDimensionPixelSize(R.styleable.FlexFrameLayout_horizontalSpacing, context.getResources().getDimensionPixelSize(R.dimen.flex_horizontal_spacing));
            verticalSpacing = styledAttributes.getDimensionPixelSize(R.styleable.FlexFrameLayout_verticalSpacing, context.getResources().getDimensionPixelSize(R.dimen.flex_vertical_spacing));
        }
        finally
        {
            if (styledAttributes != null)
            {
                styledAttributes.recycle();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Here _t holds the left padding and _l the top padding; width is the content width
        // between the side paddings.
        int _t = getPaddingLeft();
        int _l = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingRight() - _t;

        // Same test as in onMeasure, but against the content width derived from the measured
        // width.
        if (fitsInWidth(width))
        {
            super.onLayout(changed, l, t, r, b);
            return;
        }

        // Children do not fit in one row: stack them vertically, centered horizontally
        int centerX = _t + width / 2;

        for (int i = 0; i < getChildCount(); i++)
        {
            View view = getChildAt(i);
            // Centers each child, e.g. content starting at 10 with width 200 gives centerX 110, so
            // an 80-wide child spans 70 to 150.
            int __t = centerX - view.getMeasuredWidth() / 2;

            view.layout(__t, _l, __t + view.getMeasuredWidth(), _l + view.getMeasuredHeight());
            // The next child starts below this one plus verticalSpacing; child margins are not
            // added.
            _l += view.getMeasuredHeight() + verticalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        boolean fits = true;

        int width_agg = 0;
        int height_agg = 0;
        int height_max = 0;
        for (int i = 0; i < count; i++)
        {
            View view = getChildAt(i);
            // Measures each child against the parent specs with no width or height already used.
            measureChildWithMargins(view, widthMeasureSpec, 0, 0, 0);
            int viewWidth = view.getMeasuredWidth();
            width_agg += viewWidth;
            // Compares against the width left after padding and count-1 gaps, e.g. width 300,
            // padding 10 and 10, three children, spacing 8 gives 264, so widths 100, 100, 70 reach
            // 270 and set fits to false, which then stays false.
            if (width_agg > width - getPaddingLeft() - getPaddingRight() - (count - 1) * horizontalSpacing)
            {
                fits = false;
            }
            height_max = Math.max(height_max, view.getMeasuredHeight());
            height_agg += view.getMeasuredHeight();
        }

        int height;
        if (!fits)
        {
            // For example heights 40, 40, 30 with spacing 8 give 110 + 16 = 126; padding is not
            // added.
            height = height_agg + (count - 1) * verticalSpacing;
        }
        else
        {
            height = height_max;
        }

        // The width is the spec size as is, whatever the spec mode.
        setMeasuredDimension(width, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private boolean fitsInWidth(final int width)
    {
        // Fits when the summed widths leave room for count-1 gaps, e.g. content width 264, three
        // children, spacing 8 allows up to 248.
        return sumChildWidths() <= width - (getChildCount() - 1) * horizontalSpacing;
    }
}

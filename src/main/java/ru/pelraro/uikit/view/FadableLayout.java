/*
 * A frame layout that can place a plain colored view over its children on demand. The overlay view
 * is created at the first showOverlay and reused afterwards. It is added as the last child so it
 * draws above the others, and hideOverlay removes it again. Its size is either a set value or,
 * with the -11 marker, the layout's measured size at the moment it is added.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import ru.pelraro.uikit.R;

public class FadableLayout extends FrameLayout
{
    @Nullable
    private View overlay;
    /**
     * Read from the overlayColor attribute; 0, which is fully transparent, when the attribute is
     * absent.
     */
    private int overlayColor;
    // -11 means the measured size of this layout is used
    private int overlayWidth = -11;
    private int overlayHeight = -11;

    public FadableLayout(Context context)
    {
        super(context);
    }

    public FadableLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public FadableLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    private View createOverlay()
    {
        View view = new View(getContext());
        view.setBackgroundColor(overlayColor);

        return view;
    }

    private void parseAttributes(AttributeSet attrs)
    {
        TypedArray styledAttributes = null;
        try
        {
            styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FadableLayout, 0, 0);
            overlayColor = styledAttributes.getInt(R.styleable.FadableLayout_overlayColor, 0);
        }
        finally
        {
            if (styledAttributes != null)
            {
                styledAttributes.recycle();
            }
        }
    }

    public void showOverlay()
    {
        // Showing twice is a no-op, so the overlay is never added a second time, which addView
        // would reject for a view that already has a parent.
        if (isOverlayAdded())
        {
            return;
        }

        if (overlay == null)
        {
            overlay = createOverlay();
        }

        // The measured size is taken now and stays fixed if the layout is resized later; before
        // the first measure pass it is 0.
        int width = overlayWidth == -11 ? getMeasuredWidth() : overlayWidth;
        int height = overlayHeight == -11 ? getMeasuredHeight() : overlayHeight;
        // Added last, so it sits above every existing child.
        addView(overlay, width, height);
    }

    public boolean isOverlayAdded()
    {
        return overlay != null && indexOfChild(overlay) != -1;
    }

    public void hideOverlay()
    {
        if (overlay == null)
        {
            return;
        }

        // Detaches the view but keeps it for reuse; removing a view that is not currently a child
        // changes nothing.
        removeView(overlay);
    }

    public void setOverlayHeight(int overlayHeight)
    {
        // Used at the next showOverlay; an overlay already shown keeps its size.
        this.overlayHeight = overlayHeight;
    }
}

package ru.pelraro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import ru.pelraro.Authenticator.R;

/**
 * List of email services whose visible row count comes from the height given through setHeight and
 * the item height.
 */
public class EmailServicesView extends ListView {

    private int maxItems;
    private int itemHeight;
    private int visibleCount;
    private int height;
    private OnLongClickEvents longClickEvents;

    public EmailServicesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmailServicesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs, defStyle);
    }

    public EmailServicesView(Context context) {
        this(context, null);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = null;
        try {
            a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.q0, defStyle, 0);
            itemHeight = a.getDimensionPixelSize(R.styleable.q0_s0, defaultItemHeight());
            // Without the attribute, at most 6 rows are kept when fewer fit by measure.
            maxItems = a.getInt(R.styleable.q0_r0, 6);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * Scales 64 px at 160 dpi by the horizontal dpi; at 320 xdpi this gives 128 px.
     */
    private int defaultItemHeight() {
        float density = getContext().getResources().getDisplayMetrics().xdpi;
        float scale = density / 160;
        return Math.round(64 * scale);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is given from outside through setHeight and acts as an upper bound; it must be
        // set before the first measure.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        // Example: height 400, padding 8 and 8, item 64 gives 384 / 64 = 6 rows.
        visibleCount = (height - getPaddingTop() - getPaddingBottom()) / itemHeight;
        // This assumes setAdapter has already installed the wrapper; otherwise the cast returns
        // null.
        getWrapperAdapter().setLimit(visibleCount);
        getWrapperAdapter().notifyDataSetChanged();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Long-click callbacks must be set before setAdapter, because the wrapper keeps the
        // reference it is given here.
        super.setAdapter(new EmailServicesAdapterWrapper(adapter, visibleCount, maxItems, longClickEvents));
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLongClickEvents(OnLongClickEvents longClickEvents) {
        this.longClickEvents = longClickEvents;
    }

    @Override
    public int getSolidColor() {
        return ContextCompat.getColor(getContext(), R.color.c);
    }

    private EmailServicesAdapterWrapper getWrapperAdapter() {
        return (EmailServicesAdapterWrapper) getAdapter();
    }

    public interface OnLongClickEvents {
        void onPressStart();

        void onPressEnd();
    }
}

package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The mail list's pull-to-refresh layout; it tells whether a refresh is under way so the list can
 * hold back work while the spinner runs.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRunning() {
        return isRefreshing();
    }
}

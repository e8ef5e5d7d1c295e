package github.ankushsachdeva.emojicon;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks on touch down, again after initialDelay, then every repeatInterval until up, cancel,
 * outside or detach. For example, with 400 and 100 the clicks fall at 0, 400, 500 and 600 ms.
 */
class RepeatTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * The click listener called on press and on each repeat.
     */
    private final View.OnClickListener clickListener;

    /**
     * The interval in milliseconds to wait before calling the callback again.
     */
    private final int repeatInterval;

    /**
     * The view this is currently attached to.
     */
    private View view;

    /**
     * The amount of time in milliseconds this will wait before beginning to repeat the callback.
     */
    private final int initialDelay;

    /**
     * A handler for rescheduling the runnable with.
     */
    private Handler handler = new Handler();

    /**
     * The runnable that is called on each interval.
     */
    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // A null view means repeating has stopped, so a stale run does nothing.
            if (view != null) {
                // Keeps at most one run pending. The next time is fixed before onClick, so the
                // interval does not include the listener's work.
                handler.removeCallbacks(this);
                handler.postAtTime(this, view, SystemClock.uptimeMillis() + repeatInterval);
                clickListener.onClick(view);
            }
        }
    };

    /**
     * Creates a click repeater with the supplied parameters.
     *
     * @param initialInterval The interval after first click event.
     * @param normalInterval  The interval after second and subsequent click
     *                        event.
     * @param clickListener   The OnClickListener, that will be called
     *                        periodically.
     */
    public RepeatTouchListener(int initialInterval, int normalInterval,
                               View.OnClickListener clickListener) {
        // Rejects a null listener and negative intervals at construction.
        if (clickListener == null)
            throw new IllegalArgumentException("null runnable");
        if (initialInterval < 0 || normalInterval < 0)
            throw new IllegalArgumentException("negative interval");

        this.initialDelay = initialInterval;
        this.repeatInterval = normalInterval;
        this.clickListener = clickListener;
    }

    private void startRepeating(View view) {
        // Drops any earlier view and its detach listener first, so only one view is ever tracked.
        stopRepeating();
        this.view = view;
        view.addOnAttachStateChangeListener(this);
        handler.removeCallbacks(repeatRunnable);

        // The view is the callback token, so the first repeat fires initialDelay after touch down.
        handler.postAtTime(repeatRunnable, this.view, SystemClock.uptimeMillis() + initialDelay);
    }

    /**
     * Stops the repeating.
     */
    private void stopRepeating() {
        handler.removeCallbacks(repeatRunnable);

        if (view != null) {
            view.removeOnAttachStateChangeListener(this);
            view = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what makes the later up and cancel events arrive here.
                startRepeating(v);
                v.setPressed(true);
                v.setPressed(false);
                clickListener.onClick(v);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                stopRepeating();
                return true;
        }

        return false;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Stops repeating when the view leaves the window, so no clicks go to a view that is off
        // screen.
        stopRepeating();
    }
}

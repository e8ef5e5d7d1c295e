/*
 * Shows a countdown as mm:ss in a text view, optionally set into a format string taken from an
 * attribute or a setter. startCountdown sets the status to RUNNING and posts a tick one second
 * later; each tick takes one second off, redraws and posts the next tick until the count reaches
 * zero. The next tick then sets FINISHED and calls the completion listener. Detaching removes the
 * pending tick and sets the status back to PENDING. Saved state holds the seconds, format, status
 * and wall-clock time, and restoring subtracts the time that has passed before it resumes or
 * finishes a RUNNING countdown.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.StringRes;

import java.util.Date;

import ru.pelraro.mailapp.R;
import ru.pelraro.uikit.view.FontTextView;

public class CounterTextView extends FontTextView {

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    private CounterCompleteListener completeListener;
    private String counterText;
    private int remainingSeconds;
    private Status status;

    public CounterTextView(Context context) {
        this(context, null);
    }

    public CounterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CounterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readCounterText(attrs);
        status = Status.PENDING;
    }

    /**
     * Example: startCountdown(2) shows 00:02, then 00:01 after one second and 00:00 after two; the
     * tick at three seconds sets FINISHED and calls the listener.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (remainingSeconds > 0) {
                remainingSeconds--;
                updateText();
                scheduleTick();
            } else {
                status = Status.FINISHED;
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            }
        }
    };

    /**
     * Acts only on RUNNING; a restored PENDING or FINISHED status is left as it is and the text is
     * not updated.
     */
    private void resumeOrFinish() {
        if (status == Status.RUNNING) {
            if (remainingSeconds <= 0) {
                // Clamps the negative count that the restore subtraction can produce, so the text
                // shows 00:00.
                remainingSeconds = 0;
                status = Status.FINISHED;
                updateText();
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            } else {
                // Restarts ticking from the adjusted count, which also redraws the text.
                startCountdown(remainingSeconds);
            }
        }
    }

    private void updateText() {
        // Minutes are taken mod 60, so hours are dropped: 3725 seconds gives 62 minutes, shown as
        // 02, plus 5 seconds, giving "02:05".
        int remainingMinutes = (remainingSeconds / 60) % 60;
        int remainingSecondsMod = remainingSeconds % 60;

        String text = String.format("%02d:%02d", remainingMinutes, remainingSecondsMod);
        if (counterText != null) {
            // counterText is used as a format string, with the mm:ss text as its single argument.
            setText(String.format(counterText, text));
        } else {
            setText(String.valueOf(text));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending tick so that no tick runs after the view has left the window.
        stopCountdown();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            remainingSeconds = bundle.getInt("state_count");
            counterText = bundle.getString("state_counter_text");
            // getSerializable returns null for a missing key, and a null status makes
            // resumeOrFinish do nothing.
            status = (Status) bundle.getSerializable("state_status");
            long time = bundle.getLong("state_time");
            // subtract the time that passed while the state was saved
            long diffInMillis = new Date().getTime() - time;
            float diffInSeconds = diffInMillis / 1000f;
            // Example: a count of 30 saved 12.6 s before the restore rounds to 13, which leaves
            // 17.
            int finalDiff = Math.round(diffInSeconds);
            remainingSeconds -= finalDiff;

            resumeOrFinish();

            Parcelable superState = bundle.getParcelable("state_bundle_parent");
            super.onRestoreInstanceState(superState);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parentState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("state_bundle_parent", parentState);
        bundle.putInt("state_count", remainingSeconds);
        bundle.putString("state_counter_text", counterText);
        bundle.putSerializable("state_status", status);
        Date date = new Date();
        // Wall-clock milliseconds, read back in onRestoreInstanceState to work out the elapsed
        // time.
        bundle.putLong("state_time", date.getTime());
        return bundle;
    }

    public void readCounterText(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CounterTextView);
        if (a != null) {
            // Index 0 is the styleable's first attribute; -1 means it is absent, and counterText
            // then stays as it was.
            int textFormatId = a.getResourceId(0, -1);
            if (textFormatId != -1) {
                counterText = getContext().getString(textFormatId);
            }
            a.recycle();
        }

    }

    private void scheduleTick() {
        postDelayed(tickRunnable, 1000);
    }

    public void startCountdown(int timeoutInSeconds) {
        status = Status.RUNNING;
        // Replaces any current count, and the text shows the new value at once.
        this.remainingSeconds = timeoutInSeconds;
        updateText();
        scheduleTick();
    }

    public void stopCountdown() {
        removeCallbacks(tickRunnable);
        // Resets to PENDING rather than FINISHED, so stopping never calls the completion listener.
        status = Status.PENDING;
    }

    public Status getStatus() {
        return status;
    }

    public interface CounterCompleteListener {
        void onComplete();
    }

    public void setCompleteListener(CounterCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setCounterTextRes(@StringRes int res) {
        counterText = getContext().getString(res);
    }

    public void setCounterText(String counterText) {
        this.counterText = counterText;
    }
}

/*
 * Measures how long a message is actively read. A timer starts only once the screen is both in the
 * foreground and focused. onForeground and onFocusGained set their flags and re-check that
 * condition, whichever happens last starts the timer, and stopReading ends the session. Neither
 * flag is ever reset here, so after a stop the next onForeground or onFocusGained call starts a
 * new timing at once.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.TimeUtils;

@LogConfig(logLevel = Level.D, logTag = "ReadDurabilityDelegate")
public class ReadDurabilityDelegate {

    private static final Log LOG = Log.getLog(ReadDurabilityDelegate.class);

    private boolean isForeground = false;
    private boolean hasFocus = false;
    private TimeUtils.Timer readTimer = new TimeUtils.Timer();

    /**
     * Starts the timer only when both flags are set and it is not already running, so a repeat
     * signal never restarts a running session. For example, onForeground then onFocusGained starts
     * timing on the second call; onFocusGained alone does not start it.
     */
    private void updateReadingState() {
        if (hasFocus && isForeground && !readTimer.isInProgress()) {
            LOG.i("Start reading message");
            readTimer.restart();
        }
    }

    public void onForeground() {
        isForeground = true;
        updateReadingState();
    }

    public void onFocusGained() {
        hasFocus = true;
        updateReadingState();
    }

    /**
     * Returns true only when a running session was stopped. Calling it again, or before reading
     * started, returns false.
     */
    public boolean stopReading() {
        if (readTimer.isInProgress()) {
            LOG.i("Stop reading message");
            readTimer.stop();
            return true;
        }
        return false;
    }

    /**
     * The value comes straight from the timer. When it is read relative to stopReading is up to
     * the caller.
     */
    public long getElapsedTime() {
        return readTimer.timeElapsed();
    }
}

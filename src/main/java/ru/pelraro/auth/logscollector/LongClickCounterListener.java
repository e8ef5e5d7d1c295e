package ru.pelraro.auth.logscollector;

/**
 * A host told when a long press on the service chooser starts and ends (it opens the log
 * collector after a long enough press).
 */
public interface LongClickCounterListener {
    void onLongPressStart();

    void onLongPressEnd();
}

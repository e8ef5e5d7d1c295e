/*
 * Declares the operations of an analytics session tracker: session lifecycle, timing, page and
 * activity tracking, traffic byte counts and error counts, most of them left abstract for
 * subclasses. The few concrete methods only forward to abstract ones, such as verifySession to
 * persistStorageMode and onOpenFromPush to markWasInUi. wrapExceptionHandler puts an
 * ExceptionHandler in front of an existing uncaught-exception handler. Unless a filter says to
 * ignore the throwable, the tracker's flushSession runs before the original handler receives the
 * crash.
 */
package ru.pelraro.utils.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.utils.Locator;

public abstract class SessionTracker {

    /**
     * Delegates the lookup to Locator, keyed by the SessionTracker class, so which subclass comes
     * back depends on how that locator is set up for the context.
     */
    public static SessionTracker getInstance(@NonNull Context context) {
        return Locator.from(context).locate(SessionTracker.class);
    }

    /**
     * Returns a new wrapper on each call and does not install it; the caller must register the
     * result as a thread's or the default uncaught-exception handler. filter is called for every
     * uncaught throwable, so it must not be null.
     */
    public Thread.UncaughtExceptionHandler wrapExceptionHandler(@NonNull Thread.UncaughtExceptionHandler handler, FilterThrowable filter) {
        return new ExceptionHandler(handler, filter);
    }

    public abstract void setCrashTime(long crashTime);

    public abstract void onSessionStart();

    public abstract void onSessionEnd();

    public abstract void sendReport();

    public abstract void clearSession();

    public abstract void syncSession();

    public abstract void flushSession();

    public abstract void onAppForeground();

    public abstract void onAppBackground();

    public abstract void startSession();

    public abstract void pauseSession();

    public abstract void resumeSession();

    public abstract void setUserId(String myMailLogin);

    public abstract void setStartTime(long startTime);

    public abstract void setEndTime(long endTime);

    public abstract void setDuration(long duration);

    public abstract void setInterval(long interval);

    public abstract void trackScreen(String name);

    public abstract void onAppCrashed();

    public abstract void onApplicationCreated();

    public abstract void addAdLinkRx(long size);

    public abstract void addApiRx(long size);

    public abstract void addApiTxSend(long size);

    public abstract void addAdLinkTx(long size);

    public abstract void addApiTx(long size);

    public abstract void startTimeSpentTracking();

    public abstract void startPageTracking(String pageName);

    /** A menu action the user took: tracked as the page it opens. */
    public void trackAction(String action) {
        startPageTracking(action);
    }

    /** A section the user opened: tracked as a page. */
    public void onSectionOpened(String section) {
        startPageTracking(section);
    }

    public abstract void stopTimeSpentTracking();

    public abstract void onEnteredActivity(String activityName);

    public abstract void onEnteredLoginActivity();

    public abstract void onEnteredMailPortalActivity();

    public abstract void onEnteredReadActivity();

    public abstract void onEnteredSlideStackActivity();

    public abstract void markWasInUi();

    public abstract void incrementErrorsSeen();

    /** Moves the counters to persistent storage, reporting the previous session's first. */
    public abstract void persistStorageMode();

    /** Run once at start: reports what the last session left and keeps this one's counters. */
    public void verifySession() {
        persistStorageMode();
    }

    /**
     * Counts the error only through incrementErrorsSeen, so a subclass changes what an error
     * report does by overriding that method.
     */
    public void onErrorReported() {
        incrementErrorsSeen();
    }

    /** A notification opened the app, so the user saw its UI in this session. */
    public void onOpenFromPush() {
        markWasInUi();
    }

    public interface FilterThrowable {
        boolean shouldIgnore(Thread t, Throwable e);
    }

    /**
     * As an inner class it calls flushSession on the tracker instance that created it, not on
     * whatever getInstance would return.
     */
    protected class ExceptionHandler implements Thread.UncaughtExceptionHandler {

        @NonNull
        private final Thread.UncaughtExceptionHandler defaultHandler;
        private final FilterThrowable filter;

        ExceptionHandler(@NonNull Thread.UncaughtExceptionHandler defaultHandler, FilterThrowable filter) {
            this.defaultHandler = defaultHandler;
            this.filter = filter;
        }

        /**
         * A throwable the filter ignores is swallowed: nothing is flushed and the delegate never
         * sees it. Otherwise flushSession runs first, because the delegate may end the process and
         * not return, and then the delegate gets the same thread and throwable.
         */
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            if (filter.shouldIgnore(t, e)) {
                return;
            }
            flushSession();
            defaultHandler.uncaughtException(t, e);
        }
    }
}

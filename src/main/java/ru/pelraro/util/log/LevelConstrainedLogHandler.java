/*
 * Passes an event on to onLog only when its level value is at least the configured minimum; with a
 * minimum of 3, an event of level 2 is dropped and an event of level 3 passes.
 */
package ru.pelraro.util.log;

abstract class LevelConstrainedLogHandler implements LogHandler {

    private final int mMinLogLevel;

    protected LevelConstrainedLogHandler(Level minLogLevel) {
        mMinLogLevel = minLogLevel.getValue();
    }

    @Override
    public final void log(Event event) {
        if (mMinLogLevel <= event.getLevel().getValue()) {
            onLog(event);
        }
    }

    protected abstract void onLog(Event event);

    @Override
    public abstract void commit();

}

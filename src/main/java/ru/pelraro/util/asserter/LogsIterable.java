/*
 * Exposes the logs of the LogCollector found through the Locator.
 */
package ru.pelraro.util.asserter;

import android.content.Context;

import java.util.Iterator;

import ru.pelraro.util.LogCollector;
import ru.pelraro.utils.Locator;

class LogsIterable implements Iterable<String> {

    private final LogCollector collector;

    public LogsIterable(Context context) {
        collector = Locator.from(context).locate(LogCollector.class);
    }

    @Override
    public Iterator<String> iterator() {
        // getLogs() is called anew for each iterator(), so each pass reads the collector at that
        // time.
        return collector.getLogs().iterator();
    }
}

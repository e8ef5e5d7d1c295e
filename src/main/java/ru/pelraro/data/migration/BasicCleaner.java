/*
 * Cleaner implementation holding only a logger; CleanUpFactory registers it for version 1.
 */
package ru.pelraro.data.migration;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "BasicCleaner")
public class BasicCleaner implements Cleaner {

    private static final Log log = Log.getLog(BasicCleaner.class);
}

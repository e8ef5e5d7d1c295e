/*
 * Subclass of BasicCleaner that adds only a logger; CleanUpFactory registers it for version 48.
 */
package ru.pelraro.data.migration;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AttachLinksCleaner")
public class AttachLinksCleaner extends BasicCleaner {

    private static final Log log = Log.getLog(AttachLinksCleaner.class);
}

/*
 * Subclass of AttachLinksCleaner that adds only a logger; CleanUpFactory registers it for version
 * 52.
 */
package ru.pelraro.data.migration;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AttachCloudCleaner")
public class AttachCloudCleaner extends AttachLinksCleaner {

    private static final Log log = Log.getLog(AttachCloudCleaner.class);
}

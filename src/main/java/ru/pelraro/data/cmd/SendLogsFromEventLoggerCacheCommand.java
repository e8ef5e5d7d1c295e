/*
 * Replays events held in an EventLoggerCache through an EventLogger, then empties the cache. It
 * sends each event in a snapshot of the regular events by name with its plain and sensitive
 * parameters, then does the same for the radar events with their value maps. clearCaches runs only
 * after both passes. The command runs on the COMPUTATION executor, and its Params compare by the
 * logger and cache they hold.
 */
package ru.pelraro.data.cmd;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.analytics.logger.EventLoggerCache;
import ru.pelraro.util.analytics.logger.LogEventKey;
import ru.pelraro.util.analytics.logger.LogEventParams;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SendLogsFromEventLoggerCacheCommand")
public class SendLogsFromEventLoggerCacheCommand extends Command<SendLogsFromEventLoggerCacheCommand.Params, CommandStatus> {

    private static final Log log = Log.getLog(SendLogsFromEventLoggerCacheCommand.class);

    @Override
    @Nullable
    protected CommandStatus onExecute(ExecutorSelector executors) {
        Map<LogEventKey, LogEventParams> snapshotParamsMap = getParams().getCache().snapshotParams();
        // Writes only the number of cached events to the debug log.
        log.d("Log events size : " + snapshotParamsMap.size());
        // Each event goes out as one logEvent call, with its plain and sensitive parameter maps
        // passed separately.
        for (Map.Entry<LogEventKey, LogEventParams> entry : snapshotParamsMap.entrySet()) {
            String eventName = entry.getKey().getEventName();
            Map<String, String> plainParams = entry.getValue().getPlainParams();
            Map<String, String> sensitiveParams = entry.getValue().getSensitiveParams();
            getParams().getLogger().logEvent(eventName, plainParams, sensitiveParams);
        }

        // The radar snapshot is a raw Map, so each key must be a LogEventKey and each value a Map,
        // or the casts below throw ClassCastException.
        Map snapshotRadarMap = getParams().getCache().snapshotRadar();
        // Logs the radar map's string form together with its size.
        log.d("Log radar events : " + snapshotRadarMap.toString() + ". Log radar events size : " + snapshotRadarMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) snapshotRadarMap.entrySet()) {
            String eventName = ((LogEventKey) entry.getKey()).getEventName();
            Map radarValues = (Map) entry.getValue();
            getParams().getLogger().logRadarEvent(eventName, radarValues);
        }

        // Clearing comes last, so if either sending loop throws, the cache keeps its events.
        getParams().getCache().clearCaches();
        return new CommandStatus.OK<Void>();
    }

    public SendLogsFromEventLoggerCacheCommand(EventLogger eventLogger, EventLoggerCache eventLoggerCache) {
        super(new Params(eventLogger, eventLoggerCache));
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executors) {
        return executors.getExecutor("COMPUTATION");
    }

    public static class Params {
        private final EventLogger logger;
        private final EventLoggerCache cache;

        public Params(EventLogger logger, EventLoggerCache cache) {
            this.logger = logger;
            this.cache = cache;
        }

        /**
         * Value equality over logger and cache; hashCode uses the same two fields, which keeps the
         * two methods consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            return Objects.equals(logger, params.logger) && Objects.equals(cache, params.cache);
        }

        public EventLoggerCache getCache() {
            return cache;
        }

        public EventLogger getLogger() {
            return logger;
        }

        @Override
        public int hashCode() {
            return Objects.hash(logger, cache);
        }
    }
}

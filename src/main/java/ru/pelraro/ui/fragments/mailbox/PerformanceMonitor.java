/*
 * Hands out performance traces for named app flows such as login, search or opening a mail from a
 * push. Each getter passes a fixed key to createTrace, which checks the configuration on every
 * call and returns the shared no-op stub when monitoring is off. When monitoring is on, the first
 * request for a key registers a queue in traceMap holding a Firebase trace and a tracker trace.
 * Every request returns a TraceController that fans start, stop and counters out to that queue.
 * Requests made while a key is registered share its traces, and stop removes the key so the next
 * request builds new ones.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.firebase.perf.FirebasePerformance;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.RangeSequenceCalculator;
import ru.pelraro.util.firebase_perf.FirebaseTraceWrapper;
import ru.pelraro.util.firebase_perf.MyTrackerTrace;
import ru.pelraro.util.firebase_perf.TraceWrapper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "PerformanceMonitor", logLevel = Level.D)
public class PerformanceMonitor {

    private static final Log LOG = Log.getLog(PerformanceMonitor.class);
    /**
     * There is one range calculator per flow, handed only to the tracker trace built for its key.
     */
    private final RangeSequenceCalculator migrationCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator newMessageCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator configLoadingCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator pullToRefreshCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator searchLocalCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator searchServerCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator sendMessageCalc = new RangeSequenceCalculator();

    private final RangeSequenceCalculator registerAccountCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator loginAccountCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator openMailByPushCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator permissionsAndWelcomeCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator permissionPushCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator renderHtmlCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator domLoadedCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator loadMessageContentCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator splashScreenCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator slideStackActivityLoadCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator portalActivityLoadCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator slideStackMailsListLoadCalc = new RangeSequenceCalculator();
    private final RangeSequenceCalculator portalMailsListLoadCalc = new RangeSequenceCalculator();
    /**
     * One builder is reused for every tracker trace name and cleared before each use.
     */
    private final StringBuilder traceNameBuilder;
    private final KeyAndCalculator migrationKeyCalc = new KeyAndCalculator("migration", migrationCalc);
    private final KeyAndCalculator newMessageKeyCalc = new KeyAndCalculator("new_message", newMessageCalc);
    private final KeyAndCalculator configLoadingKeyCalc = new KeyAndCalculator("config_loading", configLoadingCalc);
    /**
     * Shares configLoadingCalc with config_loading, so both keys feed the same calculator while
     * keeping separate trace names and separate traceMap entries.
     */
    private final KeyAndCalculator configLoadingWithTimeoutKeyCalc = new KeyAndCalculator("config_loading_with_timeout", configLoadingCalc);
    private final KeyAndCalculator pullToRefreshKeyCalc = new KeyAndCalculator("pull_to_refresh", pullToRefreshCalc);
    private final KeyAndCalculator searchLocalKeyCalc = new KeyAndCalculator("search_local", searchLocalCalc);
    private final KeyAndCalculator searchServerKeyCalc = new KeyAndCalculator("search_server", searchServerCalc);
    private final KeyAndCalculator registerAccountKeyCalc = new KeyAndCalculator("register_account", registerAccountCalc);
    private final KeyAndCalculator sendMessageKeyCalc = new KeyAndCalculator("send_message", sendMessageCalc);
    private final KeyAndCalculator loginAccountKeyCalc = new KeyAndCalculator("login_account", loginAccountCalc);
    private final KeyAndCalculator openMailByPushKeyCalc = new KeyAndCalculator("open_mail_by_push", openMailByPushCalc);
    private final KeyAndCalculator permissionsAndWelcomeKeyCalc = new KeyAndCalculator("permissions_and_welcome", permissionsAndWelcomeCalc);
    private final KeyAndCalculator permissionPushKeyCalc = new KeyAndCalculator("permission_push", permissionPushCalc);
    /**
     * These are separate keys under the open_mail_by_push__ prefix, each with its own calculator.
     */
    private final KeyAndCalculator renderHtmlKeyCalc = new KeyAndCalculator("open_mail_by_push__render_html", renderHtmlCalc);
    private final KeyAndCalculator domLoadedKeyCalc = new KeyAndCalculator("open_mail_by_push__dom_loaded", domLoadedCalc);
    private final KeyAndCalculator loadMessageContentKeyCalc = new KeyAndCalculator("open_mail_by_push__load_message_content", loadMessageContentCalc);
    private final KeyAndCalculator splashScreenKeyCalc = new KeyAndCalculator("splash_screen", splashScreenCalc);
    private final KeyAndCalculator slideStackActivityLoadKeyCalc = new KeyAndCalculator("slide_stack_activity_load", slideStackActivityLoadCalc);
    private final KeyAndCalculator portalActivityLoadKeyCalc = new KeyAndCalculator("portal_activity_load", portalActivityLoadCalc);
    private final KeyAndCalculator slideStackMailsListLoadKeyCalc = new KeyAndCalculator("slide_stack_activity_mails_list_load", slideStackMailsListLoadCalc);
    private final KeyAndCalculator portalMailsListLoadKeyCalc = new KeyAndCalculator("portal_activity_mails_list_load", portalMailsListLoadCalc);
    /**
     * One stateless stub is returned to every caller while monitoring is disabled.
     */
    private final TraceWrapper noOpTrace = new TraceStub();
    private final ConfigurationRepository configurationRepository;
    /**
     * Maps a key to the traces currently running for it; entries are added in createSharedTrace
     * and removed in TraceController.stop.
     */
    private final ConcurrentHashMap<String, Collection<TraceWrapper>> traceMap;

    public PerformanceMonitor(ConfigurationRepository configurationRepository) {
        traceNameBuilder = new StringBuilder();
        this.configurationRepository = configurationRepository;
        traceMap = new ConcurrentHashMap<>();
    }

    /**
     * Pairs a trace key with its calculator; equality and hash use the key alone, so two instances
     * with the same key and different calculators are equal.
     */
    private static class KeyAndCalculator {
        private final String key;
        private final RangeSequenceCalculator calculator;

        private KeyAndCalculator(String key, RangeSequenceCalculator calculator) {
            this.key = key;
            this.calculator = calculator;
        }

        @Override
        public boolean equals(Object o) {
            boolean keysEqual = true;
            if (this == o) {
                return true;
            }
            if (!(o instanceof KeyAndCalculator)) {
                return false;
            }
            KeyAndCalculator keyAndCalculator = (KeyAndCalculator) o;
            if (key != null) {
                keysEqual = key.equals(keyAndCalculator.key);
            } else if (keyAndCalculator.key != null) {
                keysEqual = false;
            }
            return keysEqual;
        }

        @Override
        public int hashCode() {
            return key != null ? key.hashCode() : 0;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    @NonNull
    private TraceWrapper createFirebaseTrace(KeyAndCalculator keyAndCalculator) {
        // The Firebase trace takes the key itself as its name.
        return new FirebaseTraceWrapper(FirebasePerformance.getInstance().newTrace(keyAndCalculator.key));
    }

    @NonNull
    private TraceWrapper createTrackerTrace(KeyAndCalculator keyAndCalculator) {
        // Clearing first matters because the builder is shared; for key splash_screen the name is
        // Tracesplash_screenComplete_Event.
        traceNameBuilder.setLength(0);
        String traceName = traceNameBuilder.append("Trace").append(keyAndCalculator.key).append("Complete_Event").toString();
        return new MyTrackerTrace(traceName, keyAndCalculator.calculator);
    }

    private TraceWrapper createSharedTrace(KeyAndCalculator keyAndCalculator) {
        ConcurrentLinkedQueue<TraceWrapper> newSet = new ConcurrentLinkedQueue<>();
        // putIfAbsent is atomic, so one queue per key is stored and a null result marks this call
        // as the one that inserted it; other callers receive the stored collection.
        Collection<TraceWrapper> putIfAbsent = traceMap.putIfAbsent(keyAndCalculator.key, newSet);
        if (putIfAbsent == null) {
            // Only the inserting call builds the traces, Firebase first and then tracker, so a
            // registered key holds one set.
            newSet.addAll(Arrays.asList(new TraceWrapper[]{createFirebaseTrace(keyAndCalculator), createTrackerTrace(keyAndCalculator)}));
        }
        // After insertion, the new queue is the one to wrap.
        if (putIfAbsent == null) {
            putIfAbsent = newSet;
        }
        // The controller keeps the key, which stop and the counters use to look the traces up in
        // the map, and the collection itself, which start uses.
        return new TraceController(new Pair<>(keyAndCalculator.key, putIfAbsent), traceMap);
    }

    @NonNull
    private TraceWrapper createTrace(KeyAndCalculator keyAndCalculator) {
        // The configuration is read on every request, so a change to monitoring affects only
        // traces requested afterwards; traces already handed out keep their kind.
        return configurationRepository.getConfiguration().isPerformanceMonitoringEnabled() ? createSharedTrace(keyAndCalculator) : noOpTrace;
    }

    public static PerformanceMonitor getInstance(Context context) {
        // Resolved through Locator from the context rather than constructed here.
        return Locator.from(context).locate(PerformanceMonitor.class);
    }

    public TraceWrapper getConfigLoadingWithTimeoutTrace() {
        return createTrace(configLoadingWithTimeoutKeyCalc);
    }

    public final TraceWrapper getDomLoadedTrace() {
        return createTrace(domLoadedKeyCalc);
    }

    public TraceWrapper getConfigLoadingTrace() {
        return createTrace(configLoadingKeyCalc);
    }

    public final TraceWrapper getLoadMessageContentTrace() {
        return createTrace(loadMessageContentKeyCalc);
    }

    public final TraceWrapper getLoginAccountTrace() {
        return createTrace(loginAccountKeyCalc);
    }

    public final TraceWrapper getMigrationTrace() {
        return createTrace(migrationKeyCalc);
    }

    public final TraceWrapper getNewMessageTrace() {
        return createTrace(newMessageKeyCalc);
    }

    public final TraceWrapper getOpenMailByPushTrace() {
        return createTrace(openMailByPushKeyCalc);
    }

    public final TraceWrapper getPermissionPushTrace() {
        return createTrace(permissionPushKeyCalc);
    }

    public final TraceWrapper getPermissionsAndWelcomeTrace() {
        return createTrace(permissionsAndWelcomeKeyCalc);
    }

    public final TraceWrapper getPortalActivityLoadTrace() {
        return createTrace(portalActivityLoadKeyCalc);
    }

    public final TraceWrapper getPortalMailsListLoadTrace() {
        return createTrace(portalMailsListLoadKeyCalc);
    }

    public final TraceWrapper getPullToRefreshTrace() {
        return createTrace(pullToRefreshKeyCalc);
    }

    public final TraceWrapper getRegisterAccountTrace() {
        return createTrace(registerAccountKeyCalc);
    }

    public final TraceWrapper getRenderHtmlTrace() {
        return createTrace(renderHtmlKeyCalc);
    }

    public final TraceWrapper getSearchLocalTrace() {
        return createTrace(searchLocalKeyCalc);
    }

    public final TraceWrapper getSearchServerTrace() {
        return createTrace(searchServerKeyCalc);
    }

    public final TraceWrapper getSendMessageTrace() {
        return createTrace(sendMessageKeyCalc);
    }

    public final TraceWrapper getSlideStackActivityLoadTrace() {
        return createTrace(slideStackActivityLoadKeyCalc);
    }

    public final TraceWrapper getSlideStackMailsListLoadTrace() {
        return createTrace(slideStackMailsListLoadKeyCalc);
    }

    public final TraceWrapper getSplashScreenTrace() {
        return createTrace(splashScreenKeyCalc);
    }

    /**
     * Every method does nothing, so callers can use start, stop and counters whether or not
     * monitoring is on.
     */
    private static final class TraceStub implements TraceWrapper {

        @Override
        public void incrementCounter(@NonNull String name) {

        }

        @Override
        public void incrementCounter(@NonNull String name, long value) {

        }

        @Override
        public void start() {

        }

        @Override
        public void stop() {

        }

    }

    /**
     * Several controllers for the same key share one collection, so start or stop on any of them
     * acts on the same underlying traces.
     */
    private static class TraceController implements TraceWrapper {
        private final Map<String, Collection<TraceWrapper>> traceMap;
        private final Pair<String, Collection<TraceWrapper>> keyAndTraces;

        public TraceController(Pair<String, Collection<TraceWrapper>> keyAndTraces, Map<String, Collection<TraceWrapper>> traceMap) {
            this.traceMap = traceMap;
            this.keyAndTraces = keyAndTraces;
        }

        @Override
        public void incrementCounter(@NonNull String name, long value) {
            // Counters go through the map, so once stop has removed the key they do nothing. If
            // the key has been registered again, they reach the newly registered traces.
            Collection<TraceWrapper> traces = traceMap.get(keyAndTraces.first);
            if (traces != null) {
                for (TraceWrapper trace : traces) {
                    trace.incrementCounter(name, value);
                }
            }
        }

        @Override
        public void start() {
            // Start uses the collection captured at creation, not the map; stop empties that
            // collection, so start after stop finds nothing to start.
            Iterator<TraceWrapper> it = keyAndTraces.second.iterator();
            while (it.hasNext()) {
                it.next().start();
            }
        }

        @Override
        public void stop() {
            // Each trace is stopped and then removed from the queue, whose iterator supports
            // removal. The key is then dropped so a later request creates fresh traces. A second
            // stop finds no entry and does nothing.
            Collection<TraceWrapper> traces = traceMap.get(keyAndTraces.first);
            if (traces != null) {
                Iterator<TraceWrapper> it = traces.iterator();
                while (it.hasNext()) {
                    it.next().stop();
                    it.remove();
                }
                traceMap.remove(keyAndTraces.first);
            }
        }

        @Override
        public void incrementCounter(@NonNull String name) {
            // Uses the same lookup by key as the two-argument form, so it does nothing once the
            // traces are stopped.
            Collection<TraceWrapper> traces = traceMap.get(keyAndTraces.first);
            if (traces != null) {
                for (TraceWrapper trace : traces) {
                    trace.incrementCounter(name);
                }
            }
        }
    }
}

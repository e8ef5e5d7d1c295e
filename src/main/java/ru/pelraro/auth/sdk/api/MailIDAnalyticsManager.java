package ru.pelraro.auth.sdk.api;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.util.log.Log;

/**
 * Event log of the sign-in SDK: events go to the app's log.
 */
public final class MailIDAnalyticsManager {

    private static final Log LOG = Log.getLog(MailIDAnalyticsManager.class);
    private static final MailIDAnalyticsManager INSTANCE = new MailIDAnalyticsManager();

    private MailIDAnalyticsManager() {
    }

    public static MailIDAnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String event) {
        trackEventWithParams(event, new HashMap<String, String>());
    }

    /**
     * Attributes as alternating names and values.
     */
    public void trackEventWithPairs(String event, String... pairs) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        trackEventWithParams(event, params);
    }

    public void trackEventWithParams(String event, Map<String, String> params) {
        LOG.d(event + " " + params);
    }
}

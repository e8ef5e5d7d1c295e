/*
 * Configuration defaults for omicron. The builder's instance initializer sets the request scheme,
 * host and path, an empty fingerprint list, a private fallback analytics handler, a one-day update
 * period, a zero threshold and DEFAULT update behaviour.
 */
package ru.pelraro.omicron;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.pelraro.omicron.fingerprint.OmicronFingerprint;

public class OmicronConfig {

    /**
     * One day in minutes: 24 × 60 = 1440.
     */
    private static final int updatePeriodMinutes =
            (int) TimeUnit.DAYS.toMinutes(1);

    private static class FakeAnalyticsHandler extends DefaultAnalyticsHandler {
    }

    public static final class Builder {
        private String host;
        private String path;
        private int updatePeriod;
        private String scheme;
        private float threshold;
        private List<OmicronFingerprint> fingerprints;
        private UpdateBehaviour updateBehaviour;
        private AnalyticsHandler analyticsHandler;

        {
            // Runs before any Builder constructor body, so every builder starts from these values.
            scheme = "https";
            host = "e.pelraro.ru";
            path = "api/v1/omicron/get";
            fingerprints = new ArrayList<>(4);
            analyticsHandler = new FakeAnalyticsHandler();
            updatePeriod = updatePeriodMinutes;
            threshold = 0;
            updateBehaviour = UpdateBehaviour.DEFAULT;
        }
    }
}

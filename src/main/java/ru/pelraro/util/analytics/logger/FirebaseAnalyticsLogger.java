/*
 * Sends events to Firebase Analytics, turning each parameter map into a Bundle of strings and
 * replacing spaces with underscores in the event name and in every parameter key.
 */
package ru.pelraro.util.analytics.logger;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import ru.pelraro.analytics.StubRadarEventLoggerWithLimitation;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "FirebaseAnalyticsLogger")
public class FirebaseAnalyticsLogger extends StubRadarEventLoggerWithLimitation {

    private static final Log log = Log.getLog(FirebaseAnalyticsLogger.class);

    private FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsLogger(FirebaseAnalytics analytics) {
        super(25);
        firebaseAnalytics = analytics;
    }

    @NonNull
	private Bundle toBundle(Map<String, String> params) {
		Bundle bundle = new Bundle();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each parameter is written to the debug log before it is added to the bundle.
            log.d("logging event param " + entry.getKey() + " = " + entry.getValue());
			bundle.putString(toFirebaseName(entry.getKey()), entry.getValue());
		}
		return bundle;
	}

	@Override
	public void concreteLogEvent(String key, Map<String, String> freeTextParams) {
        log.d("logging event " + key);
        firebaseAnalytics.logEvent(toFirebaseName(key), toBundle(freeTextParams));
	}

    private String toFirebaseName(String key) {
        // Only spaces are replaced, e.g. Mail View becomes Mail_View. Keys such as a b and a_b end
        // up the same, and the later one in iteration order wins in the bundle.
        return key.replace(" ", "_");
    }
}

/*
 * Keeps a thread-safe map of extra string parameters that callers merge into analytics events
 * through copyTo. create gives an empty instance and createWithDefaults gives one seeded by
 * resetDefaults. The session type entry is written only after enableSessionType has been called.
 */
package ru.pelraro.util.analytics.logger;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.logic.child.ParentalMode;

public class AdditionalAnalyticsParamsProvider {

	private final Map<String, String> params = new ConcurrentHashMap<>();
	private boolean sessionTypeEnabled = false;

	private static final Map<ParentalMode, String> sessionTypeNames = createSessionTypeNames();

	@NonNull
	private static Map<ParentalMode, String> createSessionTypeNames() {
		Map<ParentalMode, String> sessionTypes = new HashMap<>(ParentalMode.values().length);
		sessionTypes.put(ParentalMode.PARENT, "parent");
		sessionTypes.put(ParentalMode.CHILD, "child");
		sessionTypes.put(ParentalMode.OFF, "");
		return sessionTypes;
	}

	private AdditionalAnalyticsParamsProvider() {
	}

	public void putSessionType(@NonNull ParentalMode mode) {
		if (sessionTypeEnabled) {
			// A mode with no entry in sessionTypeNames gives null, which ConcurrentHashMap rejects
			// with a NullPointerException; OFF maps to an empty string rather than removing the
			// key.
			params.put("_session_type", sessionTypeNames.get(mode));
		}
	}

	public AdditionalAnalyticsParamsProvider resetDefaults() {
		// Clearing first also drops the session type and anything added through put, so those must
		// be set again afterwards.
		params.clear();
		params.put("_email", "unauthorized");
		params.put("behaviorname", "default");
		params.put("_segments_state", "default");
		return this;
	}

	public static AdditionalAnalyticsParamsProvider create() {
		return new AdditionalAnalyticsParamsProvider();
	}

	public static AdditionalAnalyticsParamsProvider createWithDefaults() {
		return create().resetDefaults();
	}

	public void put(String key, String value) {
		params.put(key, value);
	}

	public void copyTo(Map<String, String> to) {
		// Provider values overwrite entries in the target that have the same key.
		to.putAll(params);
	}

	public void enableSessionType() {
		sessionTypeEnabled = true;
	}
}

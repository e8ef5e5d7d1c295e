/*
 * Forwards a small set of app analytics events to AppsFlyer. logEvent turns the incoming name into
 * an Event constant via toEvent, and that constant's Predicate decides whether the event is sent
 * and under which AppsFlyer name. Names that toEvent does not handle become EMPTY, which is never
 * sent. One-shot events are remembered in the default SharedPreferences, and the SDK is
 * initialized on the main looper after construction rather than inside the constructor.
 */
package ru.pelraro.util.analytics.logger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.fly.app.mail.R;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.analytics.StubRadarEventLogger;
import ru.pelraro.deviceinfo.DeviceId;
import ru.pelraro.logic.consent.AdsConsentManagerUpdater;
import ru.pelraro.registration.Statistic;
import ru.pelraro.util.analytics.AppsFlyerListener;

public class AppsFlyerEventLogger extends StubRadarEventLogger {

	private final Context appContext;

	public AppsFlyerEventLogger(final Context context) {
		appContext = context.getApplicationContext();
		final AppsFlyerListener appsFlyerListener = new AppsFlyerListener(appContext);

		// Initialization is posted, so it runs on the main thread after the constructor has
		// returned, even when the constructor itself runs there.
		Handler h = new Handler(appContext.getMainLooper());
		h.post(() -> initAppsFlyer(context, appsFlyerListener));
	}

	@Override
	public void logEvent(final String name, final Map<String, String> params) {
		final Event event = toEvent(name);
		if (event.needTrackEvent(appContext, params)) {
			// The SDK receives a fresh HashMap copy of the params rather than the caller's map.
			AppsFlyerLib.getInstance().logEvent(appContext, event.getEventName(), new HashMap<>(params));
		}
	}
	
	@Override
	public void logEvent(final String name, final Map<String, String> params, final Map<String, String> additional) {
		// The additional params are dropped; only the primary params reach AppsFlyer.
		logEvent(name, params);
	}

	/**
	 * Only Welcome_View has side effects: it resets the stored enter type to 0 each time, and it
	 * clears the registration flag only when the flag was set. Registration wins over the enter
	 * type. For example, flag false and enter type 2 gives AUTHORIZATION; because the type is now
	 * 0, the next Welcome_View gives EMPTY unless a new type has been stored.
	 */
	private Event toEvent(String name) {
		if (name.equals("AppLaunch_State")) {
			return Event.APP_START;
		} else if (name.equals("MessageList_View")) {
			return Event.MESSAGES_LIST_VIEW;
		} else if (name.equals("Mail_View")) {
			return Event.MESSAGE_VIEW;
		} else if (name.equals("Request_cgi-bin_sentmsg_Event")) {
			return Event.SENT_MESSAGE;
		} else if (name.equals("Welcome_View")) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
			boolean registrationComplete = Statistic.getRegistrationFlag(sp);
			int enterType = Statistic.getEnterType(sp);
			Statistic.setEnterType(sp, 0);
			if (registrationComplete) {
				Statistic.setRegistrationFlag(sp, false);
				return Event.REGISTRATION;
			} else if (enterType == 2) {
				return Event.AUTHORIZATION;
			} else if (enterType == 3) {
				return Event.AUTHORIZATION_MULTIPLE;
			}
		}
		return Event.EMPTY;
	}

	public interface Predicate {
		boolean matches(String name, Map<String, String> params, Context context);
	}

	private static class PositivePredicate implements Predicate {

		@Override
		public boolean matches(String name, Map<String, String> params, Context context) {
			return true;
		}
	}

	private static class NegativePredicate implements Predicate {

		@Override
		public boolean matches(String name, Map<String, String> params, Context context) {
			return false;
		}
	}

	/**
	 * Marks the event as sent before returning true, so for each event name only the first match
	 * ever passes. Because the flag lives in SharedPreferences, this holds across app restarts.
	 */
	private static class OncePredicate implements Predicate {

		@Override
		public boolean matches(String name, Map<String, String> params, Context context) {
			final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			if (!wasEventSent(sp, name)) {
				setEventSent(sp, name, true);
				return true;
			}

			return false;
		}
	}

	private static class SentMessageEventPredicate implements Predicate {

		@Override public boolean matches(String name, Map<String, String> params, Context context) {
			// The containsKey check keeps a missing result from reaching equals; a result other
			// than exactly OK is not sent.
			return params.containsKey("result") && params.get("result").equals("OK");
		}
	}

	/**
	 * Each constant pairs the name sent to AppsFlyer, which can differ from the incoming name
	 * (Welcome_View becomes authorization, authorization_multiple or registration), with the
	 * predicate that gates it; the one-argument constructor always sends.
	 */
	private enum Event {
		APP_START("AppLaunch_State"),
		AUTHORIZATION("authorization", new OncePredicate()),
		AUTHORIZATION_MULTIPLE("authorization_multiple", new OncePredicate()),
		REGISTRATION("registration", new OncePredicate()),
		MESSAGES_LIST_VIEW("MessageList_View"),
		MESSAGE_VIEW("Mail_View"),
		SENT_MESSAGE("Request_cgi-bin_sentmsg_Event", new SentMessageEventPredicate()),
		EMPTY("", new NegativePredicate());

		private String mEventName;
		private Predicate mPredicate;

		Event(String eventName) {
			mEventName = eventName;
			mPredicate = new PositivePredicate();
		}

		Event(String eventName, Predicate predicate) {
			mEventName = eventName;
			mPredicate = predicate;
		}

		public String getEventName() {
			return mEventName;
		}

		public boolean needTrackEvent(Context context, final Map<String, String> params) {
			return mPredicate.matches(mEventName, params, context);
		}
	}

	private static final boolean wasEventSent(SharedPreferences sp, String eventName) {
		// Keys are the prefix flyer_event plus the AppsFlyer name, e.g. flyer_eventregistration.
		return sp.getBoolean("flyer_event" + eventName, false);
	}

	private static final void setEventSent(SharedPreferences sp, String eventName, boolean set) {
		final SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("flyer_event" + eventName, set);
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// a check made right after already sees the flag.
		editor.apply();
	}

	/**
	 * The same resource string is the key for both init and start. Consents are refreshed only
	 * after a successful start, and start errors are ignored. The customer user id is the value
	 * from DeviceId.
	 */
	private void initAppsFlyer(final Context context, AppsFlyerListener appsFlyerListener) {
		AppsFlyerLib.getInstance().init(context.getString(R.string.flyer_id), appsFlyerListener, appContext);
		AppsFlyerLib.getInstance().start(appContext, context.getString(R.string.flyer_id), new AppsFlyerRequestListener() {
			@Override
			public void onSuccess() {
				AdsConsentManagerUpdater.updateAllConsents(appContext);
			}

			@Override
			public void onError(int i, String s) {

			}
		});
		AppsFlyerLib.getInstance().setCollectAndroidID(true);
		AppsFlyerLib.getInstance().setCustomerUserId(new DeviceId().getDeviceId(context));
	}
}

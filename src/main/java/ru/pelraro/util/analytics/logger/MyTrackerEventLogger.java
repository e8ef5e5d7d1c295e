/*
 * Sends analytics events to MyTracker and fills the tracker's user parameters from the accounts on
 * the device. The constructor sets the parameters, the attribution listener and the app id before
 * initTracker. It then hooks an accounts listener into CommonDataManager, either at once or when
 * the data manager finishes initializing. Each connected account refreshes the parameters, events
 * are merged with the hidden params and this logger's own paramsProvider, and a received
 * attribution becomes a saved deeplink.
 */
package ru.pelraro.util.analytics.logger;

import android.accounts.Account;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;
import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerAttribution;
import com.my.tracker.MyTrackerParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.StubRadarEventLogger;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.InitializedDataManager;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.PhoneUtils;

@LogConfig(logTag = "MyTrackerEventLogger")
public class MyTrackerEventLogger extends StubRadarEventLogger implements MyTracker.AttributionListener {

	private static final Log log = Log.getLog(MyTrackerEventLogger.class);

	/**
	 * Starts empty because create adds no defaults; other code fills it through getParamsProvider,
	 * and its values win in mergeParams.
	 */
	private final AdditionalAnalyticsParamsProvider paramsProvider = AdditionalAnalyticsParamsProvider.create();

	private final boolean trackingEnabled;
	private final boolean skipCustomUserIds;

	private final DataManager.AccountsChangeListener accountsListener = new DataManager.AccountsChangeListener() {

		@Override
		public void onAccountConnected(@NonNull MailboxProfile mailboxProfile) {
			// Pending events are flushed only when tracking is enabled; the user parameters are
			// refreshed either way.
			if (trackingEnabled) {
				MyTracker.flush();
			}
			updateTrackerParams(context);
		}

		@Override
		public void onAccountDisconnected(@NonNull MailboxProfile mailboxProfile) {

		}
	};

	private final InitializedDataManager.InitDataManagerListener initListener = new InitializedDataManager.InitDataManagerListener() {
		@Override
		public void onDataManagerInit() {
			// Runs once the data manager is ready; it does the same registration the constructor
			// performs directly when the manager is already initialized.
			registerAccountsListener(CommonDataManager.getInstance(context));
		}
	};
	private final Context context;

	public MyTrackerEventLogger(@NotNull final Application context, Configuration.MyTrackerConfig config) {
		this.context = context.getApplicationContext();
		trackingEnabled = config.isTrackingEnabled();
		skipCustomUserIds = config.isSkipCustomUserIds();
		// User parameters are filled before initTracker is called.
		updateTrackerParams(this.context);
		MyTracker.setDebugMode(false);
		MyTracker.setAttributionListener(this);
		MyTracker.initTracker(this.context.getResources().getString(R.string.adman_install_tracker_app_id), context);
		CommonDataManager dataManager = CommonDataManager.getInstance(this.context);
		if (dataManager.isInitialized()) {
			registerAccountsListener(dataManager);
		} else {
			InitializedDataManager.getInstance(context)
					.addInitListener(initListener);
		}
	}

	private void updateTrackerParams(@NotNull final Context context) {
		final AccountManagerWrapper amw = Authenticator.getAccountManagerWrapper(context.getApplicationContext());
		final Account[] accounts = amw.getAccounts();
		// The launch tracking and vendor package settings are applied even with no accounts. When
		// there are none, user parameters from an earlier call are left untouched.
		MyTracker.getTrackerConfig()
				.setTrackingLaunchEnabled(true)
				.setDefaultVendorAppPackage();
		final MyTrackerParams trackerParams = MyTracker.getTrackerParams();
		if (accounts.length == 0) {
			return;
		}

		final String[] emails = new String[accounts.length];
		final String[] phones = new String[accounts.length];
		final String[] customUserIds = new String[accounts.length];
		final String[] socialIds = new String[accounts.length];
		final String login = CommonDataManager.getCurrentAccountLogin(context);
		// The four arrays stay aligned by account index. The account whose name equals the current
		// login also fills the single-value fields; for accounts a and b with login b, setEmail
		// gets b and setEmails gets both.
		for (int i = 0; i < accounts.length; i++) {
			customUserIds[i] = accounts[i].name;
			socialIds[i] = getVkId(amw, accounts[i]);
			emails[i] = accounts[i].name;
			phones[i] = getPhone(amw, accounts[i]);

			if (accounts[i].name.equals(login)) {
				trackerParams.setCustomUserId(accounts[i].name)
						.setVkId(getVkId(amw, accounts[i]))
						.setEmail(accounts[i].name)
						.setPhone(getPhone(amw, accounts[i]));
			}
		}

		trackerParams.setVkIds(socialIds)
				.setEmails(emails)
				.setPhones(phones);
		// This suppresses only the array; the current account's single custom user id is still set
		// in the loop.
		if (!skipCustomUserIds) {
			trackerParams.setCustomUserIds(customUserIds);
		}

	}

	private static String getPhone(@NotNull AccountManagerWrapper amw, Account account) {
		// an account signed in by password keeps no phone number
		return PhoneUtils.toDisplayFormat(amw.getUserData(
				account,
				"phone_number"));
	}

	@NotNull
	private Map<String, String> mergeParams(final Map<String, String> evetParams, final Map<String, String> additionParams) {
		// Later puts override earlier ones, so on a shared key the provider value beats the hidden
		// one, which beats the event value. The caller's maps are not changed.
		final Map<String, String> params = new HashMap<>(evetParams);
		params.putAll(additionParams);
		paramsProvider.copyTo(params);
		return params;
	}

	@Override
	public void logEvent(final String name, final Map<String, String> params) {
		logEvent(name, params, Collections.<String, String>emptyMap());
	}

	@Override
	public void onReceiveAttribution(@NotNull MyTrackerAttribution attribution) {
		DeeplinkInteractor deeplinkInteractor = Locator.locate(context, DeeplinkInteractor.class);
		String deeplink = attribution.getDeeplink();
		log.d("Postponed deeplink was received: " + deeplink);
		// When the deeplink carries a link query parameter, the saved URI is rebuilt from it by
		// UniversalLinkManager; otherwise the parsed deeplink itself is saved.
		Uri uri = Uri.parse(deeplink);
		String rawDeeplinkParam
				= uri.getQueryParameter("link");
		if (rawDeeplinkParam != null) {
			uri = Locator.from(context)
                    .locate(UniversalLinkManager.class)
                    .buildLink(rawDeeplinkParam);
		}
		deeplinkInteractor.saveDeeplink(uri);
	}

	@Override
	public void logEvent(final String name, final Map<String, String> params, final Map<String, String> hiddenParams) {
		MyTracker.trackEvent(name, mergeParams(params, hiddenParams));
	}

	private static String getVkId(@NotNull AccountManagerWrapper amw, Account account) {
		return amw.getUserData(account, "vkc_user_id");
	}

	public AdditionalAnalyticsParamsProvider getParamsProvider() {
		return paramsProvider;
	}

	public void registerAccountsListener(@NotNull CommonDataManager dataManager) {
		dataManager.registerAccountsChangeListener(accountsListener);
	}

}

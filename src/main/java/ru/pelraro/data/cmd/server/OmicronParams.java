/*
 * Builds the parameter set for a configuration request. The Default subclass reads device,
 * account, network, session, version and advertising data from a Context once, in its constructor,
 * and stores it in final fields. Each field's @Param annotation names the HTTP method and the
 * parameter name used for it. Three values are sent through getters that reformat them: account
 * names, behavior name and segments. A BuildTypeProvider sets app_env, and a regular expression
 * splits the app version string into a version and a build number; the constructor must assign the
 * fields those steps read before calling them.
 */
package ru.pelraro.data.cmd.server;

import android.accounts.Account;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.fly.app.mail.R;
import com.my.target.common.MyTargetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.android_utils.SystemUtils;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.deviceinfo.DeviceId;
import ru.pelraro.deviceinfo.DeviceInfo;
import ru.pelraro.logic.betastate.BetaStateKeeper;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.util.DaysOfUsageCounter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.network_state.NetworkStateReceiver;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "OmicronParams", logLevel = Level.D)
public class OmicronParams extends ServerCommandBaseParams {
	private final static Log LOG = Log.getLog(OmicronParams.class);

	/**
	 * Only mBuildTypeProvider is non-final. equals and hashCode cover the device and app fields
	 * but leave out the config hash and version, segment, tracker id, app env and fingerprint, so
	 * two instances that differ only in those compare equal.
	 */
	public static class Default extends OmicronParams {
		@Param(method = HttpMethod.HEADER_ADD, name = "Accept-Encoding")
		private static final String ACCEPT_ENCODING_PARAM = "gzip";
		/**
		 * Group 1 captures a three-part version, group 2 the fourth number as the build, and group
		 * 3 an optional trailing "alpha"; "7.1.0.1234 alpha" gives "7.1.0", "1234" and "alpha".
		 */
		private static final String REGEXP = "(\\d+\\.\\d+\\.\\d+)\\.(\\d+)\\s*(alpha)?";

		@Param(method = HttpMethod.GET, name = "cond_s")
		private final String mConfigHash;
		@Param(method = HttpMethod.GET, name = "config_v")
		private final String mConfigVersion;
		@Param(method = HttpMethod.GET, name = "segment")
		private final String mSegment;
		@Param(method = HttpMethod.GET, name = "mytracker_id")
		private final String mMyTrackerId;
		@Param(method = HttpMethod.GET, name = "device_model")
		private final String vendorId;
		@Param(method = HttpMethod.GET, name = "connection_type")
		private final String connection;
		@Param(method = HttpMethod.GET, name = "device_width")
		private final Integer width;
		@Param(method = HttpMethod.GET, name = "device_height")
		private final Integer height;
		@Param(method = HttpMethod.GET, name = "account", getterName = "getAccounts", useGetter = true)
		private final Account[] accounts;
		@Param(method = HttpMethod.GET, name = "operator_name")
		private final String mSimOperatorName;
		@Param(method = HttpMethod.GET, name = "app_id")
		private final String mAppPackage;
		@Param(method = HttpMethod.GET, name = "device_id")
		private final String mAndroidId;
		@Param(method = HttpMethod.GET, name = "advertising_id")
		private final String mAdvertisingId;
		@Param(method = HttpMethod.GET, name = "os_version")
		private final String mOsVersion;
		@Param(method = HttpMethod.GET, name = "lang")
		private final String mLang;
		@Param(method = HttpMethod.GET, name = "timezone")
		private final String mTimezone;
		@Param(method = HttpMethod.GET, name = "current_session")
		private final String mSessionCurrent;
		@Param(method = HttpMethod.GET, name = "total_sessions")
		private final String mSessionTotal;
		@Param(method = HttpMethod.GET, name = "advertising_tracking_enabled")
		private final String mAdvertisingTracking;
		@Param(method = HttpMethod.GET, name = "app_build")
		private final String mBuildNumber;
		@Param(method = HttpMethod.GET, name = "app_version")
		private final String mVersionNumber;
		@Param(method = HttpMethod.GET, name = "app_env")
		private final String mAppEnv;
		/**
		 * The package name followed by the app_version resource. It is not sent itself, but
		 * getBuildNumber parses it and equals compares it.
		 */
		private final String mAppVersion;
		/**
		 * Read only by getAppEnv, which the constructor calls right after assigning this field.
		 */
		private BuildTypeProvider mBuildTypeProvider;
		@SuppressWarnings("UnusedDeclaration")
		@Param(method = HttpMethod.GET, name = "behaviorName", getterName = "getBehaviorName", useGetter = true)
		private final String mBehaviorName;
		/**
		 * Sent through getSegments as one comma-joined value; it must be non-null, because
		 * getSegments calls isEmpty on it.
		 */
		@Param(method = HttpMethod.GET, name = "segments", getterName = "getSegments", useGetter = true)
		private final List<String> mSegments;
		/**
		 * The POST value: the JSON text built from the map returned by MyTargetUtils.collectInfo.
		 */
		@Param(method = HttpMethod.POST, name = "rbfingerprint")
		private final String mRbFingerprint;

		@SuppressWarnings("ConstantConditions")
		public Default(Context context, List<String> segments, String behaviorName, String configVersion, String configHash,
		                   String segment, BuildTypeProvider buildTypeProvider) {
			mBehaviorName = behaviorName;
			mConfigHash = configHash;
			mConfigVersion = configVersion;
			mSegment = segment;
			mMyTrackerId = context.getString(R.string.adman_install_tracker_app_id);
			vendorId = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
			DeviceInfo deviceInfo = new DeviceInfo(context);
			connection = getConnection(context);
			width = getScreenWidth(context);
			height = getScreenHeight(context);
			accounts = Authenticator.from(context).getAccounts();
			mSimOperatorName = retrieveOperatorName(context);
			mAppPackage = context.getPackageName();
			mAndroidId = new DeviceId().getDeviceId(context);
			mAdvertisingId = GoogleAdvertisingInfo.getAdvertisingId(context);
			// Must be assigned before the getBuildNumber call below, which throws
			// IllegalArgumentException while this field is still null.
			mAppVersion = context.getPackageName() + context.getResources().getString(R.string.app_version);
			mOsVersion = deviceInfo.getOsVersion();
			mLang = deviceInfo.getLanguage();
			mTimezone = deviceInfo.getTimezone();
			mSessionCurrent = String.valueOf(DaysOfUsageCounter.getCurrentSession(context));
			mSessionTotal = String.valueOf(DaysOfUsageCounter.getTotalSessions(context));
			mAdvertisingTracking = GoogleAdvertisingInfo.isAdsEnabled(context);
			BuildNumberHolder buildNumberHolder = getBuildNumber();
			mBuildNumber = buildNumberHolder.buildNumber;
			mVersionNumber = buildNumberHolder.versionNumber;
			mBuildTypeProvider = buildTypeProvider;
			// mBuildTypeProvider is assigned on the line above because getAppEnv dereferences it.
			mAppEnv = getAppEnv(context);
			mSegments = segments;
			mRbFingerprint = getRbFingerprintInfo(MyTargetUtils.collectInfo(context));
		}

		/**
		 * Copies each map entry into a JSONObject. If put throws, the loop stops, the error is
		 * logged, and the entries added so far are returned.
		 */
		private JSONObject collectToJson(Map<String, String> info) {
			JSONObject json = new JSONObject();
			try {
				for (Map.Entry<String, String> stringStringEntry : info.entrySet()) {
					json.put(stringStringEntry.getKey(), stringStringEntry.getValue());
				}
			} catch (JSONException e) {
				LOG.e("Error while transforming to json", e);
			}
			return json;
		}

		/**
		 * Lets the caller supply the build type; the other from method always uses
		 * BuildConfigTypeProvider.
		 */
		@VisibleForTesting
		public static OmicronParams.Default from(Context context, List<String> segments, String behaviorName,
		                                         String configVersion, String configHash, String segment,
		                                         BuildTypeProvider buildTypeProvider) {
			return new OmicronParams.Default(context, segments, behaviorName, configVersion, configHash, segment, buildTypeProvider);
		}

		/**
		 * Maps the provider's build type to app_env. The four debug-like types give "alpha",
		 * "release" gives "beta" or "release" according to BetaStateKeeper, and any other type
		 * gives an empty string. A null build type throws NullPointerException, because a switch
		 * on a String dereferences it.
		 */
		private String getAppEnv(Context context) {
			String buildType = mBuildTypeProvider.getBuildType();
			switch (buildType) {
				case "debug":
				case "alpha":
				case "branchAlpha":
				case "instrumentedTest":
					return "alpha";
				case "release":
					BetaStateKeeper betaStateKeeper = Locator.from(context).locate(BetaStateKeeper.class);
					return betaStateKeeper.isBetaVersion(context) ? "beta" : "release";
				default:
					return "";
			}
		}

		/**
		 * Parses mAppVersion and uses only the first match: index 0 is the version and index 1 the
		 * build. For "7.1.0.1234" that is version "7.1.0" and build "1234". With no match, both
		 * values stay null.
		 */
		private BuildNumberHolder getBuildNumber() {
			if (mAppVersion == null) {
				throw new IllegalArgumentException("mAppVersion not initialized!!!");
			}
			List<String> resultMatch = getMatchResults(mAppVersion);
			String versionNumber = null;
			String buildNumber = null;
			if (resultMatch.size() >= 2) {
				buildNumber = resultMatch.get(1);
				versionNumber = resultMatch.get(0);
			}
			return new BuildNumberHolder(buildNumber, versionNumber);
		}

		/**
		 * Returns the NONE name when there is no active or connected network, the WIFI name for
		 * TYPE_WIFI, and the MOBILE name for every other connected type. Locale.ENGLISH keeps the
		 * lower-casing independent of the device locale.
		 */
		private String getConnection(Context aContext) {
			NetworkInfo activeNetwork = ((ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (activeNetwork == null || !activeNetwork.isConnected()) {
				return NetworkStateReceiver.NetworkState.NONE.toString().toLowerCase(Locale.ENGLISH);
			}
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				return NetworkStateReceiver.NetworkState.WIFI.toString().toLowerCase(Locale.ENGLISH);
			}
			return NetworkStateReceiver.NetworkState.MOBILE.toString().toLowerCase(Locale.ENGLISH);
		}

		public static List<String> getMatchResults(String pAppVersion) {
			Matcher m = Pattern.compile(REGEXP).matcher(pAppVersion);
			List<String> res = new ArrayList<>();
			try {
				while (m.find()) {
					res.add(m.group(1));
					res.add(m.group(2));
					res.add(m.group(3));
				}
			} catch (RuntimeException ignore) {
			}
			return res;
		}

		/**
		 * Serialises the collected info and logs the JSON at debug level before returning it.
		 */
		private String getRbFingerprintInfo(Map<String, String> info) {
			JSONObject json = collectToJson(info);
			String fingerprintInfo = json.toString();
			LOG.d("Fingerprint info json : \n" + fingerprintInfo);
			return fingerprintInfo;
		}

		/**
		 * Returns null when the device has no telephony feature or the lookup throws
		 * IllegalStateException; otherwise it returns the SIM operator name.
		 */
		@Nullable
		private String retrieveOperatorName(Context context) {
			try {
				if (!SystemUtils.hasTelephony(context)) {
					return null;
				}
				TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				return manager.getSimOperatorName();
			} catch (IllegalStateException e) {
				return null;
			}
		}

		@SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			if (!super.equals(o)) {
				return false;
			}

			Default aDefault = (Default) o;

			// Every listed field must match. Accounts are compared element by element with
			// Arrays.equals, not by array identity.
			return !(!Objects.equals(vendorId, aDefault.vendorId) ||
					!Objects.equals(connection, aDefault.connection) ||
					!Objects.equals(width, aDefault.width) ||
					!Objects.equals(height, aDefault.height) ||
					!Arrays.equals(accounts, aDefault.accounts) ||
					!Objects.equals(mAdvertisingId, aDefault.mAdvertisingId) ||
					!Objects.equals(mSimOperatorName, aDefault.mSimOperatorName) ||
					!Objects.equals(mOsVersion, aDefault.mOsVersion) ||
					!Objects.equals(mLang, aDefault.mLang) ||
					!Objects.equals(mTimezone, aDefault.mTimezone) ||
					!Objects.equals(mSessionTotal, aDefault.mSessionTotal) ||
					!Objects.equals(mSessionCurrent, aDefault.mSessionCurrent) ||
					!Objects.equals(mVersionNumber, aDefault.mVersionNumber) ||
					!Objects.equals(mBuildNumber, aDefault.mBuildNumber) ||
					!Objects.equals(mAdvertisingTracking, aDefault.mAdvertisingTracking) ||
					!Objects.equals(mAppPackage, aDefault.mAppPackage) ||
					!Objects.equals(mAndroidId, aDefault.mAndroidId) ||
					!Objects.equals(mAppVersion, aDefault.mAppVersion) ||
					!Objects.equals(mSegments, aDefault.mSegments) ||
					!Objects.equals(mBehaviorName, aDefault.mBehaviorName));
		}

		/**
		 * Produces the "account" parameter. Each name is prefixed with ", " and the first
		 * separator is then removed, so accounts a and b give "a, b" and an empty array gives "".
		 */
		@SuppressWarnings({"unused", "UnusedDeclaration"})
		public String getAccounts() {
			StringBuilder builder = new StringBuilder();
			for (Account account : accounts) {
				builder.append(", ").append(account.name);
			}
			return builder.toString().replaceFirst(", ", "");
		}

		@Override
		public int hashCode() {
			// Covers the same fields as equals. Accounts are hashed separately with
			// Arrays.hashCode, so arrays with equal contents hash alike, matching Arrays.equals.
			int result = Objects.hash(super.hashCode(), vendorId, connection, width, height, mAdvertisingId, mSimOperatorName,
					mOsVersion, mLang, mTimezone, mSessionTotal, mSessionCurrent, mVersionNumber, mBuildNumber,
					mAdvertisingTracking, mAppPackage, mAndroidId, mAppVersion, mSegments, mBehaviorName);
			result = 31 * result + Arrays.hashCode(accounts);
			return result;
		}

		/**
		 * BuildConfigTypeProvider always returns "release", so app_env here is either "beta" or
		 * "release".
		 */
		public static OmicronParams.Default from(Context context, List<String> segments, String behaviorName,
		                                         String configVersion, String configHash, String segment) {
			return new OmicronParams.Default(context, segments, behaviorName, configVersion, configHash, segment, new BuildConfigTypeProvider());
		}

		private int getScreenHeight(Context context) {
			return context.getResources().getDisplayMetrics().heightPixels;
		}

		private int getScreenWidth(Context context) {
			return context.getResources().getDisplayMetrics().widthPixels;
		}

		/**
		 * A null or empty behavior name is returned as null.
		 */
		public String getBehaviorName() {
			return TextUtils.isEmpty(mBehaviorName) ? null : mBehaviorName;
		}

		/**
		 * Joins the segments with commas, so "a" and "b" give "a,b"; an empty list gives null.
		 */
		public String getSegments() {
			return mSegments.isEmpty() ? null : TextUtils.join(",", mSegments);
		}

		/**
		 *  Supplies the name of the current build type
		 */
		public interface BuildTypeProvider {
			String getBuildType();
		}

		static class BuildConfigTypeProvider implements BuildTypeProvider {
			@Override
			public String getBuildType() {
				return "release";
			}
		}

		/**
		 * Carries the two values parsed by getBuildNumber so the constructor can assign both final
		 * fields.
		 */
		private static class BuildNumberHolder {
			private final String buildNumber;
			private final String versionNumber;

			private BuildNumberHolder(String buildNumber, String versionNumber) {
				this.buildNumber = buildNumber;
				this.versionNumber = versionNumber;
			}
		}
	}
}

/*
 * Maps each ad targeting parameter to two string keys: the key under which its value is kept in
 * account user data, and the key under which it is sent for ad targeting.
 */
package ru.pelraro.logic.content.ad;

public enum AdParamsKeys {
	LOCATION("ad_param_region", "region"),
	PREMIUM("ad_param_premium", "premium"),
	GENDER("ad_param_gender", "gender"),
	AGE("ad_param_age", "age"),
	TTL("ad_param_ttl", "ttl");
	private final String mUserDataKey;
	private final String mTargetingParamKey;

	AdParamsKeys(String userDataKey, String targetingParamKey) {
		mUserDataKey = userDataKey;
		mTargetingParamKey = targetingParamKey;
	}

	public String targeting() {
		return mTargetingParamKey;
	}

	public String userData() {
		return mUserDataKey;
	}

	private static class Constants {

	}
}

/*
 * Collects a snapshot of OS, app version, hardware, locale, GMT offset, device id, Play services
 * version and SIM operator once, at construction, into final strings. It then serializes that
 * snapshot either as name/value pairs for URL query strings or as a JSON string. Subclasses reuse
 * the getters and override appendQueryParameters and getJson to change keys or add fields. The SIM
 * operator is stored raw and reaches both outputs only through getSimOperator, which hashes it.
 * Instances are Serializable and compare by value.
 */
package ru.pelraro.deviceinfo;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.android_utils.SystemUtils;
import ru.pelraro.command.R;
import ru.pelraro.network.UrlParamUtils;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.GooglePlayServicesUtil;
import ru.pelraro.utils.MD5;

public class DeviceInfo implements Serializable {
  /**
   * Shared prefix of the key constant names below; urlParamsNames passes it with this class to
   * UrlParamUtils to collect the parameter names.
   */
  public static final String PREFIX_FIELD_PARAM_KEY = "PARAM_KEY_";
  public static final String PARAM_KEY_OS = "os";
  public static final String PARAM_KEY_OS_VERSION = "os_version";
  public static final String PARAM_KEY_VER = "ver";
  public static final String PARAM_KEY_APPBUILD = "appbuild";
  public static final String PARAM_KEY_VENDOR = "vendor";
  public static final String PARAM_KEY_MODEL = "model";
  public static final String PARAM_KEY_DEVICE_TYPE = "device_type";
  public static final String PARAM_KEY_COUNTRY = "country";
  public static final String PARAM_KEY_LANGUAGE = "language";
  public static final String PARAM_KEY_TIMEZONE = "timezone";
  public static final String PARAM_KEY_DEVICE_NAME = "device_name";
  /**
   * The id key is not written by createQueryParameters; getJson here and RegDeviceInfo's query
   * builder add it.
   */
  public static final String PARAM_KEY_ID = "id";
  public static final String PARAM_KEY_PLAY_SERVICE = "playservices";
  public static final String PARAM_KEY_SIM_OPERATOR = "connectid";

  private static final Log log = Log.getLog(DeviceInfo.class);

  private static final long serialVersionUID = -116906673341019693L;

  private final String mOs;
  private final String mOsVersion;
  private final String mAppVersion;
  private final String mVersionCode;
  private final String mVendor;
  private final String mModel;
  private final String mType;
  private final String mCountry;
  private final String mLanguage;
  private final String mTimezone;
  private final String mDeviceName;
  private final String mId;
  private final String mPlayServicesVersion;
  /**
   * Holds the raw operator code, or "unknown" when the device has no telephony; it is hashed only
   * when read through getSimOperator.
   */
  private final String mSimOperator;


  public DeviceInfo(Context context) {
    mOs = "Android";
    mOsVersion = Build.VERSION.RELEASE;
    mVendor = Build.MANUFACTURER;
    // The app version is the package name with a resource suffix appended directly after it, with
    // no separator.
    mAppVersion = context.getPackageName() + context.getResources().getString(R.string.app_version_suffix);
    mVersionCode = context.getResources().getString(R.string.version_code);
    mModel = Build.MODEL;
    mType = SystemUtils.isTablet(context) ? "tablet" : "Smartphone";
    // The same locale feeds both fields: a locale with language "en" and country "US" gives
    // language "en_US" and country "US"; with no country, language ends in "_" and country is
    // empty.
    final Locale locale = context.getResources().getConfiguration().locale;
    mLanguage = locale.getLanguage() + "_" + locale.getCountry();
    mCountry = locale.getCountry();
    mTimezone = getTimeZone();
    mDeviceName = getDeviceName();
    mId = new DeviceId().getDeviceId(context);
    mPlayServicesVersion = String.valueOf(GooglePlayServicesUtil.getGooglePlayServicesVersion(context));
    // Without the telephony check, getSystemService could supply no TelephonyManager on devices
    // that lack telephony.
    if (SystemUtils.hasTelephony(context)) {
      final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      mSimOperator = tm.getSimOperator();
    } else {
      mSimOperator = "unknown";
    }
  }

  /**
   * Returns null when MD5 is not available, so callers of calcMD5 can get null even for non-empty
   * input.
   */
  private static String md5(String value) {
    try {
      return MD5.md5Hex(value);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * The prefix test is case-sensitive: manufacturer "ABC" with model "ABC 5" gives "ABC 5", while
   * model "Z5" gives "ABC Z5".
   */
  public static String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    if (model.startsWith(manufacturer)) {
      return model;
    }
    return manufacturer + " " + model;
  }

  public static String getLanguage(Context context) {
    final Locale locale = context.getResources().getConfiguration().locale;
    return locale.getLanguage() + "_" + locale.getCountry();
  }

  /**
   * The GMT calendar only supplies the current instant; the formatter uses the default time zone,
   * so the result is the device's own offset from GMT.
   */
  public static String getTimeZone() {
    final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
    final Date currentLocalTime = cal.getTime();
    final SimpleDateFormat date = new SimpleDateFormat("ZZZZ");
    return date.format(currentLocalTime);
  }

  /**
   * Skips null or empty values, so the caller's list only gets pairs that have content.
   */
  public void addIfExist(List<NameValuePair> postParams, String key, String value) {
    if (!TextUtils.isEmpty(value)) {
      postParams.add(new BasicNameValuePair(key, value));
    }
  }

  protected Uri.Builder appendIfExist(Uri.Builder builder, String key, String value) {
    if (!TextUtils.isEmpty(value)) {
      builder.appendQueryParameter(key, value);
    }
    return builder;
  }

  /**
   * Appends the pairs in the order createQueryParameters builds them; subclasses call this first
   * and then add their own parameters.
   */
  public void appendQueryParameters(Uri.Builder builder) {
    for (NameValuePair pair : createQueryParameters()) {
      builder.appendQueryParameter(pair.getName(), pair.getValue());
    }
  }

  /**
   * Only playservices and connectid are optional and come first; the other eleven keys are always
   * added in this fixed order, and id is not included.
   */
  public List<NameValuePair> createQueryParameters() {
    List<NameValuePair> pairsList = new ArrayList<NameValuePair>();
    addIfExist(pairsList, PARAM_KEY_PLAY_SERVICE, getPlayServicesVersion());
    addIfExist(pairsList, PARAM_KEY_SIM_OPERATOR, getSimOperator());
    pairsList.add(new BasicNameValuePair(PARAM_KEY_OS, mOs));
    pairsList.add(new BasicNameValuePair(PARAM_KEY_OS_VERSION, mOsVersion));
    pairsList.add(new BasicNameValuePair(PARAM_KEY_VER, mAppVersion));
    pairsList.add(new BasicNameValuePair(PARAM_KEY_APPBUILD, mVersionCode));
    pairsList.add(new BasicNameValuePair(PARAM_KEY_VENDOR, mVendor));
    pairsList.add(new BasicNameValuePair(PARAM_KEY_MODEL, mModel));
    pairsList.add(new BasicNameValuePair(PARAM_KEY_DEVICE_TYPE, mType));
    pairsList.add(new BasicNameValuePair(PARAM_KEY_COUNTRY, mCountry));
    pairsList.add(new BasicNameValuePair(PARAM_KEY_LANGUAGE, mLanguage));
    pairsList.add(new BasicNameValuePair(PARAM_KEY_TIMEZONE, mTimezone));
    pairsList.add(new BasicNameValuePair(PARAM_KEY_DEVICE_NAME, mDeviceName));
    return pairsList;
  }

  /**
   * Compares the same thirteen fields that hashCode mixes; the version code is in neither. A null
   * field in this object would throw here.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DeviceInfo)) return false;

    DeviceInfo that = (DeviceInfo) o;

    if (!mAppVersion.equals(that.mAppVersion)) return false;
    if (!mCountry.equals(that.mCountry)) return false;
    if (!mDeviceName.equals(that.mDeviceName)) return false;
    if (!mId.equals(that.mId)) return false;
    if (!mLanguage.equals(that.mLanguage)) return false;
    if (!mModel.equals(that.mModel)) return false;
    if (!mOs.equals(that.mOs)) return false;
    if (!mOsVersion.equals(that.mOsVersion)) return false;
    if (!mPlayServicesVersion.equals(that.mPlayServicesVersion)) return false;
    if (!mSimOperator.equals(that.mSimOperator)) return false;
    if (!mTimezone.equals(that.mTimezone)) return false;
    if (!mType.equals(that.mType)) return false;
    if (!mVendor.equals(that.mVendor)) return false;
    return true;
  }

  /**
   * Adds the brand in front of the model unless the model already starts with it, by the same
   * case-sensitive rule as getDeviceName.
   */
  public String getDevice() {
    return getModel().startsWith(Build.BRAND) ? getModel() : Build.BRAND
        + " " + getModel();
  }

  /**
   * Unlike createQueryParameters, the JSON includes the id. The two optional keys are added last
   * and only when not empty.
   */
  public String getJson() {
    JSONObject json = new JSONObject();
    try {
      json.put("os", mOs);
      json.put("os_version", mOsVersion);
      json.put("ver", mAppVersion);
      json.put("appbuild", mVersionCode);
      json.put("vendor", mVendor);
      json.put("model", mModel);
      json.put("device_type", mType);
      json.put("country", mCountry);
      json.put("language", mLanguage);
      json.put("timezone", mTimezone);
      json.put("device_name", mDeviceName);
      json.put("id", mId);

      putIfExist(json, "playservices", getPlayServicesVersion());
      putIfExist(json, "connectid", getSimOperator());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    log.d(json.toString());
    return json.toString();
  }

  /**
   * Uses the usual 31-multiplier mix over the same field set that equals compares, so equal
   * objects get equal hashes.
   */
  @Override
  public int hashCode() {
    int result = mOs.hashCode();
    result = 31 * result + mOsVersion.hashCode();
    result = 31 * result + mModel.hashCode();
    result = 31 * result + mCountry.hashCode();
    result = 31 * result + mVendor.hashCode();
    result = 31 * result + mAppVersion.hashCode();
    result = 31 * result + mType.hashCode();
    result = 31 * result + mLanguage.hashCode();
    result = 31 * result + mTimezone.hashCode();
    result = 31 * result + mDeviceName.hashCode();
    result = 31 * result + mId.hashCode();
    result = 31 * result + mPlayServicesVersion.hashCode();
    result = 31 * result + mSimOperator.hashCode();
    return result;
  }

  /**
   * Declared to throw so subclasses can call it inside their own JSONException try blocks.
   */
  protected void putIfExist(JSONObject json, String key, String value) throws JSONException {
    if (TextUtils.isEmpty(value)) {
      return;
    }
    json.put(key, value);
  }

  public String getLanguage() {
    return mLanguage;
  }

  /**
   * Null or empty input returns null without hashing; otherwise it returns the MD5 hex string, or
   * null if the algorithm is missing.
   */
  public static String calcMD5(final String str) {
    if (TextUtils.isEmpty(str)) {
      return null;
    } else {
      return md5(str);
    }
  }

  /**
   * The result follows the PARAM_KEY_ constants declared on this class.
   */
  @NonNull
  public static List<String> urlParamsNames() {
    return UrlParamUtils.getFieldValues(DeviceInfo.class, DeviceInfo.PREFIX_FIELD_PARAM_KEY);
  }

  public String getAppVersion() {
    return mAppVersion;
  }

  public String getCountry() {
    return mCountry;
  }

  public String getId() {
    return mId;
  }

  public String getModel() {
    return mModel;
  }

  public String getOs() {
    return mOs;
  }

  public String getOsVersion() {
    return mOsVersion;
  }

  public String getPlayServicesVersion() {
    return mPlayServicesVersion;
  }

  /**
   * Hashes on every call, so even the "unknown" fallback is sent as a hash rather than as plain
   * text.
   */
  public String getSimOperator() {
    return calcMD5(mSimOperator);
  }

  public String getTimezone() {
    return mTimezone;
  }

  public String getType() {
    return mType;
  }

  public String getVendor() {
    return mVendor;
  }

  public String getVersionCode() {
    return mVersionCode;
  }
}

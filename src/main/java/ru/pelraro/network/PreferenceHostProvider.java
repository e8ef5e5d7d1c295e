/*
 * HostProvider whose scheme and host come either from a HostProviderAnnotation or from string
 * resource ids. It adds platform params, a user agent and a signature to requests, each only when
 * its Configuration asks for it. Every constructor chains into the four-argument one, which builds
 * the per-domain preference keys and stores the context, bundle and configuration. The chaining
 * constructor then fills in the scheme and host and throws IllegalArgumentException if either is
 * empty. getScheme and getHost pass the matching key and this initial value to the wrapper. An
 * optional Bundle supplies extra query params and can replace the DeviceInfo.
 */
package ru.pelraro.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.deviceinfo.ClientInformation;
import ru.pelraro.deviceinfo.DeviceInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.streams.StringUtils;

@LogConfig(logLevel = Level.V, logTag = "PreferenceHostProvider")
public class PreferenceHostProvider implements HostProvider {

    private static final Log log = Log.getLog(PreferenceHostProvider.class);

    /**
     * Resolves the scheme and host from the annotation or resource ids, and serves getScheme and
     * getHost by key.
     */
    private final HostProviderWrapper hostProviderWrapper;

    private final Context context;
    private final SharedPreferences preferences;

    private final String schemeKey;

    private final String hostKey;

    /**
     * Set once by initFromAnnotation or initFromResources during construction, then passed to the
     * wrapper alongside schemeKey.
     */
    private String scheme;

    private String host;

    /**
     * May be null; every reader checks for that before use.
     */
    private final Bundle bundle;

    private final Configuration configuration;

    private void appendBundleParam(Uri.Builder builder, final String paramName, String extra) {
        // Adds the param only when the bundle holds a string under the extra key, and the query
        // name can differ from that key; for example, the value stored under "extenid" is sent as
        // "appsflyerid".
        String data = bundle.getString(extra);
        if (data != null) {
            builder.appendQueryParameter(paramName, data);
        }
    }

    protected String getUserAgentString() {
        String userAgentString;
        userAgentString = "mobmail android ";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The result is "mobmail android " followed by the version name, a space and the
            // package name; if the lookup fails, the error is logged and only the prefix,
            // including its trailing space, is returned.
            userAgentString += packageInfo.versionName + " " + packageInfo.packageName;
        } catch (Exception e) {
            log.e("error while retrieving app version info", e);
        }
        return userAgentString;
    }

    @Override
    public final void getPlatformSpecificParams(Uri.Builder builder) {
        Configuration configuration = getConfiguration();
        if (configuration.needPlatformParams()) {
            appendPlatformParams(builder);
        }
    }

    @Override
    public final String getUserAgent() {
        Configuration configuration = getConfiguration();
        // Stays null when the configuration does not want a user agent.
        String userAgent = null;
        if (configuration.needUserAgent()) {
            userAgent = getUserAgentString();
        }
        return userAgent;
    }

    private void validateSchemeAndHost() {
        // Runs once, at the end of construction; both values must be non-empty.
        if (StringUtils.isEmpty(scheme) || StringUtils.isEmpty(host)) {
            log.e("PreferenceHostProvider can't find scheme or host");
            throw new IllegalArgumentException("PreferenceHostProvider can't find scheme or host");
        }
    }

    protected void appendPlatformParams(Uri.Builder builder) {
        final ClientInformation clientInformation = ClientInformation.getInstance(context);

        // Params are appended in this order: mp and mmp, DeviceID, client, udid, the device info
        // params, instanceid and idfa, and then the bundle params.
        builder.appendQueryParameter("mp", "android").appendQueryParameter("mmp", "mail");

        if (shouldAppendDeviceId()) {
            builder.appendQueryParameter("DeviceID", clientInformation.getDeviceId());
        }

        builder.appendQueryParameter("client", getClientType());

        // udid is left out when the extra id is null or empty.
        appendNonEmptyParam(builder, "udid", clientInformation.getExtraId());

        DeviceInfo deviceInfo = getDeviceInfo(clientInformation);

        deviceInfo.appendQueryParameters(builder);

        // A single switch controls both the instance id and the advertising id.
        if (shouldAppendInstanceId()) {
            appendNonEmptyParam(builder, "instanceid", FirebaseInstanceId.getInstance().getId());
            appendIdfa(builder);
        }

        // add from bundle
        if (bundle != null) {
            appendBundleParam(builder, "appsflyerid", "extenid");
            appendBundleParam(builder, "current", "authCurrent");
            appendBundleParam(builder, "first", "authFirst");
        }
    }

    protected void appendNonEmptyParam(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    protected void appendIdfa(Uri.Builder builder) {
        final String advertisingId = getAdvertisingId();
        // Only null is skipped here, so an empty advertising id is still appended, unlike with
        // appendNonEmptyParam.
        if (advertisingId != null) {
            builder.appendQueryParameter("idfa", advertisingId);
        }
    }

    protected String getAdvertisingId() {
        return AdvertisingIdProvider.getAdvertisingId(context);
    }

    /**
     * Both hooks default to true; a subclass returns false to drop DeviceID, or to drop instanceid
     * and idfa.
     */
    protected boolean shouldAppendDeviceId() {
        return true;
    }

    protected boolean shouldAppendInstanceId() {
        return true;
    }

    /**
     * Подписывает запрос в зависимости от конфигурации
     *
     * @param builder - builder запроса
     */
    @Override
    public final void sign(Uri.Builder builder, SignCreator signCreator) {
        Configuration configuration = getConfiguration();
        // When signing is on, appendSignature puts the SignCreator's output into the md5_signature
        // query param.
        if (configuration.needSign()) {
            appendSignature(builder, signCreator);
        }
    }

    protected void appendSignature(Uri.Builder builder, SignCreator signCreator) {
        builder.appendQueryParameter("md5_signature", signCreator.create());
    }

    /**
     * The final methods read the configuration through this method, so a subclass can override it
     * to supply a different Configuration.
     */
    protected Configuration getConfiguration() {
        return configuration;
    }

    public PreferenceHostProvider(Context context, HostProviderAnnotation hostProviderAnnotation) {
        this(context, hostProviderAnnotation, null);
    }

    public PreferenceHostProvider(Context context, HostProviderAnnotation hostProviderAnnotation, Bundle bundle) {
        // The three configuration flags are copied from the annotation.
        this(context, hostProviderAnnotation, bundle, new HostProviderConfiguration(hostProviderAnnotation.needSign(), hostProviderAnnotation.needUserAgent(), hostProviderAnnotation.needPlatformParams()));
    }

    public PreferenceHostProvider(Context context, HostProviderAnnotation hostProviderAnnotation, Bundle bundle, Configuration configuration) {
        // The fields, including the wrapper, must be set before initFromAnnotation runs, because
        // it depends on them.
        this(context, hostProviderAnnotation.prefKey(), bundle, configuration);
        initFromAnnotation(hostProviderAnnotation);
    }

    public PreferenceHostProvider(Context context, String preferenceKeyDomain, @StringRes int scheme, @StringRes int host) {
        this(context, preferenceKeyDomain, scheme, host, null);
    }

    public PreferenceHostProvider(Context context, String preferenceKeyDomain, @StringRes int scheme, @StringRes int host, Bundle bundle) {
        // The resource-based constructors turn signing, the user agent and platform params all on
        // by default.
        this(context, preferenceKeyDomain, scheme, host, bundle, new HostProviderConfiguration(true, true, true));
    }

    public PreferenceHostProvider(Context context, String preferenceKeyDomain, @StringRes int scheme, @StringRes int host, Bundle bundle, Configuration configuration) {
        this(context, preferenceKeyDomain, bundle, configuration);
        initFromResources(scheme, host);
    }

    public PreferenceHostProvider(Context context, String preferenceKeyDomain, Bundle bundle, Configuration configuration) {
        // Created first because the init methods that the chaining constructors call next depend
        // on it.
        hostProviderWrapper = new HostProviderWrapperImpl(context);
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // For a domain "api", the keys are "ru.pelraro.preference_scheme_api" and
        // "ru.pelraro.preference_host_api".
        this.schemeKey = "ru.pelraro.preference_scheme_" + preferenceKeyDomain;
        this.hostKey = "ru.pelraro.preference_host_" + preferenceKeyDomain;
        this.bundle = bundle;
        this.configuration = configuration;
    }

    private void initFromAnnotation(HostProviderAnnotation hostProviderAnnotation) {
        scheme = hostProviderWrapper.getScheme(hostProviderAnnotation);
        host = hostProviderWrapper.getHost(hostProviderAnnotation);
        validateSchemeAndHost();
    }

    private void initFromResources(@StringRes int scheme, @StringRes int host) {
        // The scheme resource id is also resolved through getHostById.
        this.scheme = hostProviderWrapper.getHostById(scheme);
        this.host = hostProviderWrapper.getHostById(host);
        validateSchemeAndHost();
    }

    public Context getContext() {
        return context;
    }

    public String getScheme() {
        return hostProviderWrapper.getString(schemeKey, scheme);
    }

    public String getHost() {
        return hostProviderWrapper.getString(hostKey, host);
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        // encodedAuthority takes the host string as given, without re-encoding it.
        return new Uri.Builder().scheme(getScheme()).encodedAuthority(getHost());
    }

    /**
     * Static so stored values can be removed without an instance. It rebuilds the keys exactly as
     * the constructor does, so the two prefixes must change together; apply writes the change
     * asynchronously.
     */
    public static void clearPreferences(Context context, final String preferenceKeyDomain) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String schemeKey = "ru.pelraro.preference_scheme_" + preferenceKeyDomain;
        final String hostKey = "ru.pelraro.preference_host_" + preferenceKeyDomain;
        preferences.edit()
                .remove(schemeKey)
                .remove(hostKey)
                .apply();
    }

    public String getSchemeKey() {
        return schemeKey;
    }

    public String getHostKey() {
        return hostKey;
    }

    public HostProviderWrapper getHostProviderWrapper() {
        return hostProviderWrapper;
    }

    protected String getClientType() {
        return "mobile";
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    @NonNull
    public static List<String> getUrlParamNames() {
        List<String> list = new ArrayList<>();
        // Combines the URL_PARAM_-prefixed field values that UrlParamUtils finds on this class
        // with the param names from DeviceInfo.
        list.addAll(UrlParamUtils.getFieldValues(PreferenceHostProvider.class, "URL_PARAM_"));
        list.addAll(DeviceInfo.urlParamsNames());
        return list;
    }

    protected DeviceInfo getDeviceInfo(ClientInformation clientInformation) {
        DeviceInfo deviceInfo;
        // A "deviceInfo" entry in the bundle takes the place of the client's own device info; a
        // value of another type fails the cast, and a stored null is returned as null.
        if (bundle != null && bundle.containsKey("deviceInfo")) {
            deviceInfo = (DeviceInfo) bundle.getSerializable("deviceInfo");
        } else {
            deviceInfo = clientInformation.getDeviceInfo();
        }
        return deviceInfo;
    }
}

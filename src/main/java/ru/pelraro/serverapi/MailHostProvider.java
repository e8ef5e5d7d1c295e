package ru.pelraro.serverapi;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.StringRes;

import com.fly.app.mail.R;

import ru.pelraro.network.PreferenceHostProvider;

/**
 * Host of the mail API, kept in preferences under its key; adds the platform parameters that
 * PlatformInfo supplies.
 */
public class MailHostProvider extends PreferenceHostProvider {

    private final PlatformInfo platformInfo;

    public MailHostProvider(Context context, String preferenceKeyDomain, PlatformInfo platformInfo) {
        this(context, preferenceKeyDomain, R.string.mail_api_default_scheme, R.string.mail_api_default_host, null,
                null, platformInfo);
    }

    public MailHostProvider(Context context, String preferenceKeyDomain, @StringRes int scheme, @StringRes int host,
                            Bundle bundle, Configuration configuration, PlatformInfo platformInfo) {
        super(context, preferenceKeyDomain, scheme, host, bundle,
                configuration != null ? configuration : new ru.pelraro.network.HostProviderConfiguration(true, true, true));
        this.platformInfo = platformInfo;
    }

    protected PlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    public String getAppName() {
        return getClientType();
    }

    public boolean needsAuthorization() {
        return true;
    }

    public void addParams(Uri.Builder url) {
        addPlatformParams(url);
    }

    protected void addPlatformParams(Uri.Builder url) {
        appendPlatformParams(url);
    }

    @Override
    public void appendPlatformParams(Uri.Builder builder) {
        super.appendPlatformParams(builder);
        platformInfo.appendLoginExperimentParams(builder);
    }
}

/*
 * Supplies platform values and is passed to MailHostProvider by PingPongHostProvider. No value is
 * stored: each getter looks its value up when called, through the application context.
 * Configuration-based values are read from ConfigurationRepository on every call, so they follow
 * the current configuration.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;

import java.util.Collection;
import java.util.regex.Pattern;

import ru.pelraro.MailApplication;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.experiment.LoginExperiment;
import ru.pelraro.serverapi.PlatformInfo;
import ru.pelraro.util.FacebookAge;
import ru.pelraro.util.analytics.Distributors;
import ru.pelraro.util.connection_class.ConnectionClassManagerWrapper;
import ru.pelraro.utils.Locator;

/**
 * Default implementation of PlatformInfo, used for filling query params by some default set of values
 */
public class PlatformInfoImpl implements PlatformInfo {

    private final Context context;

    public PlatformInfoImpl(Context context) {
        this.context = context;
    }

    private Configuration getConfiguration() {
        return Locator.from(context.getApplicationContext()).locate(ConfigurationRepository.class).getConfiguration();
    }

    @Override
    public boolean isAppInForeground() {
        // The application context must be a MailApplication, or the cast throws. The app counts as
        // in the foreground when the lifecycle handler does not report it as in the background.
        return !((MailApplication) context.getApplicationContext()).getLifecycleHandler().isInBackground();
    }

    @Override
    public String getFirstDistributor() {
        return Distributors.getInstance(context.getApplicationContext()).getFirstDistributor();
    }

    @Override
    public Collection<String> getConfigParams() {
        return getConfiguration().getParamsMap().values();
    }

    @Override
    public String getConnectionQuality() {
        return ConnectionClassManagerWrapper.getQuality().name();
    }

    @Override
    public String getCurrentDistributor() {
        // A fixed value, unlike the first distributor, which comes from Distributors.
        return "google";
    }

    @Override
    public String getConfigStringParam() {
        return getConfiguration().getStringParam();
    }

    @Override
    public int getDeviceYearClass() {
        return FacebookAge.getYearClass();
    }

    @Override
    public void appendLoginExperimentParams(Uri.Builder builder) {
        new LoginExperiment().addParams(context.getApplicationContext(), builder);
    }

    @Override
    public String getAppsFlyerUid() {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context.getApplicationContext());
    }

    @Override
    public Pattern getConfigPattern() {
        return getConfiguration().getPattern();
    }
}

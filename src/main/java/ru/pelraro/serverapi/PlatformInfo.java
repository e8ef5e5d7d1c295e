package ru.pelraro.serverapi;

import android.net.Uri;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Facts about the app and device that requests report to the server.
 */
public interface PlatformInfo {
    boolean isAppInForeground();

    String getFirstDistributor();

    Collection<String> getConfigParams();

    String getConnectionQuality();

    String getCurrentDistributor();

    String getConfigStringParam();

    int getDeviceYearClass();

    void appendLoginExperimentParams(Uri.Builder builder);

    String getAppsFlyerUid();

    Pattern getConfigPattern();
}

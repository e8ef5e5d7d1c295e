/*
 * Receives AppsFlyer conversion and attribution callbacks. Only successful conversion data has an
 * effect beyond a debug log: it is passed to AppsFlyerParams.saveParams, which stores the sub
 * parameters for later reads.
 */
package ru.pelraro.util.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Arrays;
import java.util.Map;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AppsFlyerListener", logLevel = Level.D)
public class AppsFlyerListener implements AppsFlyerConversionListener {
    private static final Log log = Log.getLog(AppsFlyerListener.class);

    private final Context context;

    public AppsFlyerListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        // Turns the entry set into an array so Arrays.toString prints each key=value pair.
        log.d(String.format("onInstallConversionDataLoaded  : %s", Arrays.toString(conversionData.entrySet().toArray())));
        // The listener's context is used here to reach the default shared preferences.
        AppsFlyerParams.saveParams(context, conversionData);
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        log.d("error getting conversion data: " + errorMessage);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        log.d(String.format("onAppOpenAttribution  : %s", Arrays.toString(attributionData.entrySet().toArray())));
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        log.d(String.format("onAttributionFailure : %s", errorMessage));
    }
}

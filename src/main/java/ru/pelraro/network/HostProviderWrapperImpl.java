package ru.pelraro.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * Takes scheme and host from resources; stored overrides apply only while dynamic hosts are on.
 */
public class HostProviderWrapperImpl implements HostProviderWrapper {

    /**
     * Whether hosts may be changed at run time through the stored preferences.
     */
    public static boolean dynamicHostsEnabled = false;

    private final Context context;
    private final SharedPreferences preferences;

    public HostProviderWrapperImpl(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private String fromResources(int resId, String resName) {
        if (resId != 0) {
            return context.getString(resId);
        }
        if (!TextUtils.isEmpty(resName)) {
            int id = context.getResources().getIdentifier(resName, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return null;
    }

    @Override
    public String getScheme(HostProviderAnnotation annotation) {
        return fromResources(annotation.defScheme(), annotation.defSchemeStrRes());
    }

    @Override
    public String getHost(HostProviderAnnotation annotation) {
        return fromResources(annotation.defHost(), annotation.defHostStrRes());
    }

    @Override
    public String getHostById(int resId) {
        return resId == 0 ? null : context.getString(resId);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return dynamicHostsEnabled ? preferences.getString(key, defaultValue) : defaultValue;
    }
}

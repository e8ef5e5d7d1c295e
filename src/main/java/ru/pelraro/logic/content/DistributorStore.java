/*
 * Keeps the distributor name in memory and persists it in the default SharedPreferences under the
 * "first_app_distributor" key, returning a fixed default literal when nothing is stored.
 * requestSystemDistributor asks CommonDataManager for system properties, and a successful reply is
 * written back through setDistributorName.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.analytics.Distributors;

public class DistributorStore {

    public DistributorStore(Context context) {
        this.context = context;
    }

    /**
     * Reads preferences directly without an instance, then maps the stored or default name with
     * Distributors.Distributor.fromName.
     */
    @NonNull
    public static Distributors.Distributor getStoredDistributor(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return Distributors.Distributor.fromName(readDistributorName(prefs));
    }

    private final Context context;
    @Nullable
    private String distributorName;
    private SharedPreferences preferences;

    /**
     * Fetched lazily on first use and reused after that.
     */
    private SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences;
    }

    /**
     * Returns the in-memory value unless it is null or empty, in which case it reads the stored
     * value or the default.
     */
    public String getDistributorName() {
        return TextUtils.isEmpty(distributorName) ? readDistributorName(getPreferences()) : distributorName;
    }

    /**
     * Rejects null with IllegalArgumentException. The memory copy updates at once, while apply()
     * writes to disk asynchronously.
     */
    public void setDistributorName(String newDistributorName) {
        if (newDistributorName == null) {
            throw new IllegalArgumentException("distributor is null");
        }
        distributorName = newDistributorName;
        getPreferences().edit().putString("first_app_distributor", distributorName).apply();
    }

    @NonNull
    private static String readDistributorName(SharedPreferences preferences) {
        //set google by default
        return preferences.getString("first_app_distributor", "google");
    }

    public void requestSystemDistributor() {
        CommonDataManager.getInstance(context).loadSystemProperties(new GetSystemPropCallback(this));
    }

    /**
     * Static nested class holding an explicit store reference; its listener forwards the reported
     * distributor to setDistributorName on success.
     */
    private static class GetSystemPropCallback extends SimpleCallback<DataManager.GetSystemPropertiesListener> {
        private final DistributorStore store;

        public GetSystemPropCallback(DistributorStore store) {
            this.store = store;
        }

        @Override
        protected DataManager.GetSystemPropertiesListener getValue() {
            return new DataManager.GetSystemPropertiesListener() {
                @Override
                public void onSuccess(String distributor) {
                    store.setDistributorName(distributor);
                }
            };
        }
    }
}

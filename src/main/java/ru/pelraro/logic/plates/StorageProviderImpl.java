package ru.pelraro.logic.plates;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.config.HelpersStorage;
import ru.pelraro.config.HelpersStorageImpl;
import ru.pelraro.config.StorageProvider;
import ru.pelraro.config.StringsStorage;
import ru.pelraro.utils.Locator;

/**
 * Storages for plate rules: counts kept in shared preferences per rule, session counts kept in
 * memory for the life of the process, strings from the app resources.
 */
public class StorageProviderImpl implements StorageProvider {

    private static final Map<String, MemoryStorage> IN_MEMORY = new HashMap<>();

    private final Context context;

    public StorageProviderImpl(Context context) {
        this.context = context.getApplicationContext();
        try {
            Period.setAppVersion(String.valueOf(this.context.getPackageManager()
                    .getPackageInfo(this.context.getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Period.setAppVersion("");
        }
    }

    public static StorageProviderImpl from(Context context) {
        return (StorageProviderImpl) getStorageProvider(context);
    }

    public static StorageProvider getStorageProvider(Context context) {
        return Locator.from(context).locate(StorageProvider.class);
    }

    @NonNull
    @Override
    public StringsStorage getStringsStorage() {
        return id -> context.getString(id);
    }

    @NonNull
    @Override
    public PeriodStorage getPeriodStorage(String folder, String account) {
        return getPersistentPeriodStorage(folder, account);
    }

    @NonNull
    @Override
    public PeriodStorage getOtherPeriodStorage(String folder, String account) {
        return getInMemoryPeriodStorage(folder, account);
    }

    @NonNull
    public PeriodStorage getPersistentPeriodStorage(String folder, String account) {
        return new PreferencesStorage(context.getSharedPreferences("plate_rules_" + folder, Context.MODE_PRIVATE),
                account + "_");
    }

    @NonNull
    public PeriodStorage getInMemoryPeriodStorage(String folder, String account) {
        return getInMemoryStorage(folder, account);
    }

    @NonNull
    public PeriodStorage getInMemoryStorage(String folder, String account) {
        String key = folder + "/" + account;
        synchronized (IN_MEMORY) {
            MemoryStorage storage = IN_MEMORY.get(key);
            if (storage == null) {
                storage = new MemoryStorage();
                IN_MEMORY.put(key, storage);
            }
            return storage;
        }
    }

    @NonNull
    @Override
    public HelpersStorage getHelpersStorage() {
        return new HelpersStorageImpl(context);
    }

    private static class PreferencesStorage implements PeriodStorage {
        private final SharedPreferences preferences;
        private final String prefix;

        PreferencesStorage(SharedPreferences preferences, String prefix) {
            this.preferences = preferences;
            this.prefix = prefix;
        }

        @Override
        public long getLong(String key) {
            return preferences.getLong(prefix + key, 0L);
        }

        @Override
        public void putLong(String key, long value) {
            preferences.edit().putLong(prefix + key, value).apply();
        }

        @Override
        public String getString(String key) {
            return preferences.getString(prefix + key, null);
        }

        @Override
        public void putString(String key, String value) {
            preferences.edit().putString(prefix + key, value).apply();
        }
    }

    private static class MemoryStorage implements PeriodStorage {
        private final Map<String, Object> values = new HashMap<>();

        @Override
        public synchronized long getLong(String key) {
            Object value = values.get(key);
            return value instanceof Long ? (Long) value : 0L;
        }

        @Override
        public synchronized void putLong(String key, long value) {
            values.put(key, value);
        }

        @Override
        public synchronized String getString(String key) {
            Object value = values.get(key);
            return value instanceof String ? (String) value : null;
        }

        @Override
        public synchronized void putString(String key, String value) {
            values.put(key, value);
        }
    }
}

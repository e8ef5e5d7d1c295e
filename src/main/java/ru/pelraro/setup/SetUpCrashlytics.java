package ru.pelraro.setup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.util.BuildVariantHelper;

/**
 * Crash reports are collected only where the build carries the SDK and the configuration asks for it.
 */
public class SetUpCrashlytics implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        if (!BuildVariantHelper.isCrashlyticsAvailable()) {
            return;
        }
        boolean used = ConfigurationRepository.from(application).getConfiguration().isCrashlyticsUsed();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(used);
    }
}

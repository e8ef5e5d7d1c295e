/*
 * Starts App Center analytics, crash and distribution reporting once the actual configuration
 * loads, and only if that configuration enables it. When native crash reporting is also enabled,
 * the minidump directory is fetched asynchronously and passed to the native breakpad setup. After
 * the start, an accounts listener keeps the App Center user id set to the connected login, or
 * "unauthorized" after a disconnect.
 */
package ru.pelraro.setup;

import androidx.annotation.NonNull;

import cn.zalrilin.breakpad.NativeBreakpad;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.distribute.Distribute;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.utils.Locator;

public class SetUpAppCenter implements SetUp {

    private static class DataManagerAccChangeListener implements DataManager.AccountsChangeListener {
        @Override
        public void onAccountConnected(@NonNull MailboxProfile newAccount) {
            AppCenter.setUserId(newAccount.getLogin());
        }

        @Override
        public void onAccountDisconnected(@NonNull final MailboxProfile lastAccount) {
            AppCenter.setUserId("unauthorized");
        }
    }

    private void startAppCenter(MailApplication app, boolean minidumps) {
        // The log level from settings and the debuggable-build distribution flag are both applied
        // before AppCenter.start.
        AppCenter.setLogLevel(BaseSettingsActivity.getAppCenterLogLevel(app));
        Distribute.setEnabledForDebuggableBuild(true);
        AppCenter.start(app, "<APP_CENTER_SECRET>", Analytics.class, Crashes.class, Distribute.class);
        if (minidumps) {
            // Runs when the directory future completes, not during start-up; initNativeBreakpad
            // skips a null directory.
            Crashes.getMinidumpDirectory().thenAccept(
                    dir -> initNativeBreakpad(app, dir)
            );
        }
        CommonDataManager.getInstance(app).registerAccountsChangeListener(new DataManagerAccChangeListener());
    }

    private static void initNativeBreakpad(MailApplication app, String dumpPath) {
        if (dumpPath != null) {
            NativeBreakpad.a(dumpPath);
            // A true result here is reported to Assertions as an initialization failure, together
            // with a log description.
            if (NativeBreakpad.b()) {
                Assertions.getInstance(app).report("NativeBreakpad init failed", Descriptions.logDescription(app));
            }
        }
    }

    private void initIfEnabled(MailApplication app) {
        Configuration configuration = ConfigurationRepository.from(app).getConfiguration();
        if (configuration.isAppCenterEnabled()) {
            startAppCenter(app, configuration.isNativeCrashReportingEnabled());
        }
    }

    @Override
    public void setUp(@NotNull MailApplication application) {
        // Nothing starts during setUp; App Center is configured only from this
        // configuration-loaded callback.
        InitConfigurationRepoManager.LoadActualConfigurationListener siteConfigJobListener = () -> initIfEnabled(application);
        InitConfigurationRepoManager manager = Locator.from(application).locate(InitConfigurationRepoManager.class);
        manager.addListener(siteConfigJobListener);
    }
}

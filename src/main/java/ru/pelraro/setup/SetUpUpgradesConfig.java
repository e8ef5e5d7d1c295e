/*
 * Asynchronous setup step that runs one-time upgrade work when PreferencesChecker reports that an
 * upgrade is needed. setUpAsync stores the application and the checker in fields that the private
 * helpers read, so both must be set before upgradeIfNeeded runs. The application's upgraded flag
 * is true while the upgrade tasks run, and the finally block clears it whether they finish or
 * throw.
 */
package ru.pelraro.setup;

import android.preference.PreferenceManager;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.OAuthTransitionManager;
import ru.pelraro.logic.appupdates.BaseAppUpdateManager;
import ru.pelraro.ui.dialogs.RateTheAppDialog;
import ru.pelraro.ui.fragments.ShowCounters;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.readmail.ReadActivity;
import ru.pelraro.util.ApplicationUpgradeChecker;
import ru.pelraro.util.PreferencesChecker;

class SetUpUpgradesConfig extends SetUpAsync {
    private MailApplication application;
    private ApplicationUpgradeChecker upgradeChecker;

    private void upgradeIfNeeded() {
        // If no upgrade is needed, nothing is written and only the reset in the finally block
        // runs.
        if(upgradeChecker.isUpgradeNeeded(application.getApplicationContext())) {
            application.setAppUpgraded(true);
            runUpgradeTasks();
            // mark app as updated, as the last step
            PreferenceManager.getDefaultSharedPreferences(application)
                    .edit()
                    .putLong("app_version", 42039L)
                    .putLong("time_new_app_version", System.currentTimeMillis())
                    .apply();

        }
    }

    /**
     * Calls each feature's upgrade hook in turn and ends by updating push transports. An exception
     * from any call skips the remaining calls and also the version write in upgradeIfNeeded.
     */
    private void runUpgradeTasks() {
        RateTheAppDialog.resetLaunchState(application);
        ReadActivity.initTutorialCounter(application);
        BaseSettingsActivity.setUpgradePending(application, false);
        BaseSettingsActivity.onAppUpgraded(application);
        BaseSettingsActivity.setUpgradeNotified(application, false);
        ShowCounters.updateAll(application);
        new OAuthTransitionManager(application).resetTryCount();
        BaseAppUpdateManager.onAppUpgraded(application);
        application.updateAllPushTransports();
    }

    @Override
    public void setUpAsync(MailApplication application) {
        this.application = application;
        this.upgradeChecker = new PreferencesChecker();
        try {
            upgradeIfNeeded();
        } finally {
            resetAppUpgraded();
        }
    }

    private void resetAppUpgraded() {
        application.setAppUpgraded(false);
    }
}

/*
 * Creates the analytics params provider with defaults and keeps its account-related values
 * current. createService stores the application context and subscribes to the configuration
 * manager. Each time the actual configuration loads and has an analytics params config, defaults
 * are reset and the email, session type, behavior name and segment state are written. That same
 * pass registers data manager listeners, so later connect, disconnect and user-data events rewrite
 * the email and parental-mode values. Every write looks the provider up through the Locator rather
 * than holding the created instance.
 */
package ru.pelraro.setup;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.analytics.logger.AdditionalAnalyticsParamsProvider;
import ru.pelraro.utils.Locator;

public class SetUpAdditionalAnalyticsParamsProvider extends SetUpService<AdditionalAnalyticsParamsProvider> {

    /**
     * Set in createService; every helper reads it, so none of them can run before createService.
     */
    private Context context;

    /**
     * Calls applyConfiguration on every actual-configuration load, because this listener is never
     * removed.
     */
    private final InitConfigurationRepoManager.LoadActualConfigurationListener configListener = new InitConfigurationRepoManager.LoadActualConfigurationListener() {
        @Override
        public void onActualConfigurationLoaded() {
            applyConfiguration();
        }
    };

    /**
     * A connect writes the new login and its parental mode; a disconnect writes "unauthorized" and
     * ParentalMode.OFF.
     */
    private final DataManager.AccountsChangeListener accountsListener = new DataManager.AccountsChangeListener() {
        @Override
        public void onAccountConnected(@NonNull MailboxProfile newAccount) {
            setEmailParam(newAccount.getLogin());
            setParentalMode(getDataManager().getParentalMode(newAccount.getLogin()));
        }

        @Override
        public void onAccountDisconnected(@NonNull final MailboxProfile lastAccount) {
            setEmailParam("unauthorized");
            setParentalMode(ParentalMode.OFF);
        }
    };

    private final DataManager.UserDataListener userDataListener = (mailboxProfile, getUserDataResult) -> onUserDataLoaded(mailboxProfile, getUserDataResult);

    private void onUserDataLoaded(MailboxProfile mailboxProfile, GetUserDataResult getUserDataResult) {
        DataManager dataManager = getDataManager();
        // User data for an account other than the last-synced one leaves the session type
        // unchanged.
        if (mailboxProfile.getLogin().equals(dataManager.getLastSyncToken())) {
            setParentalMode(dataManager.getParentalMode(mailboxProfile.getLogin()));
        }
    }

    SetUpAdditionalAnalyticsParamsProvider() {
        super(AdditionalAnalyticsParamsProvider.class);
    }

    private void applyConfiguration() {
        Configuration configuration = ConfigurationRepository.from(context).getConfiguration();
        if (configuration.getAnalyticsParamsConfig() == null) {
            return;
        }
        AdditionalAnalyticsParamsProvider provider = Locator.from(context).locate(AdditionalAnalyticsParamsProvider.class);
        provider.resetDefaults();
        DataManager dataManager = getDataManager();
        String email = dataManager.getLastSyncToken();
        // With no synced account the email is "unauthorized", and the parental mode lookup below
        // is then skipped.
        if (email == null) {
            email = "unauthorized";
        }
        setEmailParam(email);
        if (configuration.getExtraParamsConfig().isEnabled()) {
            provider.enableSessionType();
        }
        if (!email.equals("unauthorized")) {
            setParentalMode(dataManager.getParentalMode(email));
        }
        dataManager.registerUserDataListener(userDataListener);
        dataManager.registerAccountsChangeListener(accountsListener);
        provider.put("behaviorname", configuration.getBehaviorName());
        // Two possible values: a non-empty segment map gives "exists", an empty one gives
        // "no_segments".
        if (!configuration.getSegments().isEmpty()) {
            provider.put("_segments_state", "exists");
        } else {
            provider.put("_segments_state", "no_segments");
        }
    }

    private void setEmailParam(@NonNull final String email) {
        Locator.from(context)
                .locate(AdditionalAnalyticsParamsProvider.class)
                .put("_email", email);
    }

    private void setParentalMode(ParentalMode parentalMode) {
        Locator.from(context)
                .locate(AdditionalAnalyticsParamsProvider.class)
                .putSessionType(parentalMode);
    }

    @Override
    public AdditionalAnalyticsParamsProvider createService(MailApplication app) {
        // The context is stored before the listener is added, because applyConfiguration reads it.
        context = app.getApplicationContext();
        Locator.from(context).locate(InitConfigurationRepoManager.class).addListener(configListener);
        return AdditionalAnalyticsParamsProvider.createWithDefaults();
    }

    private DataManager getDataManager() {
        return CommonDataManager.getInstance(context);
    }

}

/*
 * Reconciles push registration with the transport's current availability on each update call, and
 * records the outcome in a PushHistory supplied by the caller. When push is unavailable, it
 * unregisters and may show a recovery notification. When push is available, it registers if not
 * yet registered or if the app was upgraded, but only while at least one account exists. The state
 * stored by one run decides whether the next run alerts the user.
 */
package ru.pelraro.util.push.updater;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.AvailabilityCheckResult;
import ru.pelraro.util.push.PushMessagesTransport;

@LogConfig(logTag = "DefaultPushUpdater", logLevel = Level.D)
public class DefaultPushUpdater implements PushUpdater {
    private static final Log LOG = Log.getLog(DefaultPushUpdater.class);
    private final Context mContext;
    private final PushHistory mPushHistory;
    private final PushMessagesTransport mPushTransport;

    public DefaultPushUpdater(@NonNull Context context, @NonNull PushMessagesTransport pushTransport,
                              @NonNull PushHistory pushHistory) {
        mContext = context;
        mPushHistory = pushHistory;
        mPushTransport = pushTransport;
    }

    private void showUserAlertIfWeShould(AvailabilityCheckResult checkResult) {
        // This is true when there is no history or when push was available last time, so the alert
        // fires once on the change to unavailable. For example, if run 1 is available and run 2 is
        // unavailable and recoverable, run 2 shows the alert; a run 3 that is still unavailable
        // stays silent.
        final boolean userAlertPreviouslyHidden = !mPushHistory.hasRecord() || mPushHistory.wasAvailableLastTime();

        if (userAlertPreviouslyHidden && checkResult.isUserRecoverable()) {
            checkResult.showUserRecoveryNotification(mContext);
        }
    }

    protected boolean hasActiveAccounts() {
        return Authenticator.from(mContext.getApplicationContext()).getAccounts().length > 0;
    }

    @Override
    public void update() {
        LOG.d("Start update");
        final boolean appUpgraded = isAppUpgraded();
        // Availability is checked once here, and the result is reused for both branches and for
        // the stored state.
        final AvailabilityCheckResult checkResult = mPushTransport.getAvailabilityChecker().checkForAvailability();

        if (!checkResult.isAvailable()) {
            LOG.d("Push transport not available");
            if (isRegistered()) {
                mPushTransport.unregister();
            }

            showUserAlertIfWeShould(checkResult);
        } else if (!isRegistered() || appUpgraded) {
            if (hasActiveAccounts()) {
                if (mPushTransport.register()) {
                    LOG.d("Push transport is available");
                    MailAppDependencies.analytics(mContext).onRegisteredAfterAppUpgrade(appUpgraded ? "app_update" : "updater");
                }
            }
        }
        // The state is stored on every path, including when registration fails or is skipped
        // because there are no accounts.
        mPushHistory.storeCurrentState(checkResult.isAvailable());
    }

    protected boolean isAppUpgraded() {
        return ((MailApplication)mContext.getApplicationContext()).getAppUpgraded();
    }

    protected boolean isRegistered() {
        return mPushTransport.isRegistered();
    }

    protected boolean isResultAvailable() {
        return mPushTransport.getAvailabilityChecker().checkForAvailability().isAvailable();
    }

    public interface PushHistory {
        boolean hasRecord();
        boolean wasAvailableLastTime();
        void storeCurrentState(boolean available);
    }
}

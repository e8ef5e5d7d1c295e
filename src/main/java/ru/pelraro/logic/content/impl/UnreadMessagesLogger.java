package ru.pelraro.logic.content.impl;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Logs how many unread messages the selected account and all accounts hold, after the given delay.
 */
@LogConfig(logLevel = Level.D, logTag = "UnreadMessagesLogger")
public class UnreadMessagesLogger implements Runnable {

    private static final Log LOG = Log.getLog(UnreadMessagesLogger.class);

    private final CommonDataManager dataManager;
    private final long delayMillis;
    @Nullable
    private final MailboxProfile profile;

    public UnreadMessagesLogger(CommonDataManager dataManager, long delayMillis, @Nullable MailboxProfile profile) {
        this.dataManager = dataManager;
        this.delayMillis = delayMillis;
        this.profile = profile;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        if (profile == null) {
            LOG.d("No account selected, unread total " + dataManager.getUnreadTotal());
        } else {
            LOG.d("Unread in " + profile.getLogin() + ": " + dataManager.getUnreadCount(profile.getLogin())
                    + ", unread total " + dataManager.getUnreadTotal());
        }
    }
}

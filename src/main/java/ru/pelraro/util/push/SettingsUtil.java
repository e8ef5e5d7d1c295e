/*
 * Static helpers that queue server commands on push settings through the RequestArbiter obtained
 * from Locator. registerAccount and sendSettingsAllAccounts both end in the same
 * RequestSyncPushFiltersCmd, built from the context alone, and differ only in their log line.
 * unregisterAccount instead sends a removal command carrying the login of one mailbox profile.
 */
package ru.pelraro.util.push;

import android.content.Context;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.server.RemovePushSettingsCmd;
import ru.pelraro.data.cmd.server.RequestSyncPushFiltersCmd;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "SettingsUtil", logLevel = Level.V)
public class SettingsUtil {
    private static final Log LOG = Log.getLog(SettingsUtil.class);

    /**
     * No account is passed in, so registering triggers exactly the same sync as
     * sendSettingsAllAccounts.
     */
    public static void registerAccount(Context context) {
        LOG.v("SendSettingsRegisterAccount()");
        requestSyncForAllAccounts(context);
    }

    private static void requestSyncForAllAccounts(Context context) {
        new RequestSyncPushFiltersCmd(context).execute(Locator.locate(context, RequestArbiter.class));
    }

    public static void unregisterAccount(Context context, MailboxProfile account) {
        LOG.v("SendSettingsUnRegisterAccount()");

        final String login = MailboxContextUtil.getLogin(new BaseMailboxContext(account));
        // A null login ends the call after a warning, and no command is queued.
        if (login == null) {
            LOG.w("Login is null!");
            return;
        }
        RemovePushSettingsCmd.Params params = new RemovePushSettingsCmd.Params(login);
        RequestArbiter arbiter = Locator.locate(context, RequestArbiter.class);
        // The removal command receives the application context, whereas the sync command is built
        // with the context exactly as the caller passed it.
        new RemovePushSettingsCmd(context.getApplicationContext(), params).execute(arbiter);
    }

    public static void sendSettingsAllAccounts(Context context) {
        LOG.v("SendSettingsAllAccounts()");
        requestSyncForAllAccounts(context);
    }
}

/*
 * Remote command that reads an account login and a transport name from the intent and, when both
 * are present, looks up the matching mailbox profile, switches its transport and hands the
 * resulting profile to the data manager.
 */
package ru.pelraro.util.push.remote_exec;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ChangeTransportRemoteCommand")
class ChangeTransportRemoteCommand implements RemoteExecution.RemoteCommand {

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private static final String EXT_ACCOUNT_NAME = "account";
    private static final String EXT_TRANSPORT = "transport";

    ChangeTransportRemoteCommand() {}

    @Override
    public void execute(Context context, Intent intent) {
        String account = intent.getStringExtra(EXT_ACCOUNT_NAME);
        String transport = intent.getStringExtra(EXT_TRANSPORT);
        LOG.d("execute, account = " + account + ", transport = " + transport);
        // TextUtils.isEmpty treats null and the empty string alike, so an intent missing either
        // extra does nothing beyond the debug log.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(transport)) {
            changeTransport(context, account, transport);
        }
    }

    private void changeTransport(Context context, String account, String transport){
        CommonDataManager dataManager = CommonDataManager.getInstance(context);
        MailboxProfile profile = dataManager.getProfileByLogin(account);
        if(profile != null) {
            // Enum valueOf is exact and case-sensitive: a transport string that names no
            // TransportType throws IllegalArgumentException, and nothing here catches it.
            MailboxProfile newProfile = profile.switchTransport(MailboxProfile.TransportType.valueOf(transport));
            dataManager.removeProfile(newProfile);
        }
    }

}

/*
 * Tornado HTTP transport that adds builders for smart status commands and replaces logout with a
 * request carrying the account's stored refresh token. Both builders wrap the caller's load
 * parameters in one batch parameter object holding a single folder window, the shared data
 * manager, the primary limit and the initiator. They differ only in which command class receives
 * that object. Each command's POST choice is read from MigrateToPostUtils at creation.
 */
package ru.pelraro.data.transport;

import android.accounts.Account;
import android.content.Context;

import java.util.Collections;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.server.BatchSmartStatusCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.SmartMessagesStatusCommand;
import ru.pelraro.data.cmd.server.SmartThreadStatusCommand;
import ru.pelraro.data.cmd.server.TornadoLogoutRequestCommand;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.Limits;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "TornadoHttpTransport", logLevel = Level.D)
public class TornadoHttpTransport extends HttpTransport {

    private static final Log LOG = Log.getLog(TornadoHttpTransport.class);

    public Command<?, ?> createSmartMessagesCommand(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        // The folder window is the container id with the caller's offset and limit; singletonList
        // makes it an immutable batch of exactly one folder.
        BatchSmartStatusCommand.Params.Folder folder = new BatchSmartStatusCommand.Params.Folder(params.getContainerId(), params.getOffset(), params.getLimit());
        BatchSmartStatusCommand.Params cmdParams = new BatchSmartStatusCommand.Params(params, CommonDataManager.getInstance(context),
                Collections.singletonList(folder), Limits.getInstance(context).getPrimaryLimit(),
                initiator);
        return new SmartMessagesStatusCommand(context, cmdParams, MigrateToPostUtils.shouldUsePostForSmartStatus(context));
    }

    public Command<?, ?> createSmartThreadCommand(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        // Same parameter set as createSmartMessagesCommand; only the command class differs, and
        // the composite uses this one for loadMailsBefore.
        BatchSmartStatusCommand.Params.Folder folder = new BatchSmartStatusCommand.Params.Folder(params.getContainerId(), params.getOffset(), params.getLimit());
        BatchSmartStatusCommand.Params cmdParams = new BatchSmartStatusCommand.Params(params, CommonDataManager.getInstance(context),
                Collections.singletonList(folder), Limits.getInstance(context).getPrimaryLimit(),
                initiator);
        return new SmartThreadStatusCommand(context, cmdParams, MigrateToPostUtils.shouldUsePostForSmartStatus(context));
    }

    @Override
    public Command<?, ?> createLogoutCommand(Context context, MailboxProfile profile) {
        // The account is keyed by the profile login with a fixed account type; peekAuthToken reads
        // only the cached token and returns null when none is stored, so Params may receive null.
        Account account = new Account(profile.getLogin(), "com.fly.app.mail");
        // The stored OAuth refresh token is sent so the server can revoke it
        String refreshToken = Authenticator.getAccountManager(context).peekAuthToken(account, "ru.pelraro.oauth2.refresh");
        return new TornadoLogoutRequestCommand(context, new TornadoLogoutRequestCommand.Params(refreshToken), MigrateToPostUtils.shouldUsePostForLogout(context));
    }

    @Override
    public String getTransportName() {
        return "TornadoHttpTransport";
    }

}

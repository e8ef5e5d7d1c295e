/*
 * Builds, without running, the two server commands for helpers: a load of all helpers and a save
 * of one HelperUpdateTransaction. Each wraps the request in a SingleDependentStatusCmd together
 * with the mailbox login and folder state. The caller executes it and reads a CommandStatus from
 * the result, as HelpersRepositoryImpl does on the main thread.
 */
package ru.pelraro.logic.helpers;

import android.content.Context;

import ru.pelraro.data.cmd.server.LoadHelpersFromServerCommand;
import ru.pelraro.data.cmd.server.SaveHelperOnServerCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.serverapi.SingleDependentStatusCmd;
import ru.pelraro.util.config.MigrateToPostUtils;

public class ServerHelpersStorage {
    private Context context;

    public ServerHelpersStorage(Context context) {
        this.context = context;
    }

    public Command<Void, Object> createLoadCommand(MailboxContext mailboxContext) {
        // The load request carries account info and folder state from the mailbox context, plus a
        // setting from MigrateToPostUtils.forLoadHelpers.
        SingleDependentStatusCmd singleCmd = new SingleDependentStatusCmd(
                context,
                new LoadHelpersFromServerCommand(
                        context,
                        new ServerCommandEmailParams(
                                MailboxContextUtil.createAccountInfoWithContext(
                                        mailboxContext, context),
                                MailboxContextUtil.toFolderState(mailboxContext)),
                        MigrateToPostUtils.forLoadHelpers(context)),
                MailboxContextUtil.getLogin(mailboxContext),
                MailboxContextUtil.toFolderState(mailboxContext)
        );

        return singleCmd;
    }

    public Command<Void, Object> createSaveCommand(MailboxContext mailboxContext, HelperUpdateTransaction transaction) {
        // The save request gets the mailbox context, the shared CommonDataManager and the
        // transaction, with MigrateToPostUtils.forSaveHelper in place of the load setting.
        SingleDependentStatusCmd singleCmd = new SingleDependentStatusCmd(
                context,
                new SaveHelperOnServerCommand(
                        context,
                        new SaveHelperOnServerCommand.Params(
                                mailboxContext,
                                CommonDataManager.getInstance(context),
                                transaction),
                        MigrateToPostUtils.forSaveHelper(context)
                ),
                MailboxContextUtil.getLogin(mailboxContext),
                MailboxContextUtil.toFolderState(mailboxContext));

        return singleCmd;
    }
}

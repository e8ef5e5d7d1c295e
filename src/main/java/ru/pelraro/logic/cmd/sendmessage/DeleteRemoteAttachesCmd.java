/*
 * Runs a command group that counts the valid saved send-message parameters and, when none remain,
 * deletes each profile's temporary attach directory. Only the count command is queued at
 * construction. The cleanup command is appended from onExecuteCommand after the count result
 * arrives, so it runs after the count.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.GetValidSendMessageParamsCountCmd;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Holds the context so that the cleanup command created later can reach the profiles and the file
 * helpers.
 */
public class DeleteRemoteAttachesCmd extends CommandGroup {
    private final Context context;

    public DeleteRemoteAttachesCmd(Context context) {
        this.context = context;
        addCommand(new GetValidSendMessageParamsCountCmd(context));
    }

    /**
     * Collects the login of every profile that CommonDataManager lists at the moment the cleanup
     * is scheduled.
     */
    private List<String> getLogins() {
        List<String> logins = new ArrayList<>();
        for (MailboxProfile profile : CommonDataManager.getInstance(context).listProfiles()) {
            logins.add(profile.getLogin());
        }
        return logins;
    }

    /**
     * Delegates to the group's normal execution and then inspects the result; the result itself is
     * returned unchanged.
     */
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        // A failed count or any other command adds nothing, so the directories are kept.
        if (command instanceof GetValidSendMessageParamsCountCmd && DatabaseCommandBase.statusOK(result)) {
            // No pending messages left, so the copied remote attaches are no longer needed
            if (((AsyncDbHandler.CommonResponse) result).getCount() == 0) {
                addCommand(new ClearRemoteAttachDirCmd(context, getLogins()));
            }
        }
        return result;
    }

    /**
     * Deletes one temporary attach directory per login in its parameter list.
     */
    private static class ClearRemoteAttachDirCmd extends Command<List<String>, Void> {

        private final Context context;

        ClearRemoteAttachDirCmd(Context context, List<String> logins) {
            super(logins);
            this.context = context;
        }

        @Override
        protected Void onExecute(ExecutorSelector executorSelector) {
            for (String login : getParams()) {
                AttachmentHelper.deleteTempDirectory(context, login);
            }
            return null;
        }

        /**
         * Runs on the executor registered as FILE_IO, because the work is file deletion rather
         * than database access.
         */
        @NonNull
        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector commandExecutorFactory) {
            return commandExecutorFactory.getExecutor("FILE_IO");
        }
    }
}

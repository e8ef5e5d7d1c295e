package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.MoveOperation;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.config.MigrateToPostUtils;

/**
 * Moves messages into a folder on the server; the group ends with the request's status.
 */
public class TornadoMoveMessageCommandGroup extends CommandGroup implements MoveOperation {

    private final String[] messageIds;

    public TornadoMoveMessageCommandGroup(Context context, MailboxContext mailboxContext, MailBoxFolder folder, String... messageIds) {
        this.messageIds = messageIds;
        TornadoMoveMessage.Params params = new TornadoMoveMessage.Params(mailboxContext,
                CommonDataManager.getInstance(context), folder.getId(), messageIds);
        addCommand(new TornadoMoveMessage(context, params, MigrateToPostUtils.isMoveMessageMigrated(context)));
    }

    @Override
    public String[] getMessageIds() {
        return messageIds;
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        R result = super.onExecuteCommand(command, selector);
        if (command instanceof TornadoMoveMessage) {
            setResult(result);
        }
        return result;
    }
}

/*
 * Wraps one MoveAttachmentCommand in a DependentStatusCmd keyed on that command class. The login
 * and folder state are derived from a null mailbox context.
 */
package ru.pelraro.logic.cmd;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.logic.cmd.attachments.MoveAttachmentCommand;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.DependentStatusCmd;

public class MoveAttachCommandDependentStatusCmd extends DependentStatusCmd {

    public MoveAttachCommandDependentStatusCmd(MoveAttachmentCommand moveAttachmentCommand) {
        super(moveAttachmentCommand.getContext(), MoveAttachmentCommand.class,
                MailboxContextUtil.getLogin(null), MailboxContextUtil.toFolderState(null));
        addCommand(moveAttachmentCommand);
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        T result = super.onExecuteCommand(command, executorSelector);
        // Each executed command's result is stored with setResult and overwrites the last one, so
        // the result of the last command run becomes this command's result.
        setResult(result);
        return result;
    }
}

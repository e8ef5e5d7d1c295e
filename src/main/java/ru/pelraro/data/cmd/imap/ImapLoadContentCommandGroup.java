/*
 * Loads the body and attachments of one message as a command group. When the IMAP store connects,
 * it queues an ImapLoadMessageContentCommand for the stored message, and that command's result
 * alone becomes the group's result.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import com.sun.mail.imap.IMAPStore;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

class ImapLoadContentCommandGroup extends ImapCommandGroup {
    private final MailMessage message;

    public ImapLoadContentCommandGroup(Context context, ImapActivationStateProvider activationStateProvider,
                                       MailboxContext mailboxContext,
                                       MailMessage message) {
        super(context, activationStateProvider, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.message = message;
    }

    @Override
    protected void onStoreConnected(IMAPStore store) {
        super.onStoreConnected(store);
        addCommand(new ImapLoadMessageContentCommand(getContext(), store, new ImapLoadMessageContentCommand.Params(message)));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        Object result = super.onExecuteCommand(command, executorSelector);
        // Results of other commands in the group are passed through but are not kept as the group
        // result.
        if (command instanceof ImapLoadMessageContentCommand) {
            setResult(result);
        }
        return (T) result;
    }
}

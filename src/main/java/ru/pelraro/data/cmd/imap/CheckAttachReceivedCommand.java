package ru.pelraro.data.cmd.imap;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.logic.cmd.AttachFileReceiver;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Looks for an attach that an earlier download already stored in full. The result is null when
 * the file is missing or only partly received, so the IMAP download has to run.
 */
class CheckAttachReceivedCommand extends Command<AttachRequest.Params, AttachRequest.Result> {

    private final Context context;
    private final MailboxContext mailboxContext;

    CheckAttachReceivedCommand(Context context, MailboxContext mailboxContext, AttachRequest.Params params) {
        super(params);
        this.context = context;
        this.mailboxContext = mailboxContext;
    }

    @Nullable
    @Override
    protected AttachRequest.Result onExecute(ExecutorSelector selector) {
        AttachFileReceiver receiver = new AttachFileReceiver(context, MailboxContextUtil.getLogin(mailboxContext), getParams());
        if (receiver.hasFile() && !receiver.isIncomplete()) {
            return new AttachRequest.Result(receiver.getFile(), receiver.getFileInfo());
        }
        return null;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }
}

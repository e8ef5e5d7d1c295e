/*
 * Runs an attachment download as a command group. A CheckAttachReceivedCommand is queued first,
 * and once the IMAP store connects, an ImapLoadAttachCommand carrying the caller's progress
 * listener is appended. onExecuteCommand watches results: an error-free AttachRequest.Result from
 * the check ends the group early with that result, while the loader's result becomes the group
 * result. The request params are built once in the constructor; the check command receives them,
 * and the loader gets its own params made from their fields.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import com.sun.mail.imap.IMAPStore;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailAttacheEntryVirtual;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ProgressListener;

class ImapLoadAttachCommandGroup extends ImapCommandGroup implements AttachRequest.Command {
    private final ProgressListener<AttachRequest.ProgressData> progressListener;
    private final Context context;
    private final MailboxContext mailboxContext;
    private final Params params;

    /**
     * Params returned by getRequestParams. The attachment is wrapped in a MailAttacheEntryVirtual,
     * and the file name is the Attach's full name taken at construction.
     */
    private static class Params implements AttachRequest.Params {
        private final String from;
        private final String msgId;
        private final MailAttacheEntry attach;
        private final String fileName;

        private Params(String from, String msgId, String fileName, MailAttacheEntry attach) {
            this.from = from;
            this.msgId = msgId;
            this.fileName = fileName;
            this.attach = attach;
        }

        @Override
        public MailAttacheEntry getAttach() {
            return attach;
        }

        @Override
        public String getFileName() {
            return fileName;
        }

        @Override
        public String getFrom() {
            return from;
        }

        @Override
        public String getMsgId() {
            return msgId;
        }
    }

    public ImapLoadAttachCommandGroup(Context context, ImapActivationStateProvider activationStateProvider,
                                      MailboxContext mailboxContext,
                                      String from, String mailMessageId,
                                      Attach attach,
                                      ProgressListener<AttachRequest.ProgressData> progressListener) {
        super(context, activationStateProvider, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.context = context;
        this.mailboxContext = mailboxContext;
        this.progressListener = progressListener;

        params = new Params(from, mailMessageId, attach.getFullName(), new MailAttacheEntryVirtual(attach));

        // Queued at the front of the group's commands, ahead of the loader added later in
        // onStoreConnected.
        addCommandAtFront(new CheckAttachReceivedCommand(context, mailboxContext, params));
    }

    @Override
    protected void onStoreConnected(IMAPStore store) {
        super.onStoreConnected(store);
        // The loader's params copy from, message id and attachment from the group's params, and
        // its file receiver uses the profile's login.
        ImapLoadAttachCommand.Params loadAttachCommandParams = new ImapLoadAttachCommand.Params(
                params.getFrom(),
                params.getMsgId(),
                params.getAttach());
        ImapLoadAttachCommand imapLoadAttachCommand = new ImapLoadAttachCommand(context,
                loadAttachCommandParams, store, mailboxContext.getProfile().getLogin());
        imapLoadAttachCommand.addObserver(progressListener);
        addCommand(imapLoadAttachCommand);
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        Object result = super.onExecuteCommand(command, executorSelector);
        if (command instanceof CheckAttachReceivedCommand) {
            // Only a check result that is an AttachRequest.Result with no error short-circuits: it
            // is wrapped in CommandStatus.OK and the commands still queued are removed. Any other
            // check result leaves the queue untouched.
            if (result instanceof AttachRequest.Result && ((AttachRequest.Result) result).getError() == null) {
                setResult(new CommandStatus.OK<>(result));
                removeAllCommands();
            }
        } else if (command instanceof ImapLoadAttachCommand) {
            // The loader's result is stored exactly as returned, without the CommandStatus.OK
            // wrapping used for the check.
            setResult(result);
        }
        return (T) result;
    }

    @Override
    public AttachRequest.Params getRequestParams() {
        return params;
    }
}

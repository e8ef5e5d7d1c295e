/*
 * Downloads the attachments of one message to local storage, optionally within a byte budget. The
 * constructor queues a database read of the message content, and onExecuteCommand reacts to each
 * finished command in turn. When content is found, a read of the attachment rows is queued and the
 * rows are copied into a pending list. loadNextAttach takes them one at a time, queuing a download
 * only for files not already on disk and within the remaining budget. Each finished download adds
 * its file lengths to downloadedBytes and lowers the budget. The result is an OK status with that
 * byte total, or a NOT_EXECUTED status when content or attachments are missing.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.AttachesDownloadCmd;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MailAttachmentsPrefetch", logLevel = Level.I)
public class MailAttachmentsPrefetch extends OrdinaryPrefetch {
    private static final Log log = Log.getLog(MailAttachmentsPrefetch.class);

    private final Context context;
    /**
     * Replaced by the id read from the message content before the attachment rows are queried.
     */
    private String messageId;
    /**
     * Pending attachments, taken from the front by loadNextAttach and replaced as a whole when the
     * attachment rows arrive.
     */
    private List<Attach> attachments;
    /**
     * Sum of the file lengths of completed downloads; reported as the command result.
     */
    private long downloadedBytes = 0;
    /**
     * Remaining budget in bytes; -1 means no limit, and a limited budget shrinks after each
     * download.
     */
    private long sizeLimitBytes;
    private final boolean sizeUnlimited;

    /**
     * Sender taken from the message content; it is needed both to check for existing files and to
     * download them.
     */
    private String sender;

    public MailAttachmentsPrefetch(Context context,
                                   MailboxContext mailboxContext,
                                   String messageId) {
        // -1 selects an unlimited size.
        this(context, mailboxContext, messageId, -1);
    }

    public MailAttachmentsPrefetch(Context context,
                                   MailboxContext mailboxContext,
                                   String messageId,
                                   long sizeLimitBytes) {
        super(context, mailboxContext);
        this.context = context;
        attachments = Collections.synchronizedList(new ArrayList<Attach>());
        this.messageId = messageId;
        this.sizeLimitBytes = sizeLimitBytes;
        this.sizeUnlimited = sizeLimitBytes == -1;
        // Starts the chain; if storage is unavailable nothing is queued and no result is set here.
        loadMailContent();
    }

    private void loadMailContent() {
        if (!DirectoryRepository.from(getContext()).isExternalStorageAvailable()) {
            log.w("Attachments will not be prefetched because storage is unavailable");
            return;
        }
        SelectMailContent.Params params = new SelectMailContent.Params(messageId, currentLogin());
        addCommand(new SelectMailContent(context, params));
    }

    private String currentLogin() {
        return getLogin();
    }

    private void downloadAttachment(Attach attachment) {

        // Files already on disk are skipped without a download command, and the chain continues
        // with the next attachment.
        if(!AttachmentHelper.isAttachFileExists(context,getLogin(),messageId,sender,attachment)){
            log.d("Attachment prefetcher");
            addCommand(new AttachesDownloadCmd(context, getMailboxContext(),
                    Collections.singletonList(attachment), sender, messageId, null, null));
        } else {
            loadNextAttach();
        }

    }

    private void loadNextAttach() {
        // Removes from the front, so attachments are handled in the order the database returned
        // them.
        Attach attach = attachments.isEmpty() ? null : attachments.remove(0);

        if (attach != null) {
            // Strict comparison: with 1000 bytes left, a 1000-byte attachment is skipped and a
            // 999-byte one is downloaded; a skip recurses straight to the next entry.
            if (isSizeUnlimited() || attach.getFileSizeInBytes() < sizeLimitBytes) {
                log.d("Current attach path : " + attach.getPrefetchPath() + " with size : " + attach.getFileSizeInBytes());
                downloadAttachment(attach);
            } else {
                loadNextAttach();
            }
        }

        // Runs after every step, nested calls included, so the result holds the bytes counted so
        // far; an empty list yields OK with the current total.
        setResult(new CommandStatus.OK<Long>(downloadedBytes));
    }

    private <T> void onAttachmentsDownloaded(T currentAttach) {
        // A non-OK status or a cancelled prefetch adds no bytes, but the chain still advances
        // below.
        if ((currentAttach instanceof CommandStatus.OK) && !isCancelled()) {
            @SuppressWarnings("unchecked") CommandStatus.OK<HashMap<Attach, AttachRequest.Result>> okStatus = (CommandStatus.OK<HashMap<Attach, AttachRequest.Result>>) currentAttach;
            HashMap<Attach, AttachRequest.Result> map = okStatus.getData();
            log.d("On attachments downloaded " + map.size());
            long size = 0;
            for (Map.Entry<Attach, AttachRequest.Result> entry : map.entrySet()) {
                // Bytes are measured from the files on disk, not from the sizes stored in the
                // attachment rows.
                size += entry.getValue().getFile().length();
            }
            log.d("Total attachments size bytes = " + size);
            downloadedBytes += size;
            log.d("Downloaded attaches size bytes = " + downloadedBytes);
            if (!isSizeUnlimited()) {
                // A budget of 5000 with downloaded files of 1200 and 800 bytes leaves 3000 for the
                // remaining attachments.
                sizeLimitBytes -= size;
            }
        }
        loadNextAttach();
    }

    @Override
    protected @CheckForNull
    @Nullable
    <T> T onExecuteCommand(Command<?, T> cmd, ExecutorSelector executorSelector) throws JSONException {
        T currentCommand = super.onExecuteCommand(cmd, executorSelector);
        // First step: the content row was found, so the sender and the content's own id are kept
        // for the attachment query.
        if (cmd instanceof SelectMailContent && currentCommand != null) {
            MailMessageContent messageContent = ((AsyncDbHandler.CommonResponse<MailMessageContent, String>) currentCommand).getItem();
            if (messageContent != null) {
                sender = messageContent.getFrom();
                messageId = messageContent.getId();
                addCommand(new SelectAttachments(context, new AccountAndIDParams<>(messageId, currentLogin())));
            } else {
                // No stored content for the message, so the chain ends here with a zero-byte
                // NOT_EXECUTED result.
                setResult(new MESSAGE_CONTENT_NOT_FOUND());
            }
        } else if (cmd instanceof SelectAttachments && currentCommand != null) {
            AsyncDbHandler.CommonResponse<Attach, String> response = (AsyncDbHandler.CommonResponse<Attach, String>) currentCommand;
            // A database exception or a null item list ends the chain with ATTACHMENTS_NOT_FOUND.
            if (response.hasException() || response.getItems() == null) {
                setResult(new ATTACHMENTS_NOT_FOUND());
            } else {
                // Copied into a new synchronized list so that removing pending entries leaves the
                // response's list intact.
                attachments = Collections.synchronizedList(new ArrayList<>(response.getItems()));
                log.d("Attachments list size = " + attachments.size());
                loadNextAttach();
            }
        } else if (cmd instanceof AttachesDownloadCmd && currentCommand != null) {
            // A missing attachment adds no bytes; the chain moves on to the remaining attachments.
            if (currentCommand instanceof MailCommandStatus.ERROR_ATTACH_NOT_FOUND) {
                loadNextAttach();
            } else {
                onAttachmentsDownloaded(currentCommand);
            }
        }

        return currentCommand;
    }

    private boolean isSizeUnlimited() {
        return sizeUnlimited;
    }

    /**
     * Result when no content row exists for the message; it carries 0 bytes.
     */
    public static class MESSAGE_CONTENT_NOT_FOUND extends CommandStatus.NOT_EXECUTED<Long> {
        MESSAGE_CONTENT_NOT_FOUND() {
            super(0L);
        }
    }

    /**
     * Result when the attachment query fails or returns no list; it carries 0 bytes.
     */
    public static class ATTACHMENTS_NOT_FOUND extends CommandStatus.NOT_EXECUTED<Long> {
        ATTACHMENTS_NOT_FOUND() {
            super(0L);
        }
    }
}

/*
 * Downloads a message's attachments over IMAP into local files and yields the list of local
 * entries as its result. The constructor queues a database lookup of the message content, and only
 * the sender is kept from it. Once the store connects, one load command per entry is queued,
 * mapped back to its entry and observed by this group. Each successful load adds a local-file
 * entry, and the group ends OK when the last queued load succeeds. Any failed load or failed
 * lookup aborts the group, and byte progress is relayed to this group's own observers.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import com.sun.mail.imap.IMAPStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailAttacheEntryLocalFile;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;
import ru.pelraro.serverapi.FolderState;

class RefreshAttachmentsCommandGroup extends ImapCommandGroup implements ProgressObservable<ProgressData>,
        ProgressListener<AttachRequest.ProgressData> {
    private final Context context;
    private final List<MailAttacheEntry> entries;
    private final String folder;
    /**
     * Maps each queued load command back to the entry it downloads; read both when a load starts
     * and when it finishes.
     */
    private Map<Command<?, ?>, MailAttacheEntry> commandEntries;
    /**
     * The most recently queued load; its success is what completes the group.
     */
    private Command<?, ?> lastCommand;
    private final List<MailAttacheEntry> localEntries = new ArrayList<>();
    private String sender;
    private final ProgressObservable<ProgressData> progressDelegate = new ProgressObservableDelegate<>();
    private final ImapValuesConverter converter = new ImapValuesConverter();
    private String currentEntryName;
    /**
     * Base that updateProgress adds to per-file progress; set from the attachment size after each
     * successful load.
     */
    private long loadedBytes;

    public RefreshAttachmentsCommandGroup(Context ctx, ImapActivationStateProvider actionsState, List<MailAttacheEntry> entries, String messageId, String folder, FolderState folderDeactivator) {
        super(ctx, actionsState, folder, folderDeactivator);
        this.commandEntries = new HashMap<>();
        this.context = ctx;
        this.entries = entries;
        this.folder = folder;
        // With no message id or nothing to load, the group ends at once with an empty OK list and
        // runs no commands.
        if (messageId == null || entries.isEmpty()) {
            removeAllCommands();
            setResult(new CommandStatus.OK<>(Collections.emptyList()));
        } else {
            addCommandAtFront(new SelectMailContent(ctx, new SelectMailContent.Params(messageId, folder)));
        }
    }

    private Command<?, ?> createLoadCommand(MailAttacheEntry entry, IMAPStore store) {
        // The IMAP message id comes from the entry's part id, not from the constructor's message
        // id, and the sender held at this moment goes into the params.
        ImapMessageId id = converter.parsePartId(entry.getPartId()).getMessageId();
        ImapLoadAttachCommand.Params params = new ImapLoadAttachCommand.Params(sender, converter.formatMessageId(id), entry);
        ImapLoadAttachCommand command = new ImapLoadAttachCommand(context, params, store, folder);
        command.addObserver(this);
        lastCommand = command;
        commandEntries.put(command, entry);
        return command;
    }

    private <T> void handleLoadResult(Command<?, T> command, T result, CommandStatus<AttachRequest.Result> cmd) {
        if (result instanceof CommandStatus.OK) {
            File file = cmd.getData().getFile();
            MailAttacheEntry entry = commandEntries.get(command);
            MailAttacheEntryLocalFile localFile = new MailAttacheEntryLocalFile(file.length(),
                    entry.getFullName(), file.getAbsolutePath(), file.toURI().toString(), entry.getCid());
            localEntries.add(localFile);
            loadedBytes = ((ImapLoadAttachCommand) command).getParams().getAttach().getFileSizeInBytes();
            // Only the last queued load sets the result, so the list holds every entry loaded
            // before it.
            if (command == lastCommand) {
                setResult(new CommandStatus.OK<>(localEntries));
            }
        } else {
            abortWithStatus((CommandStatus) result);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void handleSelectResponse(T result, AsyncDbHandler.CommonResponse commonResp) {
        // A missing response, a stored exception or no item aborts the group with ERROR wrapping
        // the raw result; otherwise only the sender address is kept.
        if (commonResp == null || commonResp.hasException() || commonResp.getItem() == null) {
            abortWithStatus(new CommandStatus.ERROR(result));
        } else {
            sender = ((MailMessageContent) commonResp.getItem()).getFrom();
        }
    }

    @Override
    protected void onStoreConnected(IMAPStore store) {
        super.onStoreConnected(store);
        for (MailAttacheEntry entry : entries) {
            addCommand(createLoadCommand(entry, store));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        boolean isAttachLoad = command instanceof ImapLoadAttachCommand;
        if (isAttachLoad) {
            // Set before the load runs, so progress callbacks raised during it carry this entry's
            // name.
            currentEntryName = commandEntries.get(command).getFullName();
        }
        Object result = super.onExecuteCommand(command, executorSelector);
        if (command instanceof SelectMailContent) {
            handleSelectResponse(result, (AsyncDbHandler.CommonResponse) result);
        } else if (isAttachLoad) {
            handleLoadResult(command, (T) result, (CommandStatus) result);
        }
        return (T) result;
    }

    @Override
    public void notifyObservers(ProgressData progressData) {
        progressDelegate.notifyObservers(progressData);
    }

    @Override
    public void updateProgress(AttachRequest.ProgressData progressData) {
        // Adds this file's progress to loadedBytes, so 1000 plus 250 gives 1250, tagged with the
        // entry now loading.
        notifyObservers(new ProgressData(loadedBytes + progressData.getProgress(), currentEntryName));
    }

    @Override
    public void addObserver(ProgressListener<ProgressData> progressListener) {
        progressDelegate.addObserver(progressListener);
    }

    @Override
    public List<ProgressListener<ProgressData>> getObservers() {
        return progressDelegate.getObservers();
    }

    @Override
    public void removeObserver(ProgressListener<ProgressData> progressListener) {
        progressDelegate.removeObserver(progressListener);
    }
}

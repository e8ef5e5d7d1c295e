/*
 * Appends a MIME message to an IMAP folder inside a group that manages the store connection. Given
 * a folder id, it first loads the folder from the database to learn its full name; given a name,
 * it uses that directly. Once the store connects, one append command is queued with the collected
 * flags, and its result becomes the group result. The group listens to the append's progress and
 * passes it on, halved, to its own observers.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import com.sun.mail.imap.IMAPStore;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;
import javax.mail.Flags;
import javax.mail.internet.MimeMessage;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AccountAndIdParams;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.LoadFolderDirect;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.MailCommandStatus;

class ImapAppendMessageToFolderCommandGroup extends ImapCommandGroup implements ProgressObservable<ProgressData>, ProgressListener<ProgressData> {
    /**
     * Copied so later changes to the caller's array do not reach the append; the id constructor
     * turns a null array into an empty one, while the name constructor requires a non-null array.
     */
    private final Flags.Flag[] flags;
    private final ProgressObservable<ProgressData> progressDelegate = new ProgressObservableDelegate<>();
    private final MimeMessage message;
    /**
     * Set by the name constructor, or filled from the loaded folder; read when the store connects
     * to build the append params.
     */
    private String folderName;

    public ImapAppendMessageToFolderCommandGroup(Context context, ImapActivationStateProvider activationStateProvider, long folderId,
                                                 MimeMessage message, Flags.Flag[] flags, String login, FolderState folderState) {
        super(context, activationStateProvider, login, folderState);
        this.message = message;
        this.flags = flags == null ? new Flags.Flag[0] : Arrays.copyOf(flags, flags.length);
        AccountAndIdParams<Long> folderParams = new AccountAndIdParams<>(folderId, login);
        // Placed at the front of the group so the folder lookup is queued before the other
        // commands.
        addCommandAtFront(new LoadFolderDirect(context, folderParams));
    }

	@Override
	protected void onStoreConnected(IMAPStore store) {
		super.onStoreConnected(store);
		// Builds a Flags set from the copied array; an empty array gives an empty set.
		Flags flags = new Flags();
		for (Flags.Flag flag: this.flags) {
			flags.add(flag);
		}
		ImapAppendMessageToFolderCommand.Params params =
                new ImapAppendMessageToFolderCommand.Params(message, folderName, flags);
		// The group itself is the progress listener, so append progress passes through
		// updateProgress.
		addCommand(new ImapAppendMessageToFolderCommand(params, store, this));
	}

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        final T result = super.onExecuteCommand(command, executorSelector);
        if (command instanceof LoadFolderDirect) {
            final AsyncDbHandler.CommonResponse<MailBoxFolder, ?> response = (AsyncDbHandler.CommonResponse<MailBoxFolder, ?>) result;
            final long folderId = ((LoadFolderDirect) command).getParams().getKey();
            // A null response or a database exception aborts with an ERROR carrying the response;
            // a folder with no full name aborts with a plain ERROR; a missing folder goes to
            // onFolderNotExist.
            if (response == null || response.hasException()) {
                abortWithStatus(new CommandStatus.ERROR<>(response));
            } else if (response.getObj() != null) {
                folderName = ((MailBoxFolder) response.getObj()).getFullName();
                if (folderName == null) {
                    abortWithStatus(new CommandStatus.ERROR<>());
                }
            } else {
                onFolderNotExist(folderId);
            }
        } else if (command instanceof ImapAppendMessageToFolderCommand) {
            // Only the append command's result becomes the group result.
            setResult(result);
        }
        return result;
    }

    public ImapAppendMessageToFolderCommandGroup(Context context, ImapActivationStateProvider activationStateProvider, String folderName,
                                                 MimeMessage message, Flags.Flag[] flags, String login, FolderState folderState) {
        super(context, activationStateProvider, login, folderState);
        this.message = message;
        this.flags = Arrays.copyOf(flags, flags.length);
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public MimeMessage getMessage() {
        return message;
    }

    @Override
    public void notifyObservers(ProgressData arguments) {
        progressDelegate.notifyObservers(arguments);
    }

    /**
     * Overridable hook; by default it aborts with a folder-not-exist status carrying the id.
     */
    protected void onFolderNotExist(long folderId) {
        abortWithStatus(new MailCommandStatus.ERROR_FOLDER_NOT_EXIST(folderId));
    }

    @Override
    public void updateProgress(ProgressData data) {
        // Progress is halved before forwarding, so a reported 80 becomes 40; the attachment name
        // is kept and the flag passed is false.
        notifyObservers(new ProgressData(data.getProgress() / 2L, data.getAttachName(), false));
    }

    @Override
    public void addObserver(ProgressListener<ProgressData> observer) {
        progressDelegate.addObserver(observer);
    }

    @Override
    public List<ProgressListener<ProgressData>> getObservers() {
        return progressDelegate.getObservers();
    }

    @Override
    public void removeObserver(ProgressListener<ProgressData> observer) {
        progressDelegate.removeObserver(observer);
    }
}

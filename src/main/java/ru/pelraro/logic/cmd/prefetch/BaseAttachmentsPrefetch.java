/*
 * Downloads attachments message by message until a configured byte budget is used up, counting
 * files already on disk against that budget. If external storage is unavailable, nothing is
 * queued. Otherwise, when the login's attachment directory exists, its files are collected
 * recursively and their total size is computed. The load command is then queued only if space is
 * left; with no directory or no files it is queued at once. The load result fills pendingMessages.
 * Each successful MailAttachmentsPrefetch subtracts its size from freeSpace and triggers the next
 * message while the budget stays positive. Subclasses supply the load command and extractMessages.
 */
package ru.pelraro.logic.cmd.prefetch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.CheckForNull;

import org.json.JSONException;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.fs.CollectAllFilesOnDirectoriesRecursiveCmd;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.Locator;

public abstract class BaseAttachmentsPrefetch<V extends Command<?, ?>> extends OrdinaryPrefetch {

    /**
     * A set, so a file is counted once; .nomedia entries are never added.
     */
    private final Set<File> collectedFiles;
    private final DirectoryRepository directoryRepository;
    private final MailboxContext mailboxContext2;
    private final Log log = Log.getLog(this);
    private final Command<?, ?> loadCommand;
    /**
     * Upper bound in bytes for all prefetched attachments, existing ones included.
     */
    private final long maxPrefetchSize;
    /**
     * Worked through from the front, one message per download; replaced by the load result.
     */
    private List<MailMessage> pendingMessages = new ArrayList<>();
    /**
     * Remaining budget in bytes; it can drop to zero or below, and then no further downloads are
     * queued.
     */
    private long freeSpace;

    public BaseAttachmentsPrefetch(CommonDataManager dataManager, MailboxContext mailboxContext, V command) {
        super(dataManager, mailboxContext);
        mailboxContext2 = mailboxContext;
        loadCommand = command;
        directoryRepository = Locator.from(getContext()).locate(DirectoryRepository.class);
        collectedFiles = new HashSet<>();
        // configured limit is in megabytes
        maxPrefetchSize = ConfigurationRepository.from(getContext()).getConfiguration().getPrefetchAttachmentsSizeMb() * 1048576L;
        // Until existing files are measured the whole budget counts as free; for example, a 50 MB
        // setting gives 52,428,800 bytes.
        freeSpace = maxPrefetchSize;
        // Called from the constructor, so directoryRepository, maxPrefetchSize and freeSpace must
        // already be assigned above.
        startPrefetch();
    }

    private void collectExistingFiles() {
        File attachFile = directoryRepository.findFile(getLogin());
        // With no attachment directory for this login there is nothing to measure, so the load
        // starts straight away with the full budget.
        if (attachFile != null && attachFile.exists()) {
            addCommand(new CollectAllFilesOnDirectoriesRecursiveCmd(Collections.singleton(attachFile)));
        } else {
            addCommand(loadCommand);
        }
    }

    private void startPrefetch() {
        if (!DirectoryRepository.from(getContext()).isExternalStorageAvailable()) {
            log.w("Attachments will not be prefetched because storage is unavailable");
            return;
        }
        collectExistingFiles();
    }

    private void onAttachmentsSizeCalculated(long size) {
        log.d("All attachments size bytes = " + size);
        // Example: a budget of 52,428,800 with 40,000,000 bytes on disk leaves 12,428,800, and the
        // load is queued; 60,000,000 on disk gives a negative value and the chain stops here.
        freeSpace = maxPrefetchSize - size;
        log.d("Free memory for prefetch attachments size bytes  = " + freeSpace);
        if (freeSpace > 0) {
            addCommand(loadCommand);
        }
    }

    private void onFilesCollected(Collection<File> files) {
        for (File file : files) {
            if (!file.getName().equals(".nomedia")) {
                collectedFiles.add(file);
            }
        }
        log.d("All attachments files size = " + collectedFiles.size());

        // An empty or .nomedia-only directory skips measuring, and freeSpace stays at the full
        // budget.
        if (collectedFiles.size() != 0) {
            addCommand(new CalculateSizeAttachments(collectedFiles));
        } else {
            addCommand(loadCommand);
        }
    }

    private void onAttachmentDownloaded(long size) {
        log.d("Downloaded attachments size bytes = " + size);
        // Example: 12,428,800 free minus a 3,000,000-byte download leaves 9,428,800, so the next
        // message is requested.
        freeSpace -= size;
        log.d("Free memory for prefetch attachments size bytes  = " + freeSpace);
        if (freeSpace > 0) {
            prefetchNextAttachment();
        }
    }

    private void prefetchNextAttachment() {
        if (!pendingMessages.isEmpty()) {
            // Takes the head message and hands its id and the current remaining budget to the
            // per-message download.
            addCommand(new MailAttachmentsPrefetch(appContext, mailboxContext2, pendingMessages.remove(0).getId(), freeSpace));
        }
    }

    @Nullable
    @CheckForNull
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, final ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        log.d("Command " + command + " completed with result : " + result);
        // A null result queues nothing further, so the chain ends at this step.
        if (result == null) {
            return result;
        }
        if (command instanceof CollectAllFilesOnDirectoriesRecursiveCmd) {
            onFilesCollected((Collection<File>) result);
        } else if (command instanceof CalculateSizeAttachments) {
            onAttachmentsSizeCalculated((Long) result);
        } else if (command == loadCommand) {
            // extractMessages must return a list that allows remove(0) whenever it has items.
            pendingMessages = Collections.synchronizedList(extractMessages(result));
            log.d(pendingMessages.size() + " headers with attaches to prefetch");
            prefetchNextAttachment();
        } else if (command instanceof MailAttachmentsPrefetch) {
            // A failed download or a cancelled prefetch queues nothing further, which ends the
            // chain.
            if (NetworkCommand.statusOK(result) && !isCancelled()) {
                onAttachmentDownloaded(((CommandStatus.OK<Long>) result).getData());
            }
        }
        return result;
    }

    @NonNull
    public abstract <T> List<MailMessage> extractMessages(@NonNull T response);
}

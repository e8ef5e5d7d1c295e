/*
 * Syncs one folder for a profile as soon as the command is constructed, then refreshes
 * notifications. startSync resolves the mailbox context by profile name and runs the sync through
 * the PushSyncExecutor. A FOLDER_ACCESS_DENIED result starts a database lookup for any folder the
 * profile can access, then a second sync of that folder, or of folder id 0 if none is found. A
 * missing mailbox context only logs and stops either path.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.GetAnyAccessAllowedFolderCommand;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.CallbackCommandGroup;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.NotificationHandler;

/**
 * Syncs messages from folder specified
 */
@LogConfig(logTag = "SyncPushesFolderCommand", logLevel = Level.D)
public class SyncPushesFolderCommand extends CallbackCommandGroup {

    private static final Log log = Log.getLog(SyncPushesFolderCommand.class);

    private final Context context;
    private final long folderId;
    private final String profileName;
    private final CommonDataManager dataManager;
    private final PushSyncExecutor executor;

    public SyncPushesFolderCommand(Context context, long folderId, String profileName, PushSyncExecutor executor) {
        // Keeps the application context, which outlives the caller's context while the async
        // callbacks are pending.
        this.context = context.getApplicationContext();
        this.folderId = folderId;
        this.profileName = profileName;
        this.dataManager = CommonDataManager.getInstance(this.context);
        this.executor = executor;
        // Sync starts inside the constructor, so every field must be assigned before this call.
        startSync();
    }

    /**
     * Fallback sync; unlike startSync it refreshes notifications whatever status comes back.
     */
    private void syncFolder(long id) {
        // The fallback sync uses the mailbox context looked up by profile name, as startSync does.
        final MailboxContext mailboxContext;
        try {
            mailboxContext = dataManager.getContextByLogin(profileName);
        } catch (AccessibilityException e) {
            log.e("Do not have access to mailbox context with profile", e);
            return;
        }
        // Uses zero for both trailing numeric arguments, where startSync passes 0 and 60.
        final LoadMailsParams<Long> params = new LoadMailsParams<>(mailboxContext, dataManager, id, 0, 0);
        executor.runSync(params, this, new PushSyncExecutor.Callback() {
            @Override
            public void onResult(CommandStatus<?> status) {
                refreshNotifications();
            }
        });
    }

    private void fetchAccessibleFolder() {
        final GetAnyAccessAllowedFolderCommand fetchCommand =
                new GetAnyAccessAllowedFolderCommand(context, profileName);
        addCommand(fetchCommand, new Callback<GetAnyAccessAllowedFolderCommand,
                AsyncDbHandler.CommonResponse<MailBoxFolder, Integer>>() {
            @Override
            public void onResult(Host senderCommand, GetAnyAccessAllowedFolderCommand command,
                                 AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> result) {
                // A null response or one with no item falls back to syncing folder id 0.
                if (result != null && result.getItem() != null) {
                    syncFolder(result.getItem().getId());
                } else {
                    syncFolder(0);
                }
            }
        });
    }

    private void startSync() {
        MailboxContext mailboxContext;
        try {
            mailboxContext = dataManager.getContextByLogin(profileName);
        } catch (AccessibilityException e) {
            log.e("Do not have access to mailbox context with profile", e);
            return;
        }
        // Trailing arguments are 0 and 60, unlike the fallback sync's 0 and 0.
        final LoadMailsParams<Long> params = new LoadMailsParams<>(mailboxContext, dataManager,
                folderId, 0, 60);
        executor.runSync(params, this, new PushSyncExecutor.Callback() {
            @Override
            public void onResult(CommandStatus<?> status) {
                // Access denial is checked first; an OK status that is also NOT_MODIFIED skips the
                // refresh, and any other status does nothing.
                if (status instanceof NetworkCommandStatus.FOLDER_ACCESS_DENIED) {
                    fetchAccessibleFolder();
                } else if (status instanceof CommandStatus.OK && !(status instanceof CommandStatus.NOT_MODIFIED)) {
                    refreshNotifications();
                }
            }
        });
    }

    private void refreshNotifications() {
        NotificationHandler.from(context).refreshNotification();
    }
}

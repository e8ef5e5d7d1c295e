/*
 * Runs one mailbox sync as a server command. The outer command gets a check-new step from its
 * subclass, wraps it in the nested SyncCmd queue, blocks on that queue's future, and turns its
 * final status into the command result. SyncCmd first counts offline changes. While some remain,
 * it pushes them in up to five rounds and collects the folder and thread ids they touch. It then
 * queues the check-new step and a meta-thread folder load, and the end of that load queues merge
 * commands for the collected ids. The result holder filled by check-new is read back by the outer
 * command, and onCancelled cancels the stored future under the same lock that publishes it.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import ru.pelraro.arbiter.SyncCacheController;
import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cache.Copyable;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.MergeEvent;
import ru.pelraro.data.cmd.database.SelectAccountWithSyncedStatus;
import ru.pelraro.data.cmd.database.SelectChangedMessagesCommand;
import ru.pelraro.data.cmd.database.SelectChangedThreadsRepresentationsCommand;
import ru.pelraro.data.cmd.database.SelectOfflineChangesCount;
import ru.pelraro.data.cmd.database.SyncObserver;
import ru.pelraro.data.cmd.database.metathreads.LoadMetaThreadFolders;
import ru.pelraro.data.cmd.imap.ImapMarkMailsCommandGroup;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.SendPushSettingsNotCommittedCmd;
import ru.pelraro.data.cmd.server.UpdateLocalPushSettingsCmd;
import ru.pelraro.data.cmd.server.pusher.SendPushSettingsCmd;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.sync.SyncPendingActionsCommandGroup;
import ru.pelraro.logic.cmd.sync.threads.SyncMarkedThreadsCmd;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Priority;
import ru.pelraro.mailbox.cmd.ReusePolicy;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.BaseDependentStatusCmd;
import ru.pelraro.serverapi.DependentStatusCmd;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Generic over the synced item type T, the id type ID used by the load parameters, and P.
 * Subclasses only supply createCheckNew; queueing, cancellation and result mapping live here.
 */
@LogConfig(logCategory = "SYNC", logTag = "SyncMailItemsCommand")
public abstract class SyncMailItemsCommand<T extends Identifier<String>, ID extends Comparable<ID>, P extends Identifier<?>> extends ServerCommandBase<LoadMailsParams<ID>, EmptyResult>
        implements Copyable<SyncMailItemsCommand> {

    private final RequestInitiator initiator;
    private final SyncObserver<T> observer;
    private final boolean fullSync;
    /**
     * Written by onExecute and read by onCancelled, both inside synchronized(this). It stays null
     * until the inner queue has started, so a cancel before then only sets the CANCELLED result.
     */
    private ObservableFuture syncFuture;
    private final Priority priority;
    private final Log log;
    /**
     * Built once in the constructor. onExecute dereferences it without a null check, so a
     * createSyncCmd override has to return a command.
     */
    @Nullable
    private final SyncCmd<T, P> syncCmd;

    /**
     * Treats a finished command as failed when its result is any of the listed auth, access,
     * redirect, cancellation, not-run or missing-content statuses. It also counts as failed when
     * the command reports itself cancelled, whatever its result. A null result matches none of the
     * instanceof checks, so it counts as failed only for a cancelled command.
     */
    public static boolean isErrorResult(Command<?, ?> command) {
        Object result = command.getResult();
        return result instanceof NetworkCommandStatus.NO_AUTH
                || result instanceof NetworkCommandStatus.NO_AUTH_MULTIPLE
                || result instanceof NetworkCommandStatus.FOLDER_ACCESS_DENIED
                || result instanceof NetworkCommandStatus.REDIRECT
                || result instanceof CommandStatus.CANCELLED
                || result instanceof NetworkCommandStatus.AUTH_CANCELLED
                || result instanceof CommandStatus.NOT_EXECUTED
                || result instanceof CommandStatus.NOT_COMPLETED
                || result instanceof NetworkCommandStatus.BAD_SESSION
                || result instanceof NetworkCommandStatus.ERROR_INVALID_LOGIN
                || result instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED
                || result instanceof MailCommandStatus.NO_HEADER
                || result instanceof MailCommandStatus.NO_BODY
                || result instanceof MailCommandStatus.NO_MSG
                || command.isCancelled();
    }

    /**
     * Background requests get LOW and manual or standard ones get MEDIUM. Any other enum constant
     * reaches the throw below, and a null initiator throws NullPointerException from the switch
     * itself.
     */
    public Priority priorityFor(RequestInitiator requestInitiator) {
        switch (requestInitiator) {
            case BACKGROUND:
                return Priority.LOW;
            case MANUAL:
            case STANDARD:
                return Priority.MEDIUM;

        }
        throw new IllegalArgumentException("Unexpected request initiator: " + requestInitiator);
    }

    @Override
    protected void onCancelled() {
        // Shares the lock with the future assignment in onExecute. Either the stored future is
        // seen here and cancelled, or it is not stored yet; in both cases the result becomes
        // CANCELLED.
        synchronized (this) {
            log.w("Sync cancelled");
            if (syncFuture != null) {
                syncFuture.cancel();
            }
            setResult(new CommandStatus.CANCELLED());
        }
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        try {
            final ObservableFuture<Object> future = syncCmd.execute(executorSelector);
            // Published under the lock so that a concurrent onCancelled cancels this exact future.
            synchronized (this) {
                syncFuture = future;
            }
            // Blocks the calling thread until the whole inner queue has finished.
            Object result = future.getOrThrow();
            log.i("Sync cmd exited with result " + result);
            if (result instanceof CommandStatus.OK) {
                // Within the OK branch a NOT_MODIFIED result keeps that status. Both branches
                // carry the resultHolder that SyncCmd filled from check-new, so the caller gets
                // the merge data either way.
                if (result instanceof CommandStatus.NOT_MODIFIED) {
                    return new CommandStatus.NOT_MODIFIED<>(syncCmd.resultHolder);
                }
                return new CommandStatus.OK<>(syncCmd.resultHolder);
            } else {
                // Any non-OK status is passed through unchanged, including the status of a failed
                // pending command that SyncCmd stored before clearing its queue.
                return (CommandStatus<?>) result;
            }
        } catch (InterruptedException | ExecutionException e) {
            // Interruption or a failure inside the future becomes an ERROR status wrapping the
            // exception instead of propagating.
            return new CommandStatus.ERROR<>(e);
        }
    }

    @NotNull
    @Override
    protected EmptyResult onPostExecuteRequest(@NotNull NetworkCommand.Response response) throws PostExecuteException {
        // The sync outcome is produced in onExecute, so the raw network response carries nothing
        // to parse.
        return new EmptyResult();
    }

    /**
     * Called from the constructor before any subclass field initializers have run, so
     * implementations may rely only on their arguments.
     */
    protected abstract CheckNewBase<T, ID, P> createCheckNew(Context context, LoadMailsParams<ID> params, RequestInitiator initiator);

    /**
     * Shorter constructors default to no observer and a non-full sync; all of them end in the
     * five-argument constructor.
     */
    public SyncMailItemsCommand(Context context, LoadMailsParams<ID> params, RequestInitiator initiator) {
        this(context, params, initiator, false);
    }

    public SyncMailItemsCommand(Context context, LoadMailsParams<ID> params, RequestInitiator initiator, boolean fullSync) {
        this(context, params, initiator, null, fullSync);
    }

    public SyncMailItemsCommand(Context context, LoadMailsParams<ID> params, RequestInitiator initiator, @Nullable SyncObserver<T> observer) {
        this(context, params, initiator, observer, false);
    }

    public SyncMailItemsCommand(Context context, LoadMailsParams<ID> params, RequestInitiator initiator, @Nullable SyncObserver<T> observer, boolean fullSync) {
        super(context, params);
        this.fullSync = fullSync;
        this.initiator = initiator;
        // The summary is formatted before the logger exists and logged right after. Offset and
        // limit print as stored, for example offset 0 and limit 60 give "range 0:60".
        String paramsString = String.format("%s started. Request type: %s, range %d:%d, containerId: %s, account: %s",
                getClass().getSimpleName(),
                initiator,
                params.getOffset(),
                params.getLimit(),
                params.getContainerId(),
                params.getMailboxContext().getProfile());
        log = Log.getLog(this);
        log.i(paramsString);

        // Created before syncCmd because SyncCmd keeps this exact instance as the one whose merge
        // log is replayed to the observer.
        CheckNewBase<T, ID, P> checkNew = createCheckNew(context, params, initiator);

        this.observer = observer;
        syncCmd = createSyncCmd(context, params, checkNew, observer);
        priority = priorityFor(initiator);
        // Starts as NOT_EXECUTED, which isErrorResult treats as a failure until a real status
        // replaces it.
        setResult(new CommandStatus.NOT_EXECUTED());
    }

    /**
     * Hook for subclasses to substitute the inner queue. It receives the same check-new instance
     * and observer that the constructor holds.
     */
    protected SyncCmd<T, P> createSyncCmd(Context context, LoadMailsParams<ID> params, CheckNewBase<T, ID, P> checkNew, SyncObserver<T> observer) {
        return new SyncCmd<>(context, params.getMailboxContext(), checkNew, observer);
    }

    public RequestInitiator getInitiator() {
        return initiator;
    }

    public SyncObserver<T> getObserver() {
        return observer;
    }

    protected boolean isFullSync() {
        return fullSync;
    }

    @NonNull
    @Override
    protected ReusePolicy getReusePolicy() {
        // Reuse is keyed on this command together with SyncCacheController.class, with matching
        // left to ReusePolicy.ByCommand.
        return new ReusePolicy.ByCommand(this, SyncCacheController.class);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        // Runs on the executor registered under "SYNC".
        return executorSelector.getExecutor("SYNC");
    }

    /**
     * Dependent command queue that drives one sync. After each command finishes, onExecuteCommand
     * inspects its result and decides what to queue next, so the flow is a chain of reactions
     * rather than a fixed list.
     */
    @LogConfig(logCategory = "SYNC", logTag = "SyncCmd")
    static class SyncCmd<T extends Identifier<String>, P extends Identifier<?>> extends DependentStatusCmd {

        /**
         * Ensures the account-status query is queued at most once.
         */
        private boolean accountRequested;
        /**
         * Set while a meta-thread folder load is outstanding. It blocks a second load and holds
         * back the account query until the load ends.
         */
        private boolean foldersRequested;
        /**
         * Counts rounds of sending local changes. Once it reaches 5, no further round is started.
         */
        private int iterations = 0;
        /**
         * Overwritten by copyFrom on every successful check-new result and read by the outer
         * command once the queue is done.
         */
        private final CheckNewBase.ResultCheckNewHolder<T, P> resultHolder = new CheckNewBase.ResultCheckNewHolder<>();
        /**
         * These TreeSets keep ids sorted and free of duplicates across rounds until a folder load
         * turns them into merge commands and clears them.
         */
        private final Set<Long> folderIds = new TreeSet<>();
        private final Set<String> threadIds = new TreeSet<>();
        private final MailboxContext mailboxContext;
        /**
         * Commands of the current local-change round, as returned by the transport; empty until
         * the first round.
         */
        private List<Command<?, ?>> pendingCommands = Collections.emptyList();
        private final Log log;
        private final CheckNewBase<T, ?, ?> checkNew;
        private final SyncObserver<T> observer;

        /**
         * Command classes handed to the dependent base command.
         */
        private static final Class<?>[] commandClasses = new Class<?>[]{
                SyncPendingActionsCommandGroup.class,
                SyncMovedThreadsCmd.class,
                SyncMarkedThreadsCmd.class,
                MarkMailsCmd.class,
                SyncMarkSpamRequest.class,
                MarkNoSpamRequest.class,
                SyncUnsubscribeMessageRequest.class,
                SyncFoldersWithMoveFlagCommand.class,
                ImapMarkMailsCommandGroup.class,
                CheckNewBase.class
        };

        protected SyncCmd(Context context, MailboxContext mailboxContext, CheckNewBase<T, ?, ?> checkNew, SyncObserver<T> observer) {
            super(context, commandClasses, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
            this.mailboxContext = mailboxContext;
            log = Log.getLog(this);
            this.checkNew = checkNew;
            this.observer = observer;
            // The queue always opens with an offline-change count; every later command is added in
            // reaction to a result.
            addCommand(new SelectOfflineChangesCount(getContext(), new ServerCommandBaseParams(createAccountInfo(), getFolderState())));
        }

        private void addCheckNewCommands() {
            // Merge commands receive the folder and thread ids gathered so far. The caller clears
            // the sets right after, so the next round starts empty.
            for (Command<?, ?> cmd : checkNew.createMergeCommands(folderIds, threadIds)) {
                addCommand(cmd);
            }
        }

        private void clearPending() {
            threadIds.clear();
            folderIds.clear();
        }

        /**
         * Folder id -1 is skipped. For example, messages in folders 5, -1, 5 and 2 yield [2, 5].
         */
        private List<Long> collectFolderIds(List<MailMessage> messages) {
            Set<Long> set = new TreeSet<>();
            for (MailMessage message : messages) {
                if (message.getFolderId() != -1) {
                    set.add(message.getFolderId());
                }
            }
            return new ArrayList<>(set);
        }

        /**
         * No id is filtered here, unlike the message variant.
         */
        private List<Long> collectThreadFolderIds(List<MailThreadRepresentation> representations) {
            Set<Long> set = new TreeSet<>();
            for (MailThreadRepresentation representation : representations) {
                set.add(representation.getFolderId());
            }
            return new ArrayList<>(set);
        }

        /**
         * Messages without a thread id are skipped.
         */
        private List<String> collectThreadIds(List<MailMessage> messages) {
            Set<String> set = new TreeSet<>();
            for (MailMessage message : messages) {
                if (message.getMailThreadId() != null) {
                    set.add(message.getMailThreadId());
                }
            }
            return new ArrayList<>(set);
        }

        /**
         * Nothing is filtered, so every representation needs a non-null mail thread or getId
         * fails.
         */
        private List<String> collectMailThreadIds(List<MailThreadRepresentation> representations) {
            Set<String> set = new TreeSet<>();
            for (MailThreadRepresentation representation : representations) {
                set.add(representation.getMailThread().getId());
            }
            return new ArrayList<>(set);
        }

        private void onPushSettingsLoaded(AsyncDbHandler.CommonResponse<MailboxProfile, String> resp) {
            // A non-empty profile list queues a local push-settings update and then a
            // push-settings send. Null or empty items add nothing.
            if (resp.getItems() != null && !resp.getItems().isEmpty()) {
                addCommand(new UpdateLocalPushSettingsCmd(getContext(), mailboxContext));
                addCommand(new SendPushSettingsCmd(getContext(), mailboxContext));
            }
        }

        private void onLocalChangesCounted(AsyncDbHandler.CommonResponse<MailMessage, Integer> resp) {
            // Local changes are sent at most 5 times before new items are checked
            if (resp.getCount() == 0 || resp.getCount() > 0 && iterations >= 5) {
                if (resp.getCount() == 0) {
                    log.i("No local changes");
                } else {
                    log.e("Has local changes, but send limit exceeded");
                }
                // Check-new and the folder load are queued together. loadMetaThreads does nothing
                // while a load is already outstanding.
                addCommand(checkNew);
                loadMetaThreads();
            } else if (resp.getCount() > 0 && iterations < 5) {
                // These two selects collect the locally changed folder and thread ids for the
                // merge commands built later.
                addCommand(new SelectChangedThreadsRepresentationsCommand(getContext(), new SelectChangedThreadsRepresentationsCommand.Params(getLogin())));
                addCommand(new SelectChangedMessagesCommand(getContext(), new ServerCommandBaseParams(createAccountInfo(), getFolderState())));
                log.i("Sending local changes to server. Iteration #" + iterations);
                sendLocalChanges();
            }
        }

        /**
         * Goes through only when the account query was never queued and no folder load is pending.
         * After a folder load finishes, foldersRequested is reset and this call succeeds.
         */
        private void requestAccountStatus() {
            if (!accountRequested) {
                if (!foldersRequested) {
                    accountRequested = true;
                    addCommand(new SelectAccountWithSyncedStatus(getContext(), Boolean.FALSE));
                }
            }
        }

        private void sendLocalChanges() {
            // The transport's commands become this round's pending set; the boolean passed is true
            // only on the first round. If the list is empty, no command can match the last-pending
            // check, so no new count is queued.
            pendingCommands = new ArrayList<>(mailboxContext.getTransport().loadFolderList(getContext(), mailboxContext, iterations == 0));
            for (Command command : pendingCommands) {
                addCommand(command);
            }
            // Queued after the round but not part of pendingCommands, so a failure here does not
            // abort the queue.
            addCommand(new SendPushSettingsNotCommittedCmd(getContext(), mailboxContext));
            iterations++;
        }

        protected void loadMetaThreads() {
            if (!foldersRequested) {
                foldersRequested = true;
                addCommand(new LoadMetaThreadFolders(getContext(), getFolderIds(), getLogin()));
            }
        }

        /**
         * Every successful check-new result is copied into resultHolder. The observer gets a
         * replay only for the instance made by createCheckNew, compared by identity, and the merge
         * log is replayed between onSyncStarted and onSyncFinished.
         */
        protected void onCheckNewFinished(CheckNewBase<?, ?, ?> checkNew, CheckNewBase.ResultCheckNewHolder<T, P> result) {
            resultHolder.copyFrom(result);
            if (checkNew == this.checkNew && observer != null) {
                observer.onSyncStarted();
                for (MergeEvent<T> e : resultHolder.getMergeLog()) {
                    e.accept(observer);
                }
                observer.onSyncFinished();
            }
        }

        @CheckForNull
        @Nullable
        @Override
        protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws JSONException {
            // The base class runs the command first; the type checks below then queue follow-up
            // work, and at most one branch applies.
            R result = super.onExecuteCommand(command, executorSelector);
            if (command instanceof CheckNewBase) {
                if (NetworkCommand.statusOK(result)) {
                    onCheckNewFinished((CheckNewBase<?, ?, ?>) command, ((CommandStatus.OK<CheckNewBase.ResultCheckNewHolder<T, P>>) result).getData());
                } else if (result instanceof AsyncDbHandler.CommonResponse) {
                    onLocalChangesCounted((AsyncDbHandler.CommonResponse<MailMessage, Integer>) result);
                }
                // Checked after every check-new result, whatever its status.
                requestAccountStatus();
            } else if (command instanceof SelectOfflineChangesCount && result != null) {
                onLocalChangesCounted((AsyncDbHandler.CommonResponse<MailMessage, Integer>) result);
            } else if (command instanceof SelectChangedThreadsRepresentationsCommand && result != null) {
                if (((AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer>) result).getCount() > 0) {
                    AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> response = (AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer>) result;
                    addFolderIds(collectThreadFolderIds(response.getItems()));
                    addThreadIds(collectMailThreadIds(response.getItems()));
                }
            } else if (command instanceof SelectChangedMessagesCommand && result != null) {
                AsyncDbHandler.CommonResponse<MailMessage, Integer> response = (AsyncDbHandler.CommonResponse<MailMessage, Integer>) result;
                addFolderIds(collectFolderIds(response.getItems()));
                addThreadIds(collectThreadIds(response.getItems()));
            } else if (command instanceof SelectAccountWithSyncedStatus && result != null) {
                onPushSettingsLoaded((AsyncDbHandler.CommonResponse<MailboxProfile, String>) result);
            } else if (command instanceof LoadMetaThreadFolders && result != null) {
                // A non-empty folder response adds folder id 0 to the set before the merge
                // commands are built.
                if (hasNonEmptyResponse((AsyncDbHandler.CommonResponse<MailBoxFolder, Integer>) result)) {
                    addFolderId(0L);
                }
                addCheckNewCommands();
                clearPending();
                // Clearing the flag lets a later round queue another folder load and unblocks the
                // account query just below.
                foldersRequested = false;
                requestAccountStatus();
            }
            // A pending round command whose status is neither OK nor NOT_EXECUTED ends the queue
            // with that status, which onExecute then returns. Otherwise, when the last command of
            // the round (matched by identity) finishes, a fresh offline count restarts the cycle.
            if (pendingCommands.contains(command) && !NetworkCommand.statusOK(result) && !(result instanceof CommandStatus.NOT_EXECUTED)) {
                log.e("Sync command " + command.getClass().getSimpleName() + " failed to finish. Setting result " + result);
                setResult((CommandStatus<?>) result);
                removeAllCommands();
            } else if (!pendingCommands.isEmpty()) {
                if (command == pendingCommands.get(pendingCommands.size() - 1)) {
                    log.i("Sync finished successfully");
                    addCommand(new SelectOfflineChangesCount(getContext(), new ServerCommandBaseParams(createAccountInfo(), getFolderState())));
                }
            }
            return result;
        }

        @NonNull
        private AccountInfo createAccountInfo() {
            return new AccountInfo(getLogin(), CommonDataManager.getInstance(getContext()));
        }

        private boolean hasNonEmptyResponse(AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> result) {
            return result.getItems() != null && !result.getItems().isEmpty();
        }

        @Override
        public BaseDependentStatusCmd.DependenceRule createDependenceRule() {
            // apply is empty, so a status from one command has no effect on the others here.
            return new BaseDependentStatusCmd.DependenceRule() {
                @Override
                public void apply(CommandStatus<?> status, AuthorizedCommandImpl authorizedCommand) {
                }
            };
        }

        protected void addFolderId(Long id) {
            folderIds.add(id);
        }

        protected void addFolderIds(List<Long> ids) {
            folderIds.addAll(ids);
        }

        protected void addThreadIds(List<String> ids) {
            threadIds.addAll(ids);
        }

        /**
         * Returns the live set itself, so holders see later additions and clearPending.
         */
        protected Collection<Long> getFolderIds() {
            return folderIds;
        }
    }

}

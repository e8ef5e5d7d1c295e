/*
 * Checks one container (the generic type P) for new items and pages through them. The constructor
 * queues a load of the container entity by its id. When that load returns, the container is stored
 * and a server request for items is queued. Each received page updates the container list and the
 * container's last-modified value and queues container and item merge commands. Each merge result
 * can queue the next page, up to a cap, or a final cleanup. Subclasses supply the loader, server
 * request, merge, counter and cleanup commands, and decide when more items remain.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.LoadEntity;
import ru.pelraro.data.cmd.database.MergeResult;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.RequestMailItemsResult;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.util.Limits;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * T is the item type, ID is the container's key type and P is the container type; logging is
 * configured at debug level under this tag.
 */
@LogConfig(logLevel = Level.D, logTag = "CheckNewItemsBase")
public abstract class CheckNewItemsBase<T extends Identifier<String>, ID extends Comparable<ID>, P extends Identifier<?>> extends CheckNewBase<T, ID, P> {

    private static final Log log = Log.getLog(CheckNewItemsBase.class);
    private Command<?, ?> updateCountersCommand;
    /**
     * The items of the most recently received page, copied so later changes to the server result
     * do not affect it.
     */
    private List<T> items;
    private LoadEntity<ID, P> loadEntity;
    /**
     * Set first from the database load and then, if it is in the list, replaced by the matching
     * container from each server page; it is null until the load finishes.
     */
    private P container;
    /**
     * Number of extra pages requested after merges; it feeds computeOffset and caps paging in
     * onMerged.
     */
    private int pageCount = 0;

    public CheckNewItemsBase(Context context, LoadMailsParams<ID> params) {
        this(context, params, RequestInitiator.STANDARD);
    }

    /**
     * The container load is queued in the constructor, so every instance starts by reading its
     * container from the database.
     */
    public CheckNewItemsBase(Context context, LoadMailsParams<ID> params, RequestInitiator requestInitiator) {
        super(context, params, requestInitiator);
        requestContainer();
    }

    /**
     * Paging continues only when the merge reports it did not merge and the subclass says items
     * remain past the current offset plus one page.
     */
    private void onMerged(MergeResult mergeResult) {
        log.d("merged " + mergeResult.isMerged());
        boolean hasMore = hasMoreItems(items, getContainer(), computeOffset() + getParams2().getLimit());
        if (!mergeResult.isMerged() && hasMore) {
            Command command;
            pageCount++;
            // With pageCount starting at 0, calls 1 to 5 queue another page load and call 6 queues
            // the cleanup command, so at most five extra pages are requested.
            if (pageCount > 5) {
                command = createFinalCleanupCommand();
            } else {
                command = createLoadItemsCommand(createLoadParams());
            }
            addCommand(command);
        }
    }

    private Command<?, ?> createFinalCleanupCommand() {
        return createRemoveObsoleteCommand();
    }

    /**
     * If several containers match, the last one wins; if none match, the previously stored
     * container is kept.
     */
    private void findContainer(List<P> containers) {
            for (P c : containers) {
                if (c.getId().equals(getParams2().getContainerId())) {
                    container = c;
                }
            }
    }

    private LoadEntity<ID, P> createLoadEntity(AccountAndIDParams<ID> params) {
        return loadEntity = createLoader(params);
    }

    private boolean isImapNotReady() {
        return getResult() instanceof MailCommandStatus.IMAP_ACTIVATION_NOT_READY;
    }

    protected boolean isNotModified() {
        return getResult() instanceof CommandStatus.NOT_MODIFIED;
    }

    Command<?, ?> createMergeItemsCommand(List<P> containers) {
        return createMergeChunkCommand(containers);
    }

    Command<?, ?> scheduleUpdateCounters(List<P> containers) {
        updateCountersCommand = createUpdateCountersCommand(containers);
        return updateCountersCommand;
    }

    protected abstract void applyLastModified(P container, long lastModified);

    protected void onContainerLoaded(P container) {

    }

    void onItemsProcessed() {
    }

    P getContainer() {
        return container;
    }

    protected abstract long getLastModified(P container);

    int getConfiguredLimit() {
        return Limits.getInstance(getContext()).getPrimaryLimit();
    }

    /**
     * invoked whenever load items from server successfully is
     *
     * @param result received items
     */
    void onItemsReceived(RequestMailItemsResult<T, P> result) {
        items = new ArrayList<>(result.getMailItems());
        List<P> containers = result.getContainers();
        setItems(containers);
        findContainer(getItems());
        addLoadedItems(items);
        // The last-modified value and last message id are only stored for the first page (offset
        // 0) of a limited request.
        if (hasLimit() && getParams2().getOffset() == 0) {
            applyLastModified(container, result.getLastModified());
            updateLastMessageId(items);
        }
        // A modified container list is merged into the database; otherwise only the counters are
        // updated from it.
        if (!result.isContainerNotModified()) {
            addCommand(createMergeItemsCommand(getItems()));
        } else {
            addCommand(scheduleUpdateCounters(getItems()));
        }
        // With a limit of 0 or less, the items are still recorded as loaded but never merged.
        if (hasLimit()) {
            addCommand(startMerge(items, computeOffset()));
        } else
            log.i("Items will not be merged");
        log.d("received " + items.size() + " messages");
        onItemsProcessed();
    }

    /**
     * From offset 0 it pages forward by pageCount*limit, for example pageCount 2 and limit 60 give
     * 120. From a nonzero offset it steps back, for example offset 200, pageCount 1 and limit 60
     * give 200-60-5 = 135. Negative results become 0.
     */
    int computeOffset() {
        int offsetFixDueToRelativePaging = pageCount * getParams2().getLimit();
        int requestOffset = getParams2().getOffset() == 0 ? offsetFixDueToRelativePaging : (getParams2().getOffset()
                - offsetFixDueToRelativePaging - 5);
        requestOffset = Math.max(requestOffset, 0);
        return requestOffset;
    }

    private LoadMailsParams<ID> createLoadParams() {
        // A forced refresh sends 1 instead of the stored last-modified value.
        long lastModified = getParams2().isForceRefreshMessages() ? 1 : getLastModified(container);
        return new LoadMailsParams<>(getParams2().getMailboxContext(), CommonDataManager.getInstance(getContext()),
                getParams2().getContainerId(), computeOffset(), getParams2().getLimit(), lastModified,
                false, getParams2().isUserKnown(), getParams2().shouldResetNewEmailsCounter());
    }

    abstract Command<?, ?> createRemoveObsoleteCommand();

    abstract LoadEntity<ID, P> createLoader(AccountAndIDParams<ID> accountAndIdParams);

    abstract Command<?, ?> createMergeChunkCommand(List<P> containers);

    abstract Command<?, ?> createUpdateCountersCommand(List<P> containers);

    protected boolean hasLimit() {
        return getParams2().getLimit() > 0;
    }

    @Override
    protected void onDone() {
        super.onDone();
        // Logs "finish" unless the command was cancelled with a non-OK status.
        if (!isCancelled() || statusOK()) {
            log.d("finish");
        }
    }

    @SuppressWarnings("unchecked")
    @CheckForNull
    @Nullable
    @Override
    protected <V> V onExecuteCommand(Command<?, V> command, ExecutorSelector monitor) throws JSONException {
        V response = super.onExecuteCommand(command, monitor);
        // The branches are tested in order and at most one runs. A load-entity response is tested
        // first, and a merge response last.
        if (isLoadResult(command, response)) {
            // Clearing the reference means a later response can no longer be taken for the
            // container load.
            loadEntity = null;
            AsyncDbHandler.CommonResponse<P, ?> commonResponse = (AsyncDbHandler.CommonResponse<P, ?>) response;
            container = (P) commonResponse.getObj();
            onContainerLoaded(container);
            addCommand(createLoadItemsCommand(createLoadParams()));
        } else if (isNotModifiedResult(command, response)) {
            setResult(new CommandStatus.NOT_MODIFIED<List<P>>());
        } else if (isImapNotReady()) {
            setResult(getResult());
        } else if (isLoadSucceeded(command, response)) {
            onItemsReceived((RequestMailItemsResult<T, P>) ((CommandStatus.OK) response).getData());
        } else if (isLoadFailed(command, response)) {
            setResult(response);
        } else if (isMergeResult(command, response)) {
            AsyncDbHandler.CommonResponse<MergeResult, ?> commonResponse = (AsyncDbHandler.CommonResponse<MergeResult, ?>) response;
            onMerged((MergeResult) commonResponse.getObj());
        }
        return response;
    }

    protected void updateLastMessageId(List<T> messages) {
    }

    protected void requestContainer() {
        AccountAndIDParams<ID> params = new AccountAndIDParams<>(getParams2().getContainerId(), getParams2().getAccount());
        addCommand(createLoadEntity(params));
    }

    <V> boolean isLoadResult(Command<?, V> command, V response) {
        return command == loadEntity && response != null
                && !((AsyncDbHandler.CommonResponse) response).hasException();
    }
}

/*
 * Loads search results from the server page by page and merges them into the database. The
 * constructor queues the first load. Each successful load goes through onSearchLoaded, which
 * records the search with its server count, tags the page's messages with it and adds them to the
 * loaded list. It then queues either the next page of 100 at an advanced offset, or a merge of
 * everything loaded, starting at the original offset. A failed load becomes the group's result.
 * currentOffset and the loaded list are shared between the load factory and the page handler.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.MergeChunkToDb;
import ru.pelraro.data.cmd.database.MergeMailItems;
import ru.pelraro.data.cmd.database.MergeSearchMessages;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.RequestItemsResult;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class SearchCheckNew extends CheckNewBase<MailMessage, MailboxSearch, MailboxSearch> {

    /**
     * startOffset stays fixed as the merge start; currentOffset advances by 100 per page; limit
     * caps how many messages are gathered; totalItems is the count passed in at construction.
     */
    private final LoadMailsParams<MailboxSearch> loadParams;
    private final int startOffset;
    private int totalItems;
    private int currentOffset;
    private final int limit;

    public SearchCheckNew(Context context, LoadMailsParams<MailboxSearch> params, int currentCount, RequestInitiator requestInitiator) {
        super(context, params, requestInitiator);
        totalItems = currentCount;
        loadParams = params;
        startOffset = loadParams.getOffset();
        currentOffset = loadParams.getOffset();
        limit = loadParams.getLimit();
        loadFirstPage();
    }

    @Override
    Command<?, ?> createLoadCommand(LoadMailsParams<MailboxSearch> params, RequestInitiator requestInitiator) {
        // Each request uses the current offset and a page size of 100, along with the count loaded
        // so far and totalItems, so it follows the offset advanced by onSearchLoaded.
        return params.getMailboxContext().getTransport()
                .searchMails(context, params.getMailboxContext(), currentOffset, 100,
                        getLoadedItems().size(), totalItems, params.getContainerId());
    }

    @Override
    long getTotalCount() {
        return loadParams.getContainerId().getServerItemsCount();
    }

    void onSearchLoaded(RequestItemsResult<MailMessage, MailboxSearch> messagesResult) {
        SearchResult result = (SearchResult) messagesResult;
        // A fresh search carrying the server's item count replaces the items, while the container
        // returned by the server is the one passed on to the next page's params.
        MailboxSearch search = new MailboxSearch(loadParams.getContainerId());
        search.setServerItemsCount(result.getServerItemsCount());
        setItems(Collections.singletonList(search));
        // The result is cast to SearchResult, whose getSearches holds exactly one search, so the
        // first element is the only one.
        MailboxSearch container = result.getSearches().iterator().next();
        ArrayList<MailMessage> messages = new ArrayList<>(messagesResult.getItems());
        setSearchForMessages(messages, search);
        addLoadedItems(messages);
        // Example with a limit of 250: after page one, 100 loaded < 250 and the page is full, so
        // the offset becomes 100. After page two, 200 < 250, so the offset becomes 200. After page
        // three, 300 is not < 250, so the merge is queued.
        if (hasMoreItems(messages, container, limit)) {
            currentOffset += 100;
            addCommand(createLoadItemsCommand(new LoadMailsParams<>(getParams2().getMailboxContext(),
                    CommonDataManager.getInstance(context),
                    container,
                    currentOffset,
                    100)));
        } else {
            addCommand(startMerge(getLoadedItems(), startOffset));
        }
    }

    @Override
    protected <V> V onExecuteCommand(Command<?, V> command, ExecutorSelector executorSelector) throws JSONException {
        V result = super.onExecuteCommand(command, executorSelector);
        // A successful load's OK data is handed to onSearchLoaded; a failed load ends the group
        // with its status.
        if (isLoadSucceeded(command, result)) {
            onSearchLoaded((RequestItemsResult<MailMessage, MailboxSearch>) ((CommandStatus.OK) result).getData());
        } else if (isLoadFailed(command, result)) {
            setResult(result);
        }
        return result;
    }

    boolean hasMoreItems(List<MailMessage> loadedItems, MailboxSearch page, int newBefore) {
        // More pages are fetched only when the last page was non-empty and exactly 100 long, and
        // the total loaded is still under newBefore. A shorter page means the server has nothing
        // further. The page argument is not used.
        return loadedItems.size() > 0 && getLoadedItems().size() < newBefore && loadedItems.size() == 100;
    }

    protected boolean shouldLoadMore(List items, Identifier containerId, int count) {
        // Paging here goes through hasMoreItems instead, so this must not be called.
        throw new AbstractMethodError();
    }

    @Override
    MergeChunkToDb<? extends MergeChunkToDb.Params<MailMessage>, MailMessage, Integer> createMergeCommand(List<MailMessage> data, int fromIndex) {
        // The merge writes the gathered messages starting at fromIndex.
        return new MergeSearchMessages(context, new MergeMailItems.Params<>(data, loadParams, fromIndex));
    }

    @Override
    protected List<Command> createMergeCommands(Collection<Long> collection, Collection<String> collection1) {
        // Returns an empty list, so no merge commands come from the id collections here.
        return new ArrayList<>();
    }

    protected void loadFirstPage() {
        // The first page is loaded with the original params, so it starts at the starting offset.
        addCommand(createLoadItemsCommand(loadParams));
    }

    private void setSearchForMessages(List<MailMessage> messages, MailboxSearch search) {
        for (MailMessage message : messages) {
            message.setMailboxSearch(search);
        }
    }
}

/*
 * Holds one search response: the messages as an unmodifiable list, the server's item count, and
 * the single search they belong to. getItems and getMessages return the same list, and getSearches
 * and getExtraItems return the same one-element collection.
 */
package ru.pelraro.logic.cmd;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.server.RequestItemsResult;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxSearch;

public class SearchResult implements RequestItemsResult<MailMessage, MailboxSearch> {

    private final List<MailMessage> messages;
    private final int serverItemsCount;
    private final MailboxSearch search;

    public SearchResult(List<MailMessage> messages, int serverItemsCount, MailboxSearch search) {
        // An unmodifiable view, so callers cannot change the messages through this result, though
        // changes made to the passed list still show through it.
        this.messages = Collections.unmodifiableList(messages);
        this.serverItemsCount = serverItemsCount;
        this.search = search;
    }

    public Collection<MailboxSearch> getSearches() {
        return Collections.singletonList(search);
    }

    /**
     * The single search, as the extra items of the result.
     */
    @Override
    public Collection<MailboxSearch> getExtraItems() {
        return getSearches();
    }

    public int getServerItemsCount() {
        return serverItemsCount;
    }

    public List<MailMessage> getMessages() {
        return messages;
    }

    @Override
    public List<MailMessage> getItems() {
        return messages;
    }
}

/*
 * Runs a paged IMAP mail search as a command group. The constructor turns the MailboxSearch into a
 * javax.mail SearchTerm, then either fixes the folder list or queues a LoadFolders command.
 * onStoreConnected queues a pre-search over those folders. onExecuteCommand reacts to each
 * finished command: it filters the loaded folders, queues the paged ImapSearchCommand after the
 * pre-search, and finally sets the SearchResult. The folders field carries state between these
 * steps and is read when the pre-search is queued.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import com.sun.mail.imap.IMAPStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.LoadFolders;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.cmd.SearchResult;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

class ImapSearchCommandGroup extends ImapCommandGroup {
    private final ImapSearchTermBuilder termBuilder;
    private final MailboxSearch search;
    /**
     * Not final: it is set in the constructor when the search names a folder, or later from the
     * LoadFolders result, and it stays null when the search term is empty.
     */
    private List<MailBoxFolder> folders;
    private final int page;
    private final int pageSize;

    public ImapSearchCommandGroup(Context context,
                                  ImapActivationStateProvider stateProvider,
                                  MailboxContext mailboxContext,
                                  int page,
                                  int pageSize,
                                  MailboxSearch search) {
        super(context, stateProvider, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getFolderState(mailboxContext));
        this.page = page;
        this.pageSize = pageSize;
        this.search = search;
        this.termBuilder = search.acceptVisitor(new ImapSearchTermBuilder());
        // A null term means no visited criterion produced a search term, so nothing is searched on
        // the server.
        if (termBuilder.getSearchTerm() != null) {
            if (termBuilder.hasFolder()) {
                // An explicitly chosen folder is searched as given, without the spam and trash
                // filtering that loaded folder lists get.
                folders = Collections.singletonList(termBuilder.getFolder());
            } else {
                // Without a folder the whole folder list is read first; it is placed at the front
                // of the queue, ahead of the commands the parent group already queued.
                addCommandAtFront(new LoadFolders(context, mailboxContext.getProfile().getLogin()));
            }
        } else {
            // Search term is empty
            removeAllCommands();
            // Delivers an empty result with a total of 0 at once, so the caller still gets an OK
            // status that carries the original search.
            deliverResult(new SearchResult(Collections.emptyList(), 0, search));
        }
    }

    /**
     * Returns a new list in the same order with spam and trash folders left out; an empty input
     * gives an empty list.
     */
    private List<MailBoxFolder> filterFolders(List<MailBoxFolder> folders) {
        List<MailBoxFolder> filtered = new ArrayList<MailBoxFolder>(folders.size());
        for (MailBoxFolder folder : folders) {
            if (!ContextualMailBoxFolder.isSpam(folder) &&
                    !ContextualMailBoxFolder.isTrash(folder)) {
                filtered.add(folder);
            }
        }
        return filtered;
    }

    @Override
    protected void onStoreConnected(IMAPStore imapStore) {
        super.onStoreConnected(imapStore);
        // The pre-search gets the built term and the folders field as it stands when the store
        // connects.
        ImapPreSearchCommand.Params preSearchCmdParams = new ImapPreSearchCommand.Params(termBuilder.getSearchTerm(), folders);
        addCommand(new ImapPreSearchCommand(preSearchCmdParams, imapStore));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // The parent runs the command first; the checks below only inspect its result and queue
        // follow-up work, and the result is returned unchanged.
        T result = super.onExecuteCommand(command, selector);
        if (command instanceof LoadFolders) {
            List<MailBoxFolder> folders = ((AsyncDbHandler.CommonResponse<MailBoxFolder, ?>) result).getItems();
            if (folders != null && !folders.isEmpty()) {
                this.folders = filterFolders(folders);
            } else {
                // A missing or empty folder list aborts the group with an error status; a
                // non-empty list made only of spam and trash folders still goes on, with an empty
                // list.
                abortWithStatus(new CommandStatus.ERROR<Object>());
            }
        } else if (command instanceof ImapPreSearchCommand) {
            // A non-OK pre-search status queues no search and sets no result here.
            if (result instanceof CommandStatus.OK) {
                // The pre-search answers light items (folder, UID and date) for every match.
                List<SearchItem> items = ((CommandStatus.OK<List<SearchItem>>) result).getData();
                // The page number and size given to the constructor are handed over together with
                // all the matched items.
                ImapSearchCommand.Params params = new ImapSearchCommand.Params(page, pageSize, items);
                addCommand(new ImapSearchCommand(getStore(), params));
            }
        } else if (command instanceof ImapSearchCommand) {
            if (result instanceof CommandStatus.OK) {
                ImapSearchCommand.Result searchResult = ((CommandStatus.OK<ImapSearchCommand.Result>) result).getData();
                // The total is read from the search command's result, not counted from the
                // returned messages.
                int total = searchResult.getTotal();
                deliverResult(new SearchResult(searchResult.getMessages(), total, search));
            }
        }
        return result;
    }

    /**
     * Both the empty-term path and the final search step report through this, wrapping the result
     * in an OK status.
     */
    private void deliverResult(SearchResult result) {
        setResult(new CommandStatus.OK<SearchResult>(result));
    }
}

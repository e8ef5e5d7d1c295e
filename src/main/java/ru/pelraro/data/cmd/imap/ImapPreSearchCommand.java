/*
 * Searches a list of mailbox folders with one search term and returns a sorted list of search
 * items for the matches. Each folder is opened read-only and searched. UID and internal date are
 * fetched for its matches before the folder is closed. Folders with the \Noselect attribute are
 * skipped. The search items are built while each folder is still open.
 */
package ru.pelraro.data.cmd.imap;

import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.search.SearchTerm;

import ru.pelraro.data.entities.MailBoxFolder;

class ImapPreSearchCommand extends BaseMessagesFetchCommand<ImapPreSearchCommand.Params, List<SearchItem>> {

    private Collection<SearchItem> searchFolder(IMAPStore store, MailBoxFolder folder, SearchTerm term) throws MessagingException {
        IMAPFolder f = (IMAPFolder) store.getFolder(folder.getFullName());
        // A \Noselect folder cannot be opened, so it contributes no items.
        if (Arrays.asList(f.getAttributes()).contains("\\Noselect")) {
            return Collections.emptyList();
        }
        try {
            f.open(Folder.READ_ONLY);
            Message[] messages = f.search(term);
            // The fetch happens before the folder is closed in finally, while the messages can
            // still be read.
            fetchUidAndInternalDate(f, messages);
            List<SearchItem> result = new ArrayList<>();
            for (Message m : messages) {
                result.add(new SearchItem(folder, m));
            }
            return result;
        } finally {
            // Runs on every path, including a failed search.
            closeFolder(f);
        }
    }

    @Override
    protected List<SearchItem> executeOnStore(IMAPStore store) throws MessagingException, IOException, CancelledException {
        ArrayList<SearchItem> messages = new ArrayList<>();
        for (MailBoxFolder folder: getParams().folders) {
            // Cancellation is checked before each folder, so a cancelled search stops between
            // folders.
            throwIfCancelled();
            messages.addAll(searchFolder(store, folder, getParams().term));
        }
        // Uses SearchItem's natural order across the items from all folders.
        Collections.sort(messages);
        return messages;
    }

    public ImapPreSearchCommand(Params params, IMAPStore store) {
        super(params, store);
    }

    public static class Params {
        private final SearchTerm term;
        private final List<MailBoxFolder> folders;

        public Params(SearchTerm term, List<MailBoxFolder> folders) {

            this.term = term;
            // The list is stored as passed, so equality and the hash depend on its current
            // contents.
            this.folders = folders;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            if (!term.equals(params.term)) return false;
            return folders.equals(params.folders);

        }

        @Override
        public int hashCode() {
            int result = term.hashCode();
            result = 31 * result + folders.hashCode();
            return result;
        }
    }
}

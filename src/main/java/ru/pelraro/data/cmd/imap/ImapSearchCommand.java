/*
 * Loads full messages for one page of earlier search items. The page is cut from the item list and
 * grouped by folder. Each folder is opened read-only once, and its items are fetched by message
 * number. The fetched messages are then put back in the page's original order. The result also
 * carries the count of all items for paging.
 */
package ru.pelraro.data.cmd.imap;

import com.sun.mail.imap.IMAPStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;

class ImapSearchCommand extends BaseMessagesFetchCommand<ImapSearchCommand.Params, ImapSearchCommand.Result> {

    /**
     * Looks up each item by its stored message number in the open folder, keeping the items' order
     * in the array.
     */
    private Message[] toMessages(Folder folder, List<SearchItem> messages) throws MessagingException {
        Message[] result = new Message[messages.size()];
        for (int i = 0; i < messages.size(); i++) {
            result[i] = folder.getMessage(messages.get(i).getMessageNumber());
        }
        return result;
    }

    private List<MailMessage> searchInFolder(IMAPStore store, MailBoxFolder folder,
                                             List<SearchItem> messages) throws MessagingException {
        Folder f = store.getFolder(folder.getFullName());
        try {
            f.open(Folder.READ_ONLY);
            return fetchMessages(f, folder, toMessages(f, messages));
        } finally {
            closeFolder(f);
        }
    }

    /**
     * Items keep their page order within each folder's list; the folders act as map keys.
     */
    private Map<MailBoxFolder, List<SearchItem>> groupByFolder(List<SearchItem> messages) {
        Map<MailBoxFolder, List<SearchItem>> result = new HashMap<>();
        for (SearchItem m : messages) {
            MailBoxFolder f = m.getFolder();
            List<SearchItem> l = result.get(f);
            if (l == null) {
                l = new ArrayList<>();
                result.put(f, l);
            }
            l.add(m);
        }
        return result;
    }

    @Override
    protected Result executeOnStore(IMAPStore store) throws MessagingException, IOException, CancelledException {
        List<SearchItem> allItems = getParams().items;
        List<SearchItem> page = selectPage(allItems);
        Map<SearchItem, MailMessage> messages = new HashMap<>();
        // HashMap iteration order is not defined, so the page order is rebuilt afterwards.
        for (Map.Entry<MailBoxFolder, List<SearchItem>> entry : groupByFolder(page).entrySet()) {
            throwIfCancelled();
            List<MailMessage> folderMessages = searchInFolder(store, entry.getKey(), entry.getValue());
            // Pairs by index: item i of the folder's list is matched with message i of
            // folderMessages.
            for (int i = 0; i < entry.getValue().size(); i++) {
                messages.put(entry.getValue().get(i), folderMessages.get(i));
            }
        }
        List<MailMessage> result = new ArrayList<>(messages.size());
        for (SearchItem info : page) {
            // Rebuilds the page order. For example, items A in folder X, B in folder Y and C in
            // folder X come back as A, B, C whichever folder was fetched first.
            result.add(messages.get(info));
        }
        // The total is the size of all items, not of the page.
        return new Result(result, allItems.size());
    }

    public ImapSearchCommand(IMAPStore store, Params params) {
        super(params, store);
    }

    private List<SearchItem> selectPage(List<SearchItem> messages) {
        // Pages are numbered from 1 and blocks from 0, so page 1 selects block 0 of pageSize
        // items.
        return Range.ofBlock(getParams().page - 1, getParams().pageSize).subListOf(messages);
    }

    public static class Result {

        private final List<MailMessage> messages;
        /**
         * Count of all search items; the page's own count is the size of messages.
         */
        private final int total;

        public Result(List<MailMessage> messages, int total) {
            this.messages = messages;
            this.total = total;
        }

        public List<MailMessage> getMessages() {
            return messages;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class Params {
        private final int page;
        private final int pageSize;
        private final List<SearchItem> items;

        public Params(int page, int pageSize, List<SearchItem> items) {
            this.page = page;
            this.pageSize = pageSize;
            this.items = items;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            if (page != params.page) return false;
            if (pageSize != params.pageSize) return false;
            return items.equals(params.items);

        }

        @Override
        public int hashCode() {
            int result = page;
            result = 31 * result + pageSize;
            result = 31 * result + items.hashCode();
            return result;
        }
    }
}

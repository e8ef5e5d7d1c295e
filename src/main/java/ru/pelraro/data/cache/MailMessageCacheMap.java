/*
 * Caches mail messages keyed by their generated database id and, on top of the base indexed cache,
 * keeps each message in a sorted list per account name and folder id so a folder's messages can be
 * read in order. putDirect, removeDirect and updateDirect keep those lists and a per-message
 * snapshot map in step with the base cache, and updateDirect moves a message between folder lists
 * when its folder id has changed since it was stored. getMessagesInFolder reads the current
 * profile's lists and cuts them at the folder's last known message id. MailMessageIndexHolder
 * fills the base cache's attribute and text indexes, while clear and onOperationsApplied notify
 * observers of the current profile's message content URI.
 */
package ru.pelraro.data.cache;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.cmd.database.OutboxMessageComparator;
import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.datastructures.NaturalOrderComparator;
import ru.pelraro.utils.datastructures.SortedList;

@LogConfig(logLevel = Level.V, logTag = "MailMessageCacheMap")
public class MailMessageCacheMap extends BaseIndexedCache<MailMessage, Integer> {

    private static final Log log = Log.getLog(MailMessageCacheMap.class);

    private final FoldersCache foldersCache;

    /**
     * Account name to folder id to that folder's messages in sort order; outbox folders sort with
     * OutboxMessageComparator. A message sits in the list of the folder id it had when it was last
     * put or relocated.
     */
    private final Map<String, Map<Long, SortedList<MailMessage>>> messagesByAccountAndFolder = new HashMap<>();
    /**
     * One entry per account name and server message id, holding the stored message object and a
     * snapshot of its account, folder and thread; relocateMessage compares the two to detect a
     * folder move, and getMessage reads messages from here.
     */
    private final Map<MessageKey, MessageChanges> pendingChanges = new HashMap<>();

    public MailMessageCacheMap(MailboxContext mailboxContext, ResourceObservable resourceObservable, FoldersCache foldersCache) {
        super(mailboxContext, resourceObservable, new MailMessageIndexHolder());
        this.foldersCache = foldersCache;
    }

    /**
     * Finds where the folder's last known message id falls in the sorted list, or returns -1 when
     * the folder, its last id or a position inside the list is missing. A probe message with only
     * that id set is binary-searched with the same comparator choice the lists are built with, so
     * outbox folders search by OutboxMessageComparator.
     */
    private int findLastIdIndex2(SortedList<MailMessage> sortedMessages, MailBoxFolder mailBoxFolder) {
        int index = -1;
        if (mailBoxFolder == null) {
            log.v("findLastIdIndex() folder == null");
            return index;
        }

        String lastMailMessageId = mailBoxFolder.getLastMessageId();
        if (lastMailMessageId == null) {
            log.v("findLastIdIndex() lastMailMessageId == null");
            return index;
        }
        MailMessage lastMailMessage = new MailMessage();
        lastMailMessage.setMetaData("{from FINDLASTIDINDEX},server_id = " + lastMailMessage.getId() + "; db_id = " + lastMailMessage.getGeneratedId() + ";");

        log.v("findLastIdIndex() lastMessageId = " + lastMailMessageId);
        lastMailMessage.setId(lastMailMessageId);

        index = Collections.binarySearch(sortedMessages, lastMailMessage, ContextualMailBoxFolder.isOutbox(mailBoxFolder) ?
                        new OutboxMessageComparator() : new NaturalOrderComparator());
        // binarySearch returns -(insertion point) - 1 for an absent id, and XOR with -1 inverts
        // that: a result of -4 becomes 3, the position of the first message sorting after the
        // probe.
        if (index < 0) {
            // not found: use the insertion point
            index = index ^ -1;
        }
        // An insertion point equal to size means the id sorts after every cached message, which is
        // reported as -1 like a missing folder. Example: with 5 messages, position 5 gives -1 and
        // position 4 gives 4.
        if (index < sortedMessages.size()) {
            return index;
        } else {
            return -1;
        }
    }

    /**
     * Returns the folder's list, creating and storing it on first use so later puts reuse it; the
     * comparator is fixed at creation from ContextualMailBoxFolder.isOutbox(folderId), matching
     * the choice findLastIdIndex2 makes when searching.
     */
    private SortedList<MailMessage> getOrCreateFolderList(Map<Long, SortedList<MailMessage>> folderToMessageList, long folderId) {
        SortedList<MailMessage> messageList = folderToMessageList.get(folderId);
        if (messageList == null) {
            messageList = ContextualMailBoxFolder.isOutbox(folderId) ? new SortedList<MailMessage>(new OutboxMessageComparator()) : new SortedList<MailMessage>();
            folderToMessageList.put(folderId, messageList);
        }
        return messageList;
    }

    /**
     * Moves a stored message from the list of its snapshot folder to the list of its current
     * folder, then commits so the snapshot matches and a second call does nothing. Nothing happens
     * when the message was never put or its folder id is unchanged; the account always comes from
     * the snapshot.
     */
    private void relocateMessage(String accountName, String messageId) {
        MessageChanges changes = pendingChanges.get(new MessageKey(accountName, messageId));
        if (changes == null || !changes.hasFolderChanged()) {
            return;
        }
        Map<Long, SortedList<MailMessage>> folderToMessageList = messagesByAccountAndFolder.get(changes.getInitialValue().getAccountName());
        if (folderToMessageList == null) {
            return;
        }
        SortedList<MailMessage> oldMessageList = folderToMessageList.get(changes.getInitialValue().getFolderId());
        if (oldMessageList != null) {
            // A missing old list is skipped and the message is still added to its new folder's
            // list.
            oldMessageList.remove(changes.getMessage());
        }
        SortedList<MailMessage> newMessageList = getOrCreateFolderList(folderToMessageList, changes.getMessage().getFolderId());
        newMessageList.add(changes.getMessage());
        changes.commit();
    }

    /**
     * Looks up by account name and server id through pendingChanges rather than the base cache, so
     * only messages stored through putDirect and not since removed are found; anything else gives
     * null.
     */
    @Nullable
    public MailMessage getMessage(String accountName, String messageId) {
        MessageChanges changes = pendingChanges.get(new MessageKey(accountName, messageId));
        return (changes != null) ? changes.getMessage() : null;
    }

    /**
     * Returns the current profile's messages in one folder, in list order, up to the folder's last
     * known message id inclusive and at most limit items when limit is positive. No profile, no
     * account map or no folder list each yield a new empty list.
     */
    public List<MailMessage> getMessagesInFolder(long folderId, int limit) {
        final ArrayList<MailMessage> empty = new ArrayList<>();
        if (getMailboxContext().getProfile() == null) {
            return empty;
        }
        Map<Long, SortedList<MailMessage>> folderToMessageList = messagesByAccountAndFolder.get(getMailboxContext().getProfile().getLogin());
        if (folderToMessageList == null) {
            return empty;
        }
        SortedList<MailMessage> sortedList = folderToMessageList.get(folderId);
        if (sortedList == null) {
            return empty;
        }

        int lastIndex = findLastIdIndex2(sortedList, foldersCache.getFolder(folderId));
        log.v("getAll() lastIndex=" + lastIndex);

        
        // A found last id that is not the final element becomes a count by adding one, which then
        // caps limit. Example: 10 messages with the last id at index 4 give 5; limit 3 stays 3,
        // limit 20 becomes 5, limit -1 becomes 5. When the last id is the final element or has no
        // position, limit is left as passed.
        if (lastIndex != -1 && lastIndex != sortedList.size()-1) {
            log.v("getAll() return subList, lastIndex=" + lastIndex + "count= " + sortedList.size());
            lastIndex++;

            limit = (limit > 0) ? Math.min(limit, lastIndex) : lastIndex;
        }

        log.v("getAll() return all limit=" + limit);

        // A cut returns an unmodifiable copy of the first limit messages; otherwise the result is
        // an unmodifiable view of the live folder list, so later changes to the cache show through
        // it. With 10 messages, limit 5 copies 5, while limit 0, -1 or 10 returns the view.
        if (limit > 0 && limit < sortedList.size()) {
            return Collections.unmodifiableList(new ArrayList<>(sortedList.subList(0, limit)));
        } else {
            return Collections.unmodifiableList(sortedList);
        }
    }

    //region superclass methods
    @Override
    protected void putDirect(Integer key, MailMessage message) {
        // Creates the account map on first use and adds the message to its current folder's list.
        // It then records a fresh snapshot under (account, server id), replacing any earlier one
        // for that key, before handing the message to the base cache.
        Map<Long, SortedList<MailMessage>> folderToMessageList = messagesByAccountAndFolder.get(message.getAccountName());
        if (folderToMessageList == null) {
            folderToMessageList = new HashMap<>();
            messagesByAccountAndFolder.put(message.getAccountName(), folderToMessageList);
        }
        SortedList<MailMessage> messageList = getOrCreateFolderList(folderToMessageList, message.getFolderId());
        messageList.add(message);
        pendingChanges.put(new MessageKey(message.getAccountName(), message.getId()), new MessageChanges(
                new MessageInitialValue(message.getAccountName(), message.getFolderId(), message.getMailThreadId()),
                message
        ));
        super.putDirect(key, message);
    }

    @Override
    protected void removeDirect(Integer key) {
        // The message is read from the base cache before super.removeDirect, since after that call
        // it could no longer be found to clear its folder list entry and snapshot. It is taken out
        // of the list for its current folder id.
        MailMessage messageToBeRemoved = super.get(key);
        if (messageToBeRemoved != null) {
            pendingChanges.remove(new MessageKey(messageToBeRemoved.getAccountName(), messageToBeRemoved.getId()));
            Map<Long, SortedList<MailMessage>> folders = messagesByAccountAndFolder.get(messageToBeRemoved.getAccountName());
            if (folders != null) {
                SortedList<MailMessage> messages = folders.get(messageToBeRemoved.getFolderId());
                if (messages != null) {
                    messages.remove(messageToBeRemoved);
                }
            }
        }
        super.removeDirect(key);
    }

    @Override
    protected void updateDirect(MailMessage object) {
        // The base cache is updated first. relocateMessage then moves the stored message if its
        // folder changed, and the remove-then-put by generated id rebuilds the folder list entry
        // and the snapshot from the updated object.
        super.updateDirect(object);
        relocateMessage(object.getAccountName(), object.getId());
        removeDirect(object.getGeneratedId());
        putDirect(object.getGeneratedId(), object);
    }

    @Override
    public void clear() {
        // Both side maps are emptied along with the base cache, then observers of the current
        // profile's message content URI are told the data is invalid; the URI is built only when
        // getUri runs.
        messagesByAccountAndFolder.clear();
        pendingChanges.clear();
        super.clear();
        notifyInvalidated(new SimpleCacheImpl.UriBuilder() {
            @Override
            public Uri getUri() {
                return MailMessage.getContentUri(getMailboxContext().getProfile().getLogin());
            }
        });
    }

    @Override
    public String toString() {
        return "MailMessageCacheMap{" +
                "mTree=" + Arrays.toString(messagesByAccountAndFolder.entrySet().toArray()) +
                '}';
    }

    @Override
    public MailMessage get(Integer key) {
        return super.get(key);
    }

    @Override
    protected void onOperationsApplied() {
        // Signals observers of the current profile's message content URI that messages changed;
        // the login is read when getUri runs, not when this method is called.
        notifyChanged(new SimpleCacheImpl.UriBuilder() {
            @Override
            public Uri getUri() {
                return MailMessage.getContentUri(getMailboxContext().getProfile().getLogin());
            }
        });
    }

    public List<MailMessage> getAllMessagesInFolder(long folderId) {
        // A limit of -1 leaves only the last-message-id cutoff in effect.
        return getMessagesInFolder(folderId, -1);
    }
    //endregion

    //region class MessageKey
    private static class MessageKey {

        /**
         * Identifies a message by account name and server message id. accountName must be non-null
         * because equals and hashCode dereference it, while a null messageId equals only another
         * null.
         */
        private final String accountName;
        private final String messageId;

        private MessageKey(@NotNull String accountName, @NotNull String messageId) {
            this.accountName = accountName;
            this.messageId = messageId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            MessageKey that = (MessageKey) o;

            if (!accountName.equals(that.accountName)) {
                return false;
            }
            if (messageId != null ? !messageId.equals(that.messageId) : that.messageId != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Both fields feed the hash with the usual 31 multiplier, so keys equal under equals
            // hash alike.
            int result = messageId != null ? messageId.hashCode() : 0;
            result = 31 * result + accountName.hashCode();
            return result;
        }
    }
    //endregion

    private static class MessageInitialValue {
        /**
         * Snapshot of where a message was at put time or at its last commit. accountName never
         * changes, while folderId and mailThreadId are advanced by MessageChanges.commit.
         */
        long folderId;
        final String accountName;

        String mailThreadId;

        private MessageInitialValue(String accountName, long folderId, String mailThreadId) {
            this.folderId = folderId;
            this.accountName = accountName;
            this.mailThreadId = mailThreadId;
        }

        public String getAccountName() {
            return accountName;
        }

        public long getFolderId() {
            return folderId;
        }

        public void setFolderId(long folderId) {
            this.folderId = folderId;
        }

        public void setMailThreadId(String mailThreadId) {
            this.mailThreadId = mailThreadId;
        }
    }

    /**
     * Pairs a snapshot with the message object stored by putDirect; since that object can be
     * changed in place, comparing it with the snapshot shows whether its folder moved after the
     * snapshot was taken.
     */
    private static class MessageChanges {
        private final MessageInitialValue initialValue;
        private final MailMessage message;

        /**
         * Brings the snapshot's folder and thread up to the message's current values.
         * relocateMessage calls it only after moving the message between lists, so
         * hasFolderChanged then returns false.
         */
        public void commit() {
            initialValue.setFolderId(message.getFolderId());
            initialValue.setMailThreadId(message.getMailThreadId());
        }

        private MessageChanges(MessageInitialValue initialValue, MailMessage message) {
            this.initialValue = initialValue;
            this.message = message;
        }

        public MailMessage getMessage() {
            return message;
        }

        public MessageInitialValue getInitialValue() {
            return initialValue;
        }

        //region helpers

        public boolean hasFolderChanged() {
            return initialValue.getFolderId() != message.getFolderId();
        }

        //endregion
    }

    //region MailMessageIndexHolder
    public static class MailMessageIndexHolder extends BaseIndexHolder<Integer, MailMessage> {

        /**
         * Bulk update: keys and values are collected in one pass, every given key is cleared from
         * the attribute indexes named in removeAllFromIndexes, and then each new value is indexed.
         * A message re-put with changed attributes is therefore not left under its old keys in
         * those indexes.
         */
        @Override
        public void putHolders(Collection<CacheObjectHolder<Integer, MailMessage>> cacheObjectHolders) {
            List<Integer> removedIds = new ArrayList<>();
            List<MailMessage> newMessages = new ArrayList<>();
            for (CacheObjectHolder<Integer, MailMessage> cacheObjectHolder : cacheObjectHolders) {
                removedIds.add(cacheObjectHolder.getKey());
                newMessages.add(cacheObjectHolder.getValue());
            }
            removeAllFromIndexes(removedIds);
            for (MailMessage mailMessage : newMessages) {
                indexAttributes(mailMessage);
                indexTextFields(mailMessage);
            }
        }

        /**
         * Adds the message to every index without removing earlier entries for it first.
         */
        @Override
        public void put(MailMessage mailMessage) {
            indexAttributes(mailMessage);
            indexTextFields(mailMessage);
        }

        /**
         * Indexes exact-match attributes. Messages without a server id are skipped here, in
         * indexTextFields and in removeFromIndexes alike, so this holder never indexes them.
         */
        private void indexAttributes(MailMessage mailMessage) {
            if (mailMessage.getId() == null) {
                return;
            }
            addToIndex(CacheIndexField.accountField, mailMessage.getAccountName(), mailMessage);
            addToIndex(CacheIndexField.folderField, mailMessage.getFolderId(), mailMessage);
            addToIndex(CacheIndexField.isNewField, mailMessage.isUnread(), mailMessage);
            addToIndex(CacheIndexField.isMarkedField, mailMessage.isFlagged(), mailMessage);
            addToIndex(CacheIndexField.hasAttachField, mailMessage.hasAttach(), mailMessage);
            // Search text and label categories are added only when the message carries mailbox
            // search data. One message can gain several transactionCategoryField keys: FEES for
            // official mail or newsletters, one per label whose name matches a category, and its
            // own transaction category further down.
            if (mailMessage.getMailboxSearch() != null) {
                if (!TextUtils.isEmpty(mailMessage.getMailboxSearch().getSearchText())) {
                    addToIndex(CacheIndexField.bodyField, mailMessage.getMailboxSearch().getSearchText(), mailMessage);
                }
                if (mailMessage.isOfficial() || mailMessage.isOfficialNewsletter()) {
                    addToIndex(CacheIndexField.transactionCategoryField, MailItemTransactionCategory.FEES, mailMessage);
                }
                if (!mailMessage.getLabels().isEmpty()) {
                    for (MessageLabel label : mailMessage.getLabels()) {
                        MailItemTransactionCategory category = getLabelCategory(label);
                        if (category != null) {
                            addToIndex(CacheIndexField.transactionCategoryField, category, mailMessage);
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(mailMessage.getMailThreadId())) {
                addToIndex(CacheIndexField.threadField, mailMessage.getMailThreadId(), mailMessage);
            }
            Date keyDate = mailMessage.getDate();
            if (keyDate != null) {
                // Cuts the time of day so every message from the same local day shares one key; a
                // message at 14:35 is indexed under that day's 00:00. getYear already returns the
                // year minus 1900, which is what this constructor expects, so no offset is
                // applied.
                keyDate = new Date(keyDate.getYear(), keyDate.getMonth(), keyDate.getDate());
                addToIndex(CacheIndexField.dateField, keyDate, mailMessage);
            }

            MailItemTransactionCategory transactionCategory = mailMessage.getTransactionCategory();
            if (transactionCategory != null) {
                addToIndex(CacheIndexField.transactionCategoryField, transactionCategory, mailMessage);
            }
        }

        /**
         * Text fields go to the trie indexes, passed as they are without the emptiness checks
         * applied to the thread id and search text.
         */
        private void indexTextFields(MailMessage mailMessage) {
            if (mailMessage.getId() == null) {
                return;
            }
            addToIndex(CacheIndexField.subjectField, mailMessage.getSubject(), mailMessage);
            addToIndex(CacheIndexField.snippetField, mailMessage.getSnippet(), mailMessage);
            addToIndex(CacheIndexField.fromField, mailMessage.getFrom(), mailMessage);
            addToIndex(CacheIndexField.toField, mailMessage.getTo(), mailMessage);
        }

        /**
         * Maps a label name to the category constant with the same name in upper case, using
         * Locale.ROOT so the device locale can't change the casing; "fees" gives FEES. An empty
         * name returns null without logging, and a name with no matching constant is logged and
         * returns null.
         */
        private MailItemTransactionCategory getLabelCategory(MessageLabel label) {
            try {
                String labelName = label.getLabel();
                if (TextUtils.isEmpty(labelName)) {
                    return null;
                }
                return MailItemTransactionCategory.valueOf(labelName.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                // no corresponding category
                log.e("wrong category name for label", e);
            }
            return null;
        }

        /**
         * Removes the given generated ids from the attribute indexes listed here; putHolders calls
         * it before reindexing.
         */
        private void removeAllFromIndexes(Collection<Integer> removedIds) {
            removeIdsFromIndex(CacheIndexField.threadField, removedIds);
            removeIdsFromIndex(CacheIndexField.accountField, removedIds);
            removeIdsFromIndex(CacheIndexField.isMarkedField, removedIds);
            removeIdsFromIndex(CacheIndexField.isNewField, removedIds);
            removeIdsFromIndex(CacheIndexField.hasAttachField, removedIds);
            removeIdsFromIndex(CacheIndexField.bodyField, removedIds);
            removeIdsFromIndex(CacheIndexField.folderField, removedIds);
            removeIdsFromIndex(CacheIndexField.dateField, removedIds);
            removeIdsFromIndex(CacheIndexField.transactionCategoryField, removedIds);
        }

        /**
         * Mirrors indexAttributes and indexTextFields, computing every key the same way, because
         * an entry is found only under the key it was added with. It must therefore be given the
         * message with the field values it had when it was indexed.
         */
        private void removeFromIndexes(MailMessage mailMessage) {
            if (mailMessage.getId() == null) {
                return;
            }
            removeFromIndex(CacheIndexField.accountField, mailMessage.getAccountName(), mailMessage);
            removeFromIndex(CacheIndexField.subjectField, mailMessage.getSubject(), mailMessage);
            removeFromIndex(CacheIndexField.snippetField, mailMessage.getSnippet(), mailMessage);
            removeFromIndex(CacheIndexField.fromField, mailMessage.getFrom(), mailMessage);
            removeFromIndex(CacheIndexField.toField, mailMessage.getTo(), mailMessage);
            removeFromIndex(CacheIndexField.folderField, mailMessage.getFolderId(), mailMessage);
            removeFromIndex(CacheIndexField.isNewField, mailMessage.isUnread(), mailMessage);
            removeFromIndex(CacheIndexField.isMarkedField, mailMessage.isFlagged(), mailMessage);
            removeFromIndex(CacheIndexField.hasAttachField, mailMessage.hasAttach(), mailMessage);
            if (mailMessage.getMailboxSearch() != null) {
                if (!TextUtils.isEmpty(mailMessage.getMailboxSearch().getSearchText())) {
                    removeFromIndex(CacheIndexField.bodyField, mailMessage.getMailboxSearch().getSearchText(), mailMessage);
                }
                if (mailMessage.isOfficial() || mailMessage.isOfficialNewsletter()) {
                    removeFromIndex(CacheIndexField.transactionCategoryField, MailItemTransactionCategory.FEES, mailMessage);
                }
                if (!mailMessage.getLabels().isEmpty()) {
                    for (MessageLabel label : mailMessage.getLabels()) {
                        MailItemTransactionCategory category = getLabelCategory(label);
                        if (category != null) {
                            removeFromIndex(CacheIndexField.transactionCategoryField, category, mailMessage);
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(mailMessage.getMailThreadId())) {
                removeFromIndex(CacheIndexField.threadField, mailMessage.getMailThreadId(), mailMessage);
            }
            if (mailMessage.getDate() != null) {
                // The date is cut to midnight of its day, matching the key used when indexing.
                Date keyDate = mailMessage.getDate();
                removeFromIndex(CacheIndexField.dateField, new Date(keyDate.getYear(), keyDate.getMonth(), keyDate.getDate()), mailMessage);
            }
            if (mailMessage.getTransactionCategory() != null) {
                removeFromIndex(CacheIndexField.transactionCategoryField, mailMessage.getTransactionCategory(), mailMessage);
            }
        }

        @Override
        public Integer evaluate(MailMessage mailMessage) {
            // The generated database id is the index key, the same id updateDirect uses to remove
            // and put the message.
            return mailMessage.getGeneratedId();
        }

        @Override
        public void remove(MailMessage mailMessage) {
            removeFromIndexes(mailMessage);
        }

        /**
         * Builds a holder from each index's copy() of another holder. It must register the same
         * fields as the public constructor, or a copied holder would lack an index.
         */
        private MailMessageIndexHolder(MailMessageIndexHolder other) {
            getIndexes().put(CacheIndexField.accountField, other.getIndex(CacheIndexField.accountField).copy());
            getIndexes().put(CacheIndexField.subjectField, other.getIndex(CacheIndexField.subjectField).copy());
            getIndexes().put(CacheIndexField.snippetField, other.getIndex(CacheIndexField.snippetField).copy());
            getIndexes().put(CacheIndexField.fromField, other.getIndex(CacheIndexField.fromField).copy());
            getIndexes().put(CacheIndexField.toField, other.getIndex(CacheIndexField.toField).copy());
            getIndexes().put(CacheIndexField.folderField, other.getIndex(CacheIndexField.folderField).copy());
            getIndexes().put(CacheIndexField.threadField, other.getIndex(CacheIndexField.threadField).copy());
            getIndexes().put(CacheIndexField.isNewField, other.getIndex(CacheIndexField.isNewField).copy());
            getIndexes().put(CacheIndexField.isMarkedField, other.getIndex(CacheIndexField.isMarkedField).copy());
            getIndexes().put(CacheIndexField.hasAttachField, other.getIndex(CacheIndexField.hasAttachField).copy());
            getIndexes().put(CacheIndexField.bodyField, other.getIndex(CacheIndexField.bodyField).copy());
            getIndexes().put(CacheIndexField.dateField, other.getIndex(CacheIndexField.dateField).copy());
            getIndexes().put(CacheIndexField.transactionCategoryField, other.getIndex(CacheIndexField.transactionCategoryField).copy());
        }

        /**
         * Registers 13 indexes: hash-map indexes for exact-match attributes, Patricia trie indexes
         * for subject, snippet, from and to, and an EqualsAndGreaterIndex for the day key.
         */
        public MailMessageIndexHolder() {
            getIndexes().put(CacheIndexField.accountField, new HashMapIndex());
            getIndexes().put(CacheIndexField.subjectField, new PatriciaTrieIndex());
            getIndexes().put(CacheIndexField.snippetField, new PatriciaTrieIndex());
            getIndexes().put(CacheIndexField.fromField, new PatriciaTrieIndex());
            getIndexes().put(CacheIndexField.toField, new PatriciaTrieIndex());
            getIndexes().put(CacheIndexField.folderField, new HashMapIndex());
            getIndexes().put(CacheIndexField.threadField, new HashMapIndex());
            getIndexes().put(CacheIndexField.isNewField, new HashMapIndex());
            getIndexes().put(CacheIndexField.isMarkedField, new HashMapIndex());
            getIndexes().put(CacheIndexField.hasAttachField, new HashMapIndex());
            getIndexes().put(CacheIndexField.bodyField, new HashMapIndex());
            getIndexes().put(CacheIndexField.dateField, new EqualsAndGreaterIndex());
            getIndexes().put(CacheIndexField.transactionCategoryField, new HashMapIndex());
        }

        @Override
        public IndexHolder<Integer, MailMessage> copy() {
            return new MailMessageIndexHolder(this);
        }
    }
    //endregion
}

/*
 * Extends a single-folder merge delegate so that each insert, change and delete reported during a
 * merge is also stored as a MergeEvent. Later consumers read these through getEvents, and each
 * event dispatches to a Visitor. onMergeStarted takes a snapshot of the newest known message id
 * from the database before items are merged. onInserted uses that snapshot to tag an insert as
 * ABOVE_ALL or BELOW_NEWEST. onMergeFinished resets the snapshot, so inserts outside a merge are
 * tagged UNKNOWN. Events are appended while holding the instance lock.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ObservableMessagesMergerDelegate", logLevel = Level.V)
public class ObservableMessagesMergerDelegate extends SingleFolderMessagesMergerDelegate {

    private static final Log log = Log.getLog(ObservableMessagesMergerDelegate.class);

    /**
     * Grows for the whole life of the delegate; nothing in this class clears it.
     */
    private final List<MergeEvent<MailMessage>> events = new LinkedList<>();
    private final KnownMessagesManager knownMessages = new KnownMessagesManager();
    private final Dao<MailMessage, Integer> messageDao;
    private final Dao<MailThreadRepresentation, Integer> threadRepresentationDao;
    private final Dao<MailThread, Integer> threadDao2;

    public ObservableMessagesMergerDelegate(Dao<MailMessage, Integer> messageDao,
                                            Dao<MailMessageContent, Integer> messageContentDao,
                                            Dao<MailThreadRepresentation, Integer> trDao,
                                            Dao<MailThread, Integer> threadDao,
                                            ColoredLabelsMerger coloredLabelsMerger,
                                            String account, Long folderId,
                                            @Nullable String chunkTopId,
                                            @Nullable String chunkBottomId) {
        super(messageDao, messageContentDao, trDao, threadDao, coloredLabelsMerger, account, folderId, chunkTopId, chunkBottomId);
        this.messageDao = messageDao;
        this.threadRepresentationDao = trDao;
        this.threadDao2 = threadDao;
    }

    /**
     * Each add method logs at verbose level, then appends under the instance lock so concurrent
     * callbacks do not interleave list updates.
     */
    private void addChangeEvent(MailMessage oldItem, MailMessage newItem) {
        log.v(new LogBuilder("Changing.")
                .addString("old_item", oldItem.toString())
                .addString("new_item", newItem.toString())
                .build());
        synchronized (this) {
            events.add(new ChangeEvent(oldItem, newItem));
        }
    }

    private void addDeleteEvent(MailMessage item) {
        log.v(new LogBuilder("Deleting.")
                .addString("item", item.toString())
                .build());
        synchronized (this) {
            events.add(new DeleteEvent(item));
        }
    }

    private void addInsertEvent(MailMessage item, InsertPosition position) {
        log.v(new LogBuilder("Inserting.")
                .addString("position", position.toString())
                .addString("item", item.toString())
                .build());
        synchronized (this) {
            events.add(new InsertEvent(item, position));
        }
    }

    /**
     * Combines the message with the highest _id and the representation with the greatest last
     * value. Either one may be null when its table is empty or its query failed.
     */
    private void updateKnownMessages() {
        MailMessage lastMessage = findLastMessage();
        MailThreadRepresentation lastThreadRepresentation = findLastThreadRepresentation();
        knownMessages.update(lastMessage, lastThreadRepresentation);
    }

    /**
     * Finds the representation with the greatest last value whose thread belongs to this account.
     * It uses a correlated EXISTS in which the raw clause ties the thread's id to the outer row's
     * mail_thread_representation.mail_thread. An SQLException gives null, which update treats like
     * an empty table.
     */
    @Nullable
    private MailThreadRepresentation findLastThreadRepresentation() {
        try {
            QueryBuilder<MailThread, Integer> threadBuilder = threadDao2.queryBuilder();
            threadBuilder.where()
                    .eq("account", getAccount())
                    .and()
                    .raw(String.format("%s = %s.%s", "id",
                            "mail_thread_representation", "mail_thread"));
            return threadRepresentationDao.queryBuilder()
                    .orderBy("last", false)
                    .where()
                    .exists(threadBuilder)
                    .queryForFirst();
        } catch (SQLException ignored) {
            return null;
        }
    }

    /**
     * The superclass handles the insert first, and the event is added afterwards. Example: with
     * lastKnownId '105', an item with id '107' is ABOVE_ALL and one with '103' is BELOW_NEWEST.
     * With an empty database, every insert during the merge is ABOVE_ALL.
     */
    @Override
    public void onInserted(MailMessage item, int index) {
        super.onInserted(item, index);
        InsertPosition insertPosition;
        switch (knownMessages.getStatus()) {
            case NO_MESSAGES:
                insertPosition = InsertPosition.ABOVE_ALL;
                break;
            case HAS_MESSAGES:
                insertPosition = knownMessages.isNewMessage(item) ? InsertPosition.ABOVE_ALL : InsertPosition.BELOW_NEWEST;
                break;
            default:
                insertPosition = InsertPosition.UNKNOWN;
                break;
        }
        addInsertEvent(item, insertPosition);
    }

    /**
     * The change event is queued before the superclass processes the update.
     */
    @Override
    public void onUpdated(MailMessage oldItem, MailMessage newItem, int index) {
        addChangeEvent(newItem, oldItem);
        super.onUpdated(oldItem, newItem, index);
    }

    /**
     * A delete event is queued for every message in the list before the superclass deletes them,
     * so the events exist even if the deletion then throws.
     */
    @Override
    protected int deleteMessages(List<MailMessage> list) throws SQLException {
        for (MailMessage message : list) {
            addDeleteEvent(message);
        }
        return super.deleteMessages(list);
    }

    /**
     * The account's message with the highest _id across all folders, or null on SQLException.
     * Subclasses override this to change what counts as last.
     */
    @Nullable
    protected MailMessage findLastMessage() {
        try {
            return messageDao.queryBuilder()
                    .orderBy("_id", false)
                    .where()
                    .eq("account", getAccount())
                    .queryForFirst();
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Clears the snapshot, so inserts after the merge are tagged UNKNOWN.
     */
    @Override
    public void onMergeFinished() {
        super.onMergeFinished();
        knownMessages.reset();
    }

    /**
     * The snapshot is taken after the superclass's start handling and before any insert callback
     * of this merge.
     */
    @Override
    public void onMergeStarted(List<MailMessage> items) {
        super.onMergeStarted(items);
        updateKnownMessages();
    }

    /**
     * A read-only view of the live list, so events added later appear in it. Reading it is not
     * synchronized with the adds.
     */
    public List<MergeEvent<MailMessage>> getEvents() {
        return Collections.unmodifiableList(events);
    }

    private static class ChangeEvent implements MergeEvent<MailMessage> {

        private final MailMessage oldItem;
        private final MailMessage newItem;

        /**
         * Carries only the old item's id.
         */
        @NonNull
        @Override
        public String toString() {
            return new LogBuilder()
                    .addObject("ChangeEvent")
                    .addString("itemId", oldItem.getId())
                    .endObject()
                    .build();
        }

        private ChangeEvent(MailMessage oldItem, MailMessage newItem) {
            this.oldItem = oldItem;
            this.newItem = newItem;
        }

        @Override
        public void accept(Visitor<MailMessage> visitor) {
            visitor.onItemChanged(oldItem, newItem);
        }
    }

    private static class DeleteEvent implements MergeEvent<MailMessage> {

        private final MailMessage item;

        @NonNull
        @Override
        public String toString() {
            return new LogBuilder()
                    .addObject("DeleteEvent")
                    .addString("itemId", item.getId())
                    .endObject()
                    .build();
        }

        private DeleteEvent(MailMessage item) {
            this.item = item;
        }

        @Override
        public void accept(Visitor<MailMessage> visitor) {
            visitor.onItemDeleted(item);
        }
    }

    private static class InsertEvent implements MergeEvent<MailMessage> {

        private final MailMessage item;
        private final InsertPosition position;

        @NonNull
        @Override
        public String toString() {
            return new LogBuilder()
                    .addObject("InsertEvent")
                    .addString("itemId", item.getId())
                    .addString("position", position.toString())
                    .endObject()
                    .build();
        }

        private InsertEvent(MailMessage item, InsertPosition position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void accept(Visitor<MailMessage> visitor) {
            visitor.onItemInserted(item, position);
        }
    }

    /**
     * Holds, for one merge, the newest known id and whether the database had any message or
     * representation when the merge started.
     */
    private static class KnownMessagesManager {

        @Nullable
        private String lastKnownId;
        @NonNull
        private MessagesStatus status = MessagesStatus.UNKNOWN;

        /**
         * True when the message id is strictly greater than lastKnownId under String.compareTo, or
         * when no id is known. The comparison is lexicographic, so '9' ranks above '10'. An id
         * equal to lastKnownId is not new.
         */
        boolean isNewMessage(MailMessage message) {
            return max(message.getId(), lastKnownId).equals(message.getId())
                    && (lastKnownId == null || !lastKnownId.equals(message.getId()));
        }

        void reset() {
            lastKnownId = null;
            status = MessagesStatus.UNKNOWN;
        }

        /**
         * lastKnownId becomes the greater of the representation's last message id and the
         * message's id. Status is NO_MESSAGES only when both inputs are null.
         */
        void update(@Nullable MailMessage lastInDb, @Nullable MailThreadRepresentation lastThreadThreadRepresentationInDb) {
            String lastMessageId = lastInDb != null ? lastInDb.getMailMessageId() : null;
            String lastThreadRepresentationId = lastThreadThreadRepresentationInDb != null ? lastThreadThreadRepresentationInDb.getLastMessageId() : null;
            lastKnownId = max(lastThreadRepresentationId, lastMessageId);
            status = lastInDb == null && lastThreadThreadRepresentationInDb == null
                    ? MessagesStatus.NO_MESSAGES : MessagesStatus.HAS_MESSAGES;
        }

        /**
         * A maximum that tolerates nulls: a null side loses, two nulls give null, and on a tie the
         * second argument is returned.
         */
        @Nullable
        private static <T extends Comparable<T>> T max(@Nullable T first, @Nullable T second) {
            if (first == null && second == null) {
                return null;
            }
            if (first != null && second == null) {
                return first;
            }
            if (first == null) {
                return second;
            }
            return first.compareTo(second) <= 0 ? second : first;
        }

        @NonNull
        MessagesStatus getStatus() {
            return status;
        }

        enum MessagesStatus {
            UNKNOWN,
            NO_MESSAGES,
            HAS_MESSAGES
        }

    }
}

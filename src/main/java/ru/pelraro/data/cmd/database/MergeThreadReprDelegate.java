/*
 * Reconciles the per-folder representations of one mail thread with the rows stored for it. It is
 * the delegate that a ContentMerger calls back while it walks the stored and incoming lists in
 * ascending folder-id order. onMergeStarted first collects the folders where this thread's
 * messages carry pending local changes, and onUpdated then leaves representations in those folders
 * untouched. Inserts and updates are written through the representation DAO at once and keep the
 * thread's in-memory representation collection in step, and every removal path also deletes the
 * messages filed under each removed thread-and-folder pair. The excluded-folder set is never
 * cleared, so one instance serves a single merge.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.ChangesBitmask;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MergeThreadReprDelegate")
public class MergeThreadReprDelegate
        extends ContentMerger.ContentMergerDelegate<String, MergeThreadReprDelegate.RepresentationWrapper> {

    private static final Log log = Log.getLog(MergeThreadReprDelegate.class);
    /**
     * Orders wrappers by ascending folder id, the same order getRangeForEntities reads stored rows
     * in, so the merger compares lists sorted the same way.
     */
    private static final Comparator<RepresentationWrapper> wrapperComparator = (first, second) -> {
        return compareByFolder(first, second);
    };
    private Dao<MailThreadRepresentation, Integer> representationDao;
    private Dao<MailMessage, String> messageDao;
    private MailThread thread;
    private String accountName;
    /**
     * Folder ids where this thread has messages with a nonzero changes column. It is filled in
     * onMergeStarted and read by onUpdated, and when it is empty every matched representation is
     * overwritten.
     */
    private Set<Long> excludedFolderIds = new HashSet<>();

    public MergeThreadReprDelegate(Dao<MailThreadRepresentation, Integer> representationDao, Dao<MailMessage, String> messageDao, String accountName, MailThread thread) {
        super(wrapperComparator);
        this.representationDao = representationDao;
        this.accountName = accountName;
        this.thread = thread;
        this.messageDao = messageDao;
    }

    /**
     * Copies only the descriptive fields from the incoming representation onto the stored one.
     * Counters, folder id and last message id go through mergeCounters instead, so pending local
     * changes can keep them.
     */
    private void copyFields(MailThreadRepresentation from, MailThreadRepresentation to) {
        to.setSubject(from.getSubject());
        to.setSnippet(from.getSnippet());
        to.setDate(from.getDate());
        to.setTo(from.getTo());
        to.setFrom(from.getFrom());
        to.setCC(from.getCC());
        to.setBCC(from.getBCC());
        to.setHasAttach(from.hasAttach());
        to.setForwarded(from.isForwarded());
        to.setReplied(from.isReplied());
        to.setTransactionCategory(from.getTransactionCategory());
        to.setNewsletter(from.isNewsletter());
        to.setMaybePhishing(from.isMaybePhishing());
        to.setBimiMessage(from.isBimiMessage());
        to.setBimiImportantMessage(from.isBimiImportantMessage());
        to.setOfficial(from.isOfficial());
        to.setOfficialNewsletter(from.isOfficialNewsletter());
        to.setMailPaymentsMeta(from.getMailPaymentsMeta());
        to.setEnglish(from.isEnglish());
        to.setLabels(from.getLabels());
        to.setEventICSMeta(from.getEventICSMeta());
        to.setEventMLMeta(from.getEventMLMeta());
        to.setRelevant(from.isRelevant());
    }

    /**
     * Deletes every stored representation of this thread together with their messages. removeTop
     * and removeBottom use it when the merger passes no chunk bound, and it returns 0 if the query
     * itself fails.
     */
    private int removeAllOfThread() {
        int count = 0;
        try {
            count = removeRepresentations(representationDao.queryBuilder().where()
                    .eq("mail_thread", thread.getGeneratedId())
                    .query());
        } catch (SQLException | org.sqlite.database.SQLException e) {
            log.e(e.getMessage(), e);
        }
        return count;
    }

    /**
     * Sums the per-representation message deletions; the first SQLException stops the loop and
     * propagates to the caller.
     */
    public static int deleteMessagesForAll(Dao<MailMessage, ?> messageDao, List<MailThreadRepresentation> reprList) throws SQLException {
        int result = 0;
        for (MailThreadRepresentation repr : reprList) {
            result += deleteMessagesFor(messageDao, repr);
        }
        return result;
    }

    /**
     * Deletes the messages of the representation's thread that sit in its folder and returns how
     * many rows were removed.
     */
    public static int deleteMessagesFor(Dao<MailMessage, ?> messageDao, MailThreadRepresentation repr) throws SQLException {
        DeleteBuilder<MailMessage, ?> builder = messageDao.deleteBuilder();
        builder.where()
                .isNotNull("mail_thread_id")
                .and().eq("mail_thread_id", repr.getMailThreadId())
                .and().eq("mFolder", repr.getFolderId());
        return builder.delete();
    }

    /**
     * Representation rows are deleted first, then their messages, and the thread's in-memory
     * collection is trimmed only after both deletions succeed. On failure the stack trace is
     * printed and whatever count was already obtained, possibly 0, is returned.
     */
    private int removeRepresentations(List<MailThreadRepresentation> reprList) {
        int count = 0;
        try {
            count = representationDao.delete(reprList);
            deleteMessagesForAll(messageDao, reprList);
            thread.getMailThreadRepresentations().removeAll(reprList);
        } catch (SQLException | org.sqlite.database.SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Server counters overwrite the stored ones only where no local edit is pending. Bit 0 of the
     * stored bitmask guards the unread count, a thread-wide bit 1 (see hasMergeConflict) guards
     * the flagged count, and bit 4 guards folder id, last message id and message count together.
     * Example: bitmask 0b10001 keeps the local unread count and folder data, but the flagged count
     * is still taken unless some sibling representation has bit 1 set.
     */
    private void mergeCounters(MailThreadRepresentation from, MailThreadRepresentation to) {
        ChangesBitmask changesBitmask = new ChangesBitmask.Builder(to.getLocalChangesBitmask()).build();
        if (!changesBitmask.isBitSet(0)) {
            to.setUnreadCount(from.getUnreadCount());
        }
        if (!hasMergeConflict(to)) {
            to.setFlaggedCount(from.getFlaggedCount());
        }
        if (!changesBitmask.isBitSet(4)) {
            to.setFolderId(from.getFolderId());
            to.setLastMessageId(from.getLastMessageId());
            to.setMessagesCount(from.getMessagesCount());
        }
    }

    /**
     * Checks by equals so that a representation the thread already holds is not added to its
     * collection twice.
     */
    private void addRepresentation(MailThreadRepresentation repr) {
        if (!thread.getMailThreadRepresentations().contains(repr))
            thread.getMailThreadRepresentations().add(repr);
    }

    private void logRepresentation(String what, MailThreadRepresentation repr) {
        log.d(String.format("%s MTR@%x fldr:%d, msgs:%d",
                what, System.identityHashCode(repr),
                repr.getFolderId(), repr.getMessagesCount()));
    }


    @Override
    public void onInserted(RepresentationWrapper element, int index) {
        super.onInserted(element, index);
        // Links the new representation to this thread and records it in memory before persisting
        // it. createOrUpdate overwrites a row with the same id instead of failing, and any
        // database error aborts the merge as an IllegalStateException.
        element.representation.setMailThread(thread);
        addRepresentation(element.representation);
        try {
            logRepresentation("Adding", element.representation);
            representationDao.createOrUpdate(element.representation);
        } catch (SQLException | org.sqlite.database.SQLException e) {
            throw new IllegalStateException("Can't add element ", e);
        }
    }

    @Override
    public void onUpdated(RepresentationWrapper element, RepresentationWrapper oldElement, int index) {
        MailThreadRepresentation value = element.representation;
        try {
            // Representations in folders with pending local message changes are skipped entirely,
            // including the single-message update below.
            if (!excludedFolderIds.contains(oldElement.representation.getFolderId())) {
                // Incoming values are written onto the stored object, so the update targets the
                // stored row's id.
                copyFields(value, oldElement.representation);
                mergeCounters(value, oldElement.representation);
                representationDao.update(oldElement.representation);
                // When the representation covers exactly one message, that message row takes its
                // flags from the incoming representation, matched by last message id and the
                // account of the incoming representation's thread. The incoming representation
                // must therefore already have its thread set.
                if (value.getMessagesCount() == 1) {
                    UpdateBuilder<MailMessage, String> updateBuilder = messageDao.updateBuilder();
                    updateBuilder.where()
                            .eq("_id", value.getLastMessageId())
                            .and()
                            .eq("account", value.getMailThread().getAccountName());
                    updateBuilder.updateColumnValue("is_new", value.isUnread());
                    updateBuilder.updateColumnValue("is_flagged", value.isFlagged());
                    updateBuilder.updateColumnValue("is_official", value.isOfficial());
                    updateBuilder.updateColumnValue("is_official_newsletter", value.isOfficialNewsletter());
                    updateBuilder.updateColumnValue("is_english", value.isEnglish());
                    updateBuilder.updateColumnValue("external_link_warning", value.hasExternalLinkWarning());
                    updateBuilder.updateColumnValue("is_relevant", value.isRelevant());
                    updateBuilder.update();
                }
            }
        } catch (SQLException | org.sqlite.database.SQLException e) {
            throw new IllegalStateException("Can't update element", e);
        }
    }

    @Override
    public int removeBottom(RepresentationWrapper chunkTop) {
        int count = 0;
        try {
            // Bottom means higher folder ids here, because the chunk is in ascending order, so
            // everything after chunkTop's folder is deleted. This branch returns directly, so only
            // the no-bound path reaches the debug log below.
            if (chunkTop != null) {
                return removeRepresentations(representationDao.queryBuilder().orderBy("folder_id", true).where()
                        .eq("mail_thread", thread.getGeneratedId())
                        .and()
                        .gt("folder_id", chunkTop.representation.getFolderId())
                        .query());
            } else {
                count = removeAllOfThread();
            }
        } catch (SQLException | org.sqlite.database.SQLException e) {
            log.e(e.getMessage(), e);
        }
        log.d(count + " items removed after chunk");
        return count;
    }

    @Override
    public int removeTop(RepresentationWrapper chunkBottom) {
        int count = 0;
        try {
            // Deletes every representation of the thread with a lower folder id than
            // chunkBottom's. As in removeBottom, this branch returns before the debug log.
            if (chunkBottom != null) {
                return removeRepresentations(representationDao.queryBuilder().orderBy("folder_id", true).where()
                        .eq("mail_thread", thread.getGeneratedId())
                        .and()
                        .lt("folder_id", chunkBottom.representation.getFolderId())
                        .query());
            } else {
                count = removeAllOfThread();
            }

        } catch (SQLException | org.sqlite.database.SQLException e) {
            log.e(e.getMessage(), e);
        }
        log.d(count + " items removed before chunk");
        return count;
    }

    @Override
    public long count() {
        long count = 0;
        try {
            // Counts the stored representation rows of this thread; a failure yields 0.
            count = representationDao.queryBuilder()
                    .where()
                    .eq("mail_thread", thread.getGeneratedId()).countOf();
        } catch (SQLException | org.sqlite.database.SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public void onRemoved(List<RepresentationWrapper> thisChunk, int removeEndIndex) {
        // Unwraps the chunk so that one shared removal path deletes the rows, their messages and
        // the in-memory entries together.
        List<MailThreadRepresentation> toRemove = new ArrayList<>();
        for (RepresentationWrapper repr : thisChunk) {
            toRemove.add(repr.representation);
            logRepresentation("Deleting", repr.representation);
        }
        removeRepresentations(toRemove);
    }

    @Override
    public void onMergeStarted(List<RepresentationWrapper> oldChunk) {
        super.onMergeStarted(oldChunk);

        try {
            // Selects each distinct folder holding a message of this account and thread, matched
            // by the thread's id, whose changes column is nonzero. Each value comes back as a
            // string and is parsed as a long folder id.
            GenericRawResults<String[]> results = messageDao.queryBuilder()
                    .groupBy("mFolder")
                    .selectColumns("mFolder")
                    .where()
                    .ne("changes", 0)
                    .and()
                    .eq("account", accountName)
                    .and()
                    .eq("mail_thread_id", thread.getId())
                    .queryRaw();
            try {
                for (String[] result : results) {
                    excludedFolderIds.add(Long.parseLong(result[0]));
                }
            } finally {
                // The raw results hold database resources, so they are closed in finally even if
                // parsing fails.
                try {
                    results.close();
                } catch (IOException e) {
                    log.e("Error while closing result iterator", e);
                }
            }
            if (!excludedFolderIds.isEmpty()) {
                log.d(String.format("Representations of thread %s in folders %s will not be merged", thread, excludedFolderIds));
            } else {
                log.d(String.format("Representations of thread %s will be merged with no exceptions", thread));
            }
        } catch (SQLException e) {
            log.e("Cannot select affected folder ids", e);
        }
    }


    @Override
    public List<RepresentationWrapper> getRangeForEntities(RepresentationWrapper chunkTop,
                                                   RepresentationWrapper chunkBottom,
                                                   List<RepresentationWrapper> oldChunk) {
        try {
            // Ignores the chunk bounds and the old chunk: it returns every stored representation
            // of the thread in ascending folder order, or an empty list on failure.
            PreparedQuery<MailThreadRepresentation> query = representationDao.queryBuilder()
                    .orderBy("folder_id", true)
                    .where()
                    .eq("mail_thread", thread.getGeneratedId())
                    .prepare();
            List<MailThreadRepresentation> representations = representationDao.query(query);
            List<RepresentationWrapper> representationWrappers = new ArrayList<>();
            for (MailThreadRepresentation representation : representations) {
                representationWrappers.add(new RepresentationWrapper(representation));
            }
            return representationWrappers;
        } catch (SQLException | org.sqlite.database.SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * ORs the local-changes bitmasks of the thread's non-outlaw representations and reports
     * whether bit 1 is set. An outlaw representation is checked alone and then skipped by the
     * loop, so it never reports a conflict. Example: an outlaw representation with bitmask 0b10
     * returns false, while a normal one returns true if any non-outlaw sibling has bit 1 set.
     */
    boolean hasMergeConflict(MailThreadRepresentation reprToMerge) {
        List<MailThreadRepresentation> threadReprs = new ArrayList<>();
        if (reprToMerge.isOutlawFolder()) {
            threadReprs.add(reprToMerge);
        } else {
            threadReprs.addAll(reprToMerge.getMailThread().getMailThreadRepresentations());
        }
        int bitmask = 0;
        for (MailThreadRepresentation threadRepr : threadReprs) {
            if (!threadRepr.isOutlawFolder()) {
                bitmask |= threadRepr.getLocalChangesBitmask();
            }
        }
        return new ChangesBitmask.Builder(bitmask).build().isBitSet(1);
    }

    private static int compareByFolder(RepresentationWrapper left, RepresentationWrapper right) {
        // Returns the folder-id difference as an int; folders 3 and 5 give -2, which puts folder 3
        // first.
        return (int) (left.representation.getFolderId() - right.representation.getFolderId());
    }

    @Override
    public ContentMerger.Range getRangeType() {
        return ContentMerger.Range.ENTITY;
    }

    /**
     * Gives a representation the string identity the merger matches on: account, thread id and
     * folder id joined by underscores, so one thread's representations are told apart by folder
     * alone. Equality and hash code, by contrast, delegate to the wrapped representation.
     */
    static class RepresentationWrapper implements Identifier<String> {
        private MailThreadRepresentation representation;

        RepresentationWrapper(MailThreadRepresentation representation) {
            this.representation = representation;
        }

        @Override
        public String getId() {
            // Example: account a, thread 7 and folder 3 give a_7_3.
            return representation.getMailThread().getAccountName()
                    + "_" + representation.getMailThread().getId()
                    + "_" + representation.getFolderId();
        }

        @Override
        public void setId(String id) {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RepresentationWrapper that = (RepresentationWrapper) o;
            if (representation != null ? !representation.equals(that.representation) : that.representation != null)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return representation != null ? representation.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "RepresentationWrapper{" +
                    "item=" + representation +
                    '}';
        }
    }
}

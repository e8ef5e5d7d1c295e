/*
 * Merges one chunk of server mail threads for a single account and folder into the database
 * through the generic DB merger base class. Threads are ordered newest-first by the id of their
 * last message in that folder. The same key selects the stored chunk: threads are joined to this
 * folder's representation rows whose last message id falls inside the chunk bounds. Each inserted
 * or updated thread then has its per-folder representations reconciled by a nested ContentMerger
 * with MergeThreadReprDelegate, followed by its order items. Removal paths delete this folder's
 * representations and their messages, then every thread of the account left with no
 * representations.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.OrderItemImpl;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.logic.content.DbMergerDelegate;
import ru.pelraro.util.log.Log;

public class MergeThreadsDelegate extends DbMergerDelegate<String, MailThread, Integer> {
    private static final Log log = Log.getLog(MergeThreadsDelegate.class);
    /**
     * Raw SQL that is true for a thread with no representation rows: the subquery counts the
     * representations pointing at the thread's id, and NOT turns a count of 0 into true.
     */
    static final String orphanCondition =
                    String.format("NOT (SELECT COUNT(*) FROM %s WHERE %s.%s = %s.%s)",
                        "mail_thread_representation",
                        "mail_thread", "id",
                        "mail_thread_representation", "mail_thread");

    private Dao<MailThreadRepresentation, Integer> representationDao;
    private Dao<MailMessage, String> messageDao;
    private String account;
    private long folderId;
    /**
     * Chunk bounds given as last-message keys; if either one is null, the merger works by entity
     * instead of by key range (see getRangeType).
     */
    private final String startId;
    private final String endId;
    /**
     * Ids of stored threads that onUpdated merged into; containsMerged reads them.
     */
    private List<String> mergedThreadIds;
    private TransactionMetaDataMerger transactionMetaDataMerger;
    private final MailThreadMapper mapper;

    public MergeThreadsDelegate(Dao<MailThread, Integer> threadDao,
                                Dao<MailThreadRepresentation, Integer> representationDao,
                                Dao<MailMessage, String> messageDao,
                                String account,
                                long folderId,
                                String chunkStart,
                                String chunkEnd,
                                TransactionMetaDataMerger transactionMetaDataMerger) {
        super(threadDao, new ThreadsComparator(folderId));
        this.representationDao = representationDao;
        this.messageDao = messageDao;
        this.account = account;
        this.folderId = folderId;
        this.startId = chunkStart;
        this.endId = chunkEnd;
        this.mergedThreadIds = new ArrayList<>();
        this.transactionMetaDataMerger = transactionMetaDataMerger;
        mapper = new MailThreadMapper(transactionMetaDataMerger);
    }

    /**
     * Builds a fresh MergeThreadReprDelegate for each thread, so its excluded-folder set starts
     * empty. The incoming list is sorted into that delegate's ascending folder order before
     * merging, which matches the order the delegate reads stored rows in. Refreshing afterwards
     * reloads the thread's stored fields, and a refresh failure aborts as an
     * IllegalStateException.
     */
    private void mergeRepresentations(Collection<MailThreadRepresentation> reprs, MailThread thread) {
        List<MergeThreadReprDelegate.RepresentationWrapper> mailThreadRepresentations = new ArrayList<>();
        for (MailThreadRepresentation repr : reprs) {
            mailThreadRepresentations.add(new MergeThreadReprDelegate.RepresentationWrapper(repr));
        }
        MergeThreadReprDelegate delegate = new MergeThreadReprDelegate(representationDao, messageDao, account, thread);
        ContentMerger reprMerger = new ContentMerger<>(true, true, delegate);
        Collections.sort(mailThreadRepresentations, delegate.getComparator());
        reprMerger.merge(mailThreadRepresentations);
        try {
            getDao().refresh(thread);
        } catch (SQLException | org.sqlite.database.SQLException e) {
            throw new IllegalStateException("Cannot refresh thread after MTR's merge", e);
        }
    }

    /**
     * Deletes every orphan thread of the account, not only those touched in this folder. The
     * removal methods report this thread count rather than the number of representations deleted.
     */
    private int deleteThreads() throws SQLException {
        DeleteBuilder<MailThread, Integer> builder = getDao().deleteBuilder();
        builder.where()
                .eq("account", account)
                .and()
                .raw(orphanCondition);
        return getDao().delete(builder.prepare());
    }

    /**
     * Subquery of the generated ids of this account's threads; it keeps representation queries
     * within the account.
     */
    private QueryBuilder<MailThread, Integer> threadIdsQuery() throws SQLException {
        QueryBuilder<MailThread, Integer> builder = getDao().queryBuilder();
        builder.selectColumns("id").where().eq("account", account);
        return builder;
    }

    /**
     * Like threadIdsQuery but limited to the listed string _id values, mapping them to the
     * generated ids that representations point at.
     */
    private QueryBuilder<MailThread, Integer> selectedThreadIdsQuery(List<String> ids) throws SQLException {
        QueryBuilder<MailThread, Integer> builder = getDao().queryBuilder();
        builder.selectColumns("id").where()
                .in("_id", ids)
                .and().eq("account", account);
        return builder;
    }

    /**
     * Representation rows in this folder whose last message id lies in the inclusive range from
     * chunkBottom to chunkTop, one per thread carrying its greatest last id, newest first. The
     * comparisons are on strings. Example: with top "k" and bottom "c", a thread whose last id in
     * the folder is "f" is included and one at "m" is not.
     */
    private QueryBuilder<MailThreadRepresentation, Integer> lastMessageRangeQuery(String chunkTop, String chunkBottom) throws SQLException {
        QueryBuilder<MailThreadRepresentation, Integer> builder = representationDao.queryBuilder();
        builder.orderBy("last", false)
                .groupBy("mail_thread")
                .selectRaw("MAX(last), mail_thread")
                .where()
                .eq("folder_id", folderId)
                .and()
                .le("last", chunkTop)
                .and()
                .ge("last", chunkBottom);
        return builder;
    }

    /**
     * Re-reads the stored thread by _id and account and merges the incoming thread into it.
     * Nothing happens when no stored thread is found or the lookup fails.
     */
    private void updateExisting(MailThread thread, int positionHint) {
        try {
            MailThread old = getDao().queryBuilder().where().eq("_id", thread.getId())
                    .and().eq("account", account)
                    .queryForFirst();
            if (old != null) {
                onUpdated(thread, old, positionHint);
            }
        } catch (SQLException | org.sqlite.database.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Where clause for this folder's representations that belong to the account's threads; callers
     * append range conditions with and().
     */
    private Where<MailThreadRepresentation, Integer> representationsInFolder() throws SQLException {
        return representationDao.queryBuilder()
                .where().eq("folder_id", folderId)
                .and().in("mail_thread", threadIdsQuery());
    }

    /**
     * Returns false on a database error as well as when no thread with this _id and account is
     * stored.
     */
    public boolean existsInDb(MailThread thread) {
        boolean result = false;
        try {
            final List<MailThread> mailThreads = getDao().queryBuilder().where().eq("_id", thread.getId())
                    .and().eq("account", account)
                    .query();
            result = mailThreads.size() != 0;

        } catch (SQLException | org.sqlite.database.SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onInserted(MailThread element, int positionHint) {
        try {
            // The thread is created first so that its representations and order items can
            // reference it. addedCount rises only after both nested merges succeed, and an
            // IllegalStateException from the representation merge is not caught here.
            getDao().create(element);
            mergeRepresentations(element.getMailThreadRepresentations(), element);
            transactionMetaDataMerger.mergeOrderItems(element.getOrderItems(), element);
            addedCount++;
        } catch (SQLException | org.sqlite.database.SQLException e) {
            final String message = "unable to insert " + element + ", element.getSyncInfoId ==" + element.getId() + ",account = " + element.getAccountName();
            log.v(message, e);
            e.printStackTrace();

            // the thread may already be stored, then merge into the stored one
            if (existsInDb(element)) {
                updateExisting(element, positionHint);
            }
        }

    }

    @Override
    public void onUpdated(MailThread source, MailThread old, int positionHint) {
        super.onUpdated(source, old, positionHint);
        // Incoming representations are merged against the stored thread object, so the nested
        // merger works on its rows; the stored id is then recorded for containsMerged.
        mergeRepresentations(source.getMailThreadRepresentations(), old);
        transactionMetaDataMerger.mergeOrderItems(source.getOrderItems(), old);
        mergedThreadIds.add(old.getId());
    }

    @Override
    protected PreparedQuery<MailThread> buildQuery(QueryBuilder<MailThread, Integer> builder,
                                                             MailThread start,
                                                             MailThread end,
                                                             List<MailThread> parentChunk) throws SQLException {
        // start carries the larger key because threads sort newest first, so its key becomes the
        // upper bound; parentChunk is not used.
        QueryBuilder<MailThreadRepresentation, Integer> lastMessageRangeQuery =
                lastMessageRangeQuery(start.getLastMessageId(folderId), end.getLastMessageId(folderId));
        return builder
                .join(lastMessageRangeQuery).where().eq("account", account).prepare();
    }

    @Override
    public int removeBottom(MailThread chunkBottom) {
        int count = 0;

        try {
            Where<MailThreadRepresentation, Integer> where = representationsInFolder();
            // Without a bound every representation in the folder is deleted; with one, only those
            // whose last id is strictly less than the bottom key.
            if (chunkBottom != null) {
                where.and().lt("last", chunkBottom.getLastMessageId(folderId));
            }
            deleteRepresentations(where.query());
            count = deleteThreads();
        } catch (SQLException | org.sqlite.database.SQLException e) {
            e.printStackTrace();
        }

        return count;
    }

    @Override
    public int removeBottomByKey(String chunkEnd) {
        int count = 0;
        try {
            // Key-based form of removeBottom that strictly removes rows below chunkEnd, then
            // deletes the threads left orphaned.
            deleteRepresentations(representationsInFolder().and().lt("last", chunkEnd).query());
            count = deleteThreads();
        } catch (SQLException | org.sqlite.database.SQLException e) {
            log.e("Failed to remove bottom by id " + chunkEnd + "mChunkBottom = " + endId, e);
        }
        return count;
    }

    /**
     * Deletes representations whose last id runs from deltaBottom, inclusive, up to deltaTop, and
     * isWithTopGap decides whether deltaTop itself is included. Example: with bottom "c" and top
     * "k", a row at "k" is deleted only when isWithTopGap is true.
     */
    public int removeDelta(String deltaTop, String deltaBottom, boolean isWithTopGap) {
        int count = 0;
        try {
            Where<MailThreadRepresentation, Integer> where = representationsInFolder().and().ge("last", deltaBottom);
            if (isWithTopGap) {
                where.and().le("last", deltaTop);
            } else {
                where.and().lt("last", deltaTop);
            }
            deleteRepresentations(where.query());
            count = deleteThreads();
        } catch (SQLException | org.sqlite.database.SQLException e) {
            log.e("Failed to remove delta", e);
        }
        return count;
    }

    @Override
    public int removeTop(MailThread chunkTop) {
        int count = 0;
        try {
            Where<MailThreadRepresentation, Integer> where = representationsInFolder();
            // With a bound, only representations newer than the top key are deleted; without one,
            // all in the folder are deleted.
            if (chunkTop != null) {
                where.and().gt("last", chunkTop.getLastMessageId(folderId));
            }
            deleteRepresentations(where.query());
            count = deleteThreads();
        } catch (SQLException | org.sqlite.database.SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public int removeTopByKey(String mChunkTop) {
        int count = 0;
        try {
            deleteRepresentations(representationsInFolder().and().gt("last", mChunkTop).query());
            count = deleteThreads();
        } catch (SQLException | org.sqlite.database.SQLException e) {
            log.e("Failed to remove top by id " + mChunkTop + "mChunkTop = " + endId, e);
        }
        return count;
    }

    @Override
    public ContentMerger.Range getRangeType() {
        // Key-range merging needs both bounds; otherwise entity mode is used.
        if (endId == null || startId == null) {
            return ContentMerger.Range.ENTITY;
        } else {
            return ContentMerger.Range.ID;
        }
    }

    @Override
    public long count() {
        long count = 0;
        try {
            // Counts representation rows of the account's threads in this folder rather than
            // thread rows, and falls back to the base class count on a database error.
            count = representationDao.queryBuilder().where().in("mail_thread", threadIdsQuery())
                    .and().eq("folder_id", folderId).countOf();
        } catch (SQLException | org.sqlite.database.SQLException e) {
            e.printStackTrace();
            count = super.count();
        }
        return count;
    }

    @Override
    public void onRemoved(List<MailThread> thisChunk, int removeEndIndex) {
        // Only this folder's representations of the listed threads are removed. Threads still
        // represented in other folders survive, because deleteThreads removes only orphans.
        List<String> threadIds = new ArrayList<>();
        for (MailThread thread : thisChunk) {
            threadIds.add(thread.getId());
        }
        try {
            deleteRepresentations(representationDao.queryBuilder().where()
                    .eq("folder_id", folderId)
                    .and()
                    .in("mail_thread", selectedThreadIdsQuery(threadIds))
                    .query());
            deleteThreads();
        } catch (SQLException | org.sqlite.database.SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<MailThread> loadRange(String chunkTop, String chunkBottom) {
        try {
            // Loads the account's stored threads that have a representation in this folder within
            // the range from chunkBottom to chunkTop; an empty list is returned on failure.
            QueryBuilder<MailThreadRepresentation, Integer> queryBuilder = lastMessageRangeQuery(chunkTop, chunkBottom);
            return getDao().queryBuilder()
                    .join(queryBuilder)
                    .where().eq("account", account)
                    .query();
        } catch (SQLException | org.sqlite.database.SQLException e) {
            log.e("Failed to load corresponding range", e);
        }
        return Collections.emptyList();
    }

    private int deleteRepresentations(List<MailThreadRepresentation> representations) throws SQLException {
        // Messages are deleted before the representation rows, and the result is the sum of both
        // counts.
        return MergeThreadReprDelegate.deleteMessagesForAll(messageDao, representations) + representationDao.delete(representations);
    }

    @Override
    public String getKeyOf(MailThread item) {
        // A thread's merge key is its last message id in this folder, the same key that
        // ThreadsComparator and the range queries use.
        return item.getLastMessageId(folderId);
    }

    @Override
    public String getFirstKey() {
        return startId;
    }

    public boolean containsMerged(MailThread requested) {
        // True only for threads whose stored copy onUpdated handled during this delegate's
        // lifetime, compared by string id.
        return mergedThreadIds.contains(requested.getId());
    }

    @Override
    public void mapFrom(MailThread source, MailThread destination) {
        mapper.mergeThread(source, destination);
    }

    @Override
    public void onMergeFinished() {
        super.onMergeFinished();
    }

    @Override
    public String getLastKey() {
        return endId;
    }

    @Override
    public List<MailThread> getRangeForEntities(MailThread chunkTop, MailThread chunkBottom, List<MailThread> oldChunk) {
        return super.getRangeForEntities(chunkTop, chunkBottom, oldChunk);
    }

    /**
     * Sorts descending by last message id in the folder: o2 is compared with o1, so a thread keyed
     * "k" comes before one keyed "c".
     */
    public static class ThreadsComparator implements Comparator<MailThread>, Serializable {
        private long mFolderId;

        public ThreadsComparator(long folderId) {
            mFolderId = folderId;
        }

        @Override
        public int compare(MailThread o1, MailThread o2) {
            return o2.getLastMessageId(mFolderId).compareTo(o1.getLastMessageId(mFolderId));
        }
    }

    /**
     * Supplied by the caller: mergeOrderItems runs after a thread's representations are merged on
     * both insert and update, and the same instance is passed to MailThreadMapper.
     */
    public interface TransactionMetaDataMerger {
        void mergeMetaData(MailThread from, MailThread to);
        void mergeOrderItems(Collection<OrderItemImpl> orderItems, MailThread mergedThread);
    }
}

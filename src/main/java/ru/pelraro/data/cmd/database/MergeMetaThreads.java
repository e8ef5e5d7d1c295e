/*
 * Command that rewrites the stored meta threads of one account. execute3 first deletes stored meta
 * threads, then creates or updates each incoming one, and returns the sum of both counts. In mode
 * 0 deletion removes every meta thread of the account and their references. In other modes, when a
 * range is known, it deletes threads whose local or server last message id is at or below the
 * range's start, removing references one thread at a time. Params computes that range once at
 * construction with RangeBuilder.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.RawId;
import ru.pelraro.logic.content.MailEntityType;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MergeMetaThreads", logLevel = Level.D)
public class MergeMetaThreads extends DatabaseCommandBase<MergeMetaThreads.Params, MetaThread, Integer> {

    private static final Log log = Log.getLog(MergeMetaThreads.class);
    private final MailEntityReferenceRepository referenceRepo;
    /**
     * Set in execute3 before any helper reads it through getDao3; null before that.
     */
    private Dao<MetaThread, Integer> metaThreadDao;

    public MergeMetaThreads(final Context context, final Params cmdParams, ReferenceRepoFactory referenceRepoFactory) {
        super(context, MetaThread.class, cmdParams);
        this.referenceRepo = referenceRepoFactory.createRepository(createDaoProvider());
    }

    public static class Params {

        @Nullable
        private final ChunkIdsRange range;
        private final List<MetaThread> threads;
        private final String account;
        private final int mode;

        public Params(List<MetaThread> threads, String account, @Nullable String minMessageId, @Nullable String maxMessageId, int mode) {
            this.threads = threads;
            this.account = account;
            this.mode = mode;
            this.range = new RangeBuilder(threads, minMessageId, maxMessageId).build();
        }

        public String getAccount() {
            return account;
        }

        @Nullable
        public ChunkIdsRange getRange() {
            return range;
        }

        public List<MetaThread> getThreads() {
            return threads;
        }

        public int getMode() {
            return mode;
        }
    }

    /**
     * Inserts the item when the query finds no row; otherwise copies the found row's id into the
     * item so the update overwrites that row. Returns the DAO's count of affected rows.
     */
    private <T extends RawId<ID>, ID> int createOrUpdate(final Dao<T, ID> dao, final T item, PreparedQuery<T> preparedQuery) throws SQLException {
        final T metaThread = dao.queryForFirst(preparedQuery);
        if (metaThread == null) {
            return dao.create(item);
        } else {
            item.setGeneratedId(dao.extractId(metaThread));
            return dao.update(item);
        }
    }

    private int updateMetaThreads() throws SQLException {
        int modifiedCount = 0;
        for (MetaThread thread : getParams().getThreads()) {
            // Existing rows are matched by folder and account, so an incoming thread replaces the
            // stored thread of the same folder.
            PreparedQuery<MetaThread> query = getDao3().queryBuilder().where()
                    .eq("folder_id", thread.getFolderId())
                    .and()
                    .eq("account", getParams().getAccount())
                    .prepare();
            // The reference lookup runs before the row is written; its result is not used here.
            referenceRepo.findMetaThreadReference(thread);
            modifiedCount += createOrUpdate(getDao3(), thread, query);
        }
        log.d("Updated " + modifiedCount + " meta threads");
        return modifiedCount;
    }

    private int deleteByRange() throws SQLException {
        final ChunkIdsRange range = getParams().getRange();
        // Mode 0 means clear the whole account, whether or not a range exists.
        boolean deleteAll = getParams().getMode() == 0;
        if (deleteAll) {
            DeleteBuilder<MetaThread, Integer> deleteBuilder = getDao3().deleteBuilder();
            deleteBuilder.where().eq("account", getParams().getAccount());
            // References of type META_THREAD are removed for the account before the rows
            // themselves are deleted.
            referenceRepo.removeReferencesOfType(MailEntityType.META_THREAD, getParams().getAccount());
            return deleteBuilder.delete();
        } else if (range != null) {
            QueryBuilder<MetaThread, Integer> thread = getDao3().queryBuilder();
            Where<MetaThread, Integer> threadWhere = thread.where();
            // Builds account AND ((local id at most from AND local id not empty) OR server id at
            // most from); a row with an empty local id is matched only through its server id.
            threadWhere.and(
                    threadWhere.eq("account", getParams().getAccount()),
                    threadWhere.or(
                            threadWhere.le("local_last_message_id", range.getFrom()).and().ne("local_last_message_id", ""),
                            threadWhere.le("server_last_message_id", range.getFrom())
                    )
            );
            // Rows are loaded rather than bulk deleted so the references of each thread can be
            // removed first.
            final List<MetaThread> list = thread.query();
            for (MetaThread metaThread : list) {
                referenceRepo.removeMetaThreadReferences(metaThread);
            }
            return getDao3().delete(list);
        }
        // Reached when the mode is not 0 and no range could be built, so nothing is deleted.
        return 0;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MetaThread, Integer> execute3(Dao<MetaThread, Integer> dao) throws SQLException {
        metaThreadDao = dao;
        // Deletion runs before the upsert, so threads written in this run are not removed by the
        // range delete.
        int deletedCount = deleteByRange();
        int modifiedCount = updateMetaThreads();
        return new AsyncDbHandler.CommonResponse<>(deletedCount + modifiedCount);
    }

    private Dao<MetaThread, Integer> getDao3() {
        return metaThreadDao;
    }

    /**
     * Only from is read by the code here; to is stored but not used.
     */
    private static class ChunkIdsRange {

        private String from;
        private String to;

        public ChunkIdsRange(String from, String to) {
            this.from = from;
            this.to = to;
        }

        public String getFrom() {
            return from;
        }

    }

    private static class RangeBuilder {

        private final List<MetaThread> threads;
        private final String firstId;
        private final String lastId;

        public RangeBuilder(final List<MetaThread> threads, final String firstId, final String lastId) {
            this.threads = threads;
            this.firstId = firstId;
            this.lastId = lastId;
        }

        @Nullable
        private ChunkIdsRange makeRange() {
            return isIncomplete() ? null : new ChunkIdsRange(firstId, lastId);
        }

        /**
         * Narrows to the overlap, comparing strings: from is the greater of the first thread's
         * last message id and firstId, to the smaller of the last thread's and lastId. For threads
         * m3 to m9 with ids m5 and m7, the range is m5 to m7.
         */
        private ChunkIdsRange mergeRange() {
            String from = firstLastMessageId().compareTo(firstId) > 0 ? firstLastMessageId() : firstId;
            String to = lastLastMessageId().compareTo(lastId) < 0 ? lastLastMessageId() : lastId;
            return new ChunkIdsRange(from, to);
        }

        @Nullable
        public ChunkIdsRange build() {
            // With no threads, the range comes only from the given ids and is null if either is
            // missing.
            if (threads.isEmpty()) {
                return makeRange();
            }
            // With threads but a missing id, the range spans the first and last threads' last
            // message ids.
            if (isIncomplete()) {
                return rangeFromThreads();
            }
            return mergeRange();
        }

        private String firstLastMessageId() {
            return threads.get(0).getLastMessageId();
        }

        private String lastLastMessageId() {
            return threads.get(threads.size() - 1).getLastMessageId();
        }

        private boolean isIncomplete() {
            return firstId == null || lastId == null;
        }

        private ChunkIdsRange rangeFromThreads() {
            return new ChunkIdsRange(firstLastMessageId(), lastLastMessageId());
        }
    }
}

/*
 * Shared base for database commands that edit thread and folder counters in the mail store.
 * Callers feed a CountersChangesDigest of per-folder and per-thread deltas into
 * updateFolderCounters and applyThreadCountersChanges. Each applies the deltas, clamps the results
 * and writes the rows back. Both register undo records for the rows they will touch before
 * changing them. System folders also push their new totals to meta threads. updateAccountCounters
 * recomputes an account's unread total from its folders.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.cmd.CountersChangesDigest;
import ru.pelraro.logic.content.impl.CommonDataManager;

public abstract class BaseThreadsAndMailsDbCmd<P, R, ID> extends DatabaseCommandBase<P, R, ID> {
    /**
     * Kept so updateAccountCounters can reach CommonDataManager and store the account's unread
     * total.
     */
    private final Context context;

    public BaseThreadsAndMailsDbCmd(Context context, Class<R> entityClass, P params) {
        super(context, entityClass, params);
        this.context = context;
    }

    private QueryBuilder<MailBoxFolder, Integer> buildFolderQuery(CountersChangesDigest digest, String account) throws SQLException {
        QueryBuilder builder = this.getDao2(MailBoxFolder.class).queryBuilder();
        // Matches folder _id values against the digest's getThreadIds collection, within one
        // account.
        builder.where().in("_id", digest.getThreadIds()).and().eq("account", account);
        return builder;
    }

    private QueryBuilder<MailThreadRepresentation, Object> buildRepresentationQuery(QueryBuilder<MailThread, String> threadQuery) throws SQLException {
        QueryBuilder builder = this.getDao2(MailThreadRepresentation.class).queryBuilder();
        // Nests the thread query, reduced to its id column, as an IN subquery, so representations
        // of every matching thread come back in all their folders.
        builder.where().in("mail_thread", threadQuery.selectColumns(new String[]{"id"}));
        return builder;
    }

    /**
     * Builds an expression for one bit; for example flag 3 and true gives "( col & (~ 0) | 8 )".
     */
    public static String setFlagExpression(String column, int flag, boolean value) {
        Map flags = new HashMap<>();
        flags.put(flag, value);
        return buildFlagExpression(column, flags);
    }

    // Builds an SQL expression that clears the bits mapped to false and sets the bits mapped to true
    public static String buildFlagExpression(String column, Map<Integer, Boolean> flags) {
        // Bits mapped to false go into clearMask and bits mapped to true into setMask. A map holds
        // one value per key, so no bit can be in both. Java's int shift uses only the low five
        // bits of the key. For example, {0: false, 2: true} gives clearMask 1 and setMask 4, so
        // the result is "( col & (~ 1) | 4 )". SQLite applies & and | left to right, so bits are
        // cleared first and then set.
        int clearMask = 0;
        int setMask = 0;
        Iterator iterator = flags.entrySet().iterator();

        while (true) {
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if ((Boolean) entry.getValue()) {
                    setMask |= 1 << (Integer) entry.getKey();
                } else {
                    clearMask |= 1 << (Integer) entry.getKey();
                }
            }

            return "( " + column + " & (~ " + clearMask + ") | " + setMask + " )";
        }
    }

    protected QueryBuilder<MailThread, String> buildThreadQuery(String account) throws SQLException {
        QueryBuilder builder = this.getDao2(MailThread.class).queryBuilder();
        // The raw clause ties id to mail_thread_representation.mail_thread, so this query only
        // works nested inside a query over that table.
        builder.where().eq("account", account).and().raw(String.format("%s = %s.%s", "id", "mail_thread_representation", "mail_thread"));
        return builder;
    }

    protected QueryBuilder<MailThread, String> buildThreadQueryByIds(String account, Collection<String> ids) throws SQLException {
        QueryBuilder builder = this.getDao2(MailThread.class).queryBuilder();
        builder.where().eq("account", account).and().in("_id", ids);
        return builder;
    }

    protected int updateFolderCounters(CountersChangesDigest digest, String account) throws SQLException {
        Dao dao = this.getDao2(MailBoxFolder.class);
        QueryBuilder<MailBoxFolder, Integer> builder = this.buildFolderQuery(digest, account);
        // Undo rows are taken before any folder changes, so they hold the values from before the
        // update.
        this.addUndoRecords("folder", MailBoxFolder.class, builder);
        int updated = 0;

        for (MailBoxFolder folder : builder.query()) {
            Long id = folder.getId();
            // The message total changes by the threads counter's delta, and the unread total by
            // the messages counter's delta.
            int messagesChange = digest.getThreadsCounter().getFolderChange(id);
            int unreadChange = digest.getMessagesCounter().getFolderChange(id);
            if (messagesChange != 0 || unreadChange != 0) {
                // The message count is floored at 0. Unread is then clamped to 0..new message
                // count. For example, 5 messages with a delta of -7 gives 0, and 3 unread plus 1
                // is then clamped to 0.
                folder.setMessagesCount(Math.max(folder.getMessagesCount() + messagesChange, 0));
                folder.setUnreadCount(this.clampCount(0, folder.getMessagesCount(), folder.getUnreadMessagesCount() + unreadChange));
                folder.resetLastModified();
                updated += dao.update(folder);
                // For system folders the new totals also go to the meta threads, and those rows
                // add to the returned count.
                if (folder.isSystem()) {
                    updated += this.updateMetaThreadCounters(folder);
                }
            }
        }

        return updated;
    }

    protected int updateMetaThreadCounters(MailBoxFolder folder) throws SQLException {
        Dao dao = this.getDao2(MetaThread.class);
        QueryBuilder builder = dao.queryBuilder();
        Where where = builder.where().eq("account", folder.getAccountName()).and().eq("folder_id", folder.getId());
        // The undo snapshot is taken with the same builder whose where clause the update below
        // reuses, so it covers exactly the rows that get overwritten.
        this.addUndoRecords("meta_threads", MetaThread.class, builder);
        UpdateBuilder updateBuilder = dao.updateBuilder();
        updateBuilder.setWhere(where);
        // Every meta thread of the folder gets the folder's totals outright, with no delta
        // applied.
        updateBuilder.updateColumnValue("unread_count", folder.getUnreadMessagesCount());
        updateBuilder.updateColumnValue("messages_count", folder.getMessagesCount());
        return updateBuilder.update();
    }

    protected void updateAccountCounters(String account) {
        Dao dao = this.getDao2(MailBoxFolder.class);

        try {
            // An SQLException here is only printed, so the stored unread total stays as it was.
            List folders = dao.queryBuilder().where().eq("account", account).query();
            CommonDataManager manager = CommonDataManager.getInstance(this.context);
            int unreadCount = manager.countUnread(folders);
            manager.setUnreadCount(this.context, account, unreadCount);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    protected void applyThreadCountersChanges(CountersChangesDigest digest, String account) throws SQLException {
        ArrayList threadIds = new ArrayList();
        Set bundles = digest.getBundles();
        Iterator bundleIterator = bundles.iterator();

        while (bundleIterator.hasNext()) {
            CountersChangesDigest.ThreadFolderBundle bundle = (CountersChangesDigest.ThreadFolderBundle) bundleIterator.next();
            // Collects every thread named in the bundles so one query can load all their
            // representations.
            threadIds.add(bundle.getThreadId());
        }

        Dao threadDao = this.getDao2(MailThread.class);
        Dao representationDao = this.getDao2(MailThreadRepresentation.class);
        QueryBuilder threadQuery = this.buildThreadQueryByIds(account, threadIds);
        // Undo rows for the threads and their representations are saved before the loop changes
        // them.
        this.addUndoRecords("mail_thread", MailThread.class, threadQuery);
        QueryBuilder representationQuery = this.buildRepresentationQuery(threadQuery);
        this.addUndoRecords("mail_thread_representation", MailThreadRepresentation.class, representationQuery);
        Iterator representationIterator = representationQuery.query().iterator();

        while (representationIterator.hasNext()) {
            MailThreadRepresentation representation = (MailThreadRepresentation) representationIterator.next();
            MailThread mailThread = representation.getMailThread();
            String id = mailThread.getId();
            long folderId = representation.getFolderId();
            // Representations in folders not named in the digest are loaded but skipped. The check
            // builds a new bundle, so it depends on bundle equality over the thread id and folder
            // id.
            if (bundles.contains(new CountersChangesDigest.ThreadFolderBundle(id, folderId))) {
                // Message count is updated first because the clamps for unread and flagged below
                // use the new value as their upper bound. This count itself is not floored.
                representation.setMessagesCount(representation.getMessagesCount() + digest.getThreadsCounter().getThreadChange(id, folderId));
                representation.setUnreadCount(this.clampCount(0, representation.getMessagesCount(), representation.getUnreadCount() + digest.getMessagesCounter().getThreadChange(id, folderId)));
                // The unread flag is derived from the clamped count, so it is true only when at
                // least one unread message remains.
                representation.setUnread(representation.getUnreadCount() > 0);
                representation.setFlaggedCount(this.clampCount(0, representation.getMessagesCount(), representation.getFlaggedCount() + digest.getFoldersCounter().getThreadChange(id, folderId)));
                mailThread.resetLastModified();
                representationDao.update(representation);
                // The thread row is written only to persist its reset last-modified marker.
                threadDao.update(mailThread);
            }
        }

    }

    /**
     * Returns value limited to min..max. The upper bound is checked first, so when max is below
     * min, any value above max returns max.
     */
    private int clampCount(int min, int max, int value) {
        if (value > max) {
            return max;
        }

        if (value < min) {
            return min;
        }

        return value;
    }
}

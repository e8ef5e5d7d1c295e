/*
 * Delegate for a chunk merger that reconciles incoming mailbox folders with the folder rows stored
 * for one account. The account is read from the owning MergeFolders' params on every call.
 * buildQuery supplies all of that account's folders ordered by _id. removeTop and removeBottom
 * delete stored rows before or after a given folder, or every folder of the account when none is
 * given, and both add to the inherited removedCount. When the merge ends, onMergeFinished clears
 * the account's settings_synced flag if anything was added or removed.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Comparator;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.logic.content.DbMergerDelegate;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MailboxFolderIntegerDbMergerDelegate", logLevel = Level.I)
class MergeFoldersDelegate extends DbMergerDelegate<Long, MailBoxFolder, Integer> {

    private static final Log log = Log.getLog(MergeFoldersDelegate.class);
    private final Dao<MailboxProfile, String> accountDao;
    private MergeFolders mergeFolders;

    public MergeFoldersDelegate(MergeFolders mergeFolders, Dao<MailBoxFolder, Integer> dao, Dao<MailboxProfile, String> accountDao, Comparator<MailBoxFolder> comparator) {
        super(dao, comparator);
        this.mergeFolders = mergeFolders;
        this.accountDao = accountDao;
    }

    /**
     * Deletes every folder row whose account column matches; a SQLException is printed and 0 is
     * returned, so removedCount is not raised.
     */
    private int deleteForAccount() {
        try {
            return getDao().delete(getDao().queryForEq("account", mergeFolders.getParams().getAccount()));
        } catch (SQLException ignored) {
            ignored.printStackTrace();
        }
        return 0;
    }

    @Override
    public int removeTop(MailBoxFolder obj) {
        int deletedCount;
        try {
            if (obj == null) {
                deletedCount = deleteForAccount();
            } else {
                // le together with ne keeps only ids strictly below obj's id, so obj itself
                // survives; for obj id 5 this deletes ids 1 to 4 of this account.
                deletedCount = getDao().delete(getDao().queryBuilder().orderBy("_id", true).where()
                        .eq("account", mergeFolders.getParams().getAccount())
                        .and().le("_id", obj.getId())
                        .and().ne("_id", obj.getId())
                        .query());
            }
        } catch (SQLException ignored) {
            ignored.printStackTrace();
            deletedCount = 0;
        }

        log.d(deletedCount + " items removed before chunk");
        // removedCount builds up across removeTop and removeBottom calls and is read later in
        // onMergeFinished.
        removedCount += deletedCount;
        return deletedCount;
    }

    @Override
    public void onMergeFinished() {
        super.onMergeFinished();
        // Uses the inherited add and remove counters, so the account row is only touched when the
        // merge inserted or deleted a folder.
        if (addedCount != 0 || removedCount != 0) {
            try {
                UpdateBuilder<MailboxProfile, String> builder = accountDao.updateBuilder();
                // Sets settings_synced to false on the profile row whose _id is the account; a
                // failure is logged and not rethrown, so the merge result still stands.
                builder
                        .updateColumnValue("settings_synced", Boolean.FALSE)
                        .where().eq("_id", mergeFolders.getParams().getAccount());
                builder.update();
            } catch (SQLException e) {
                log.e("Strange things happen there", e);
            }
        }
    }

    @Override
    protected PreparedQuery<MailBoxFolder> buildQuery(QueryBuilder<MailBoxFolder, Integer> qb, MailBoxFolder min, MailBoxFolder max, List<MailBoxFolder> prefetched) throws SQLException {
        // min, max and prefetched are ignored, so the stored side of the merge is always the whole
        // folder list of the account.
        return qb.orderBy("_id", true).where().eq("account", mergeFolders.getParams().getAccount()).prepare();
    }

    @Override
    public int removeBottom(MailBoxFolder obj) {
        int deletedCount;
        try {
            if (obj == null) {
                deletedCount = deleteForAccount();
            } else {
                // Deletes rows with ids strictly above obj's id; for obj id 5 this removes 6 and
                // up, leaving 5 in place.
                deletedCount = getDao().delete(getDao().queryBuilder().orderBy("_id", true).where()
                        .eq("account", mergeFolders.getParams().getAccount())
                        .and().gt("_id", obj.getId())
                        .and().ne("_id", obj.getId())
                        .query());
            }
        } catch (SQLException ignored) {
            ignored.printStackTrace();
            deletedCount = 0;
        }
        log.d(deletedCount + " items removed after chunk");
        removedCount += deletedCount;
        return deletedCount;
    }

    @Override
    public void mapFrom(MailBoxFolder target, MailBoxFolder inDb) {
        MailBoxFolder.map(target, inDb);
    }

    @Override
    public ContentMerger.Range getRangeType() {
        return ContentMerger.Range.ENTITY;
    }
}

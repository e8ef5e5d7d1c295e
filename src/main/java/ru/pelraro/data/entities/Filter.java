/*
 * Maps a mail filter to an ORMLite table row that holds a string filter id, an owning account, the
 * conditions that match messages, and two actions: moving to a destination folder and marking as
 * read. Conditions are stored in their own table and are loaded eagerly with the filter through
 * the foreign collection. Static constants and getContentUri build content-provider types and
 * per-account URIs. compareTo orders filters by id, while UserComparator orders them by the stored
 * order index.
 */
package ru.pelraro.data.entities;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Objects;

import ru.pelraro.database.DatabaseConfig;

@DatabaseTable(tableName = Filter.TABLE_NAME)
public class Filter implements BaseColumns, Identifier<String>, RawId<Integer>, Comparable<Filter>, Serializable {

    public static final String TABLE_NAME = "filters_table";
    public static final String CONTENT_URI_PATH = "filters";
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd."
            + DatabaseConfig.getDatabaseName() + '.' + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd."
            + DatabaseConfig.getDatabaseName() + '.' + TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse("content://" + DatabaseConfig.getDatabaseName()
            + "/account");
    public static final String COL_NAME_ACCOUNT = "account";
    private static final String COL_NAME_FROM_LIST = "from";
    private static final String COL_NAME_DEST_FOLDER = "dest_folder";
    private static final String COL_NAME_MARK_READ = "mark_read";
    private static final String COL_NAME_IS_ENABLED = "is_enabled";
    private static final String COL_NAME_DEST_FOLDER_NAME = "dest_folder_name";
    private static final String ACCOUNT_INDEX = "filter_index";
    private static final long serialVersionUID = 660500031944774455L;
    private static final String COL_NAME_ORDER_INDEX = "order_index";
    /**
     * Row key generated by the database under column "id". It is distinct from mFilterId, which is
     * stored in the BaseColumns _id column.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int _id;
    @ForeignCollectionField(eager = true, columnName = COL_NAME_FROM_LIST)
    private Collection<FilterCondition> mConditions = new ArrayList<>();
    /**
     * Together with the filter id column this forms a unique pair, so one account can hold only
     * one row per filter id. The index named filter_index is built on this account column.
     */
    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true, indexName = ACCOUNT_INDEX)
    private String mAccountName;
    /**
     * Boxed so the column can be null, but getDestFolder unboxes it and throws
     * NullPointerException when it is unset.
     */
    @DatabaseField(columnName = COL_NAME_DEST_FOLDER)
    private Long mDestFolder;
    @DatabaseField(columnName = _ID, uniqueCombo = true)
    private String mFilterId;
    @DatabaseField(columnName = COL_NAME_MARK_READ)
    private boolean mMarkRead;
    @DatabaseField(columnName = COL_NAME_ORDER_INDEX)
    private int orderIndex;
    @DatabaseField(columnName = COL_NAME_IS_ENABLED)
    private boolean mEnabled;
    @DatabaseField(columnName = COL_NAME_DEST_FOLDER_NAME)
    private String mDestFolderName;

    public Filter(String accountName, String filterId, Long destFolderId, String destFolderName, boolean markRead, boolean isEnabled){
        mAccountName = accountName;
        mFilterId = filterId;
        mDestFolder = destFolderId;
        mMarkRead = markRead;
        mEnabled = isEnabled;
        mDestFolderName = destFolderName;
    }

    /**
     * ORMLite needs this no-argument constructor to create instances before it fills in the
     * fields.
     */
    public Filter() {
    }

    /**
     * Returns the first non-null argument, or an empty string when every argument is null or none
     * are given.
     */
    private static String anyNonNullString(final String... strings) {
        for (final String string : strings) {
            if (string != null) {
                return string;
            }
        }

        return "";
    }

    public static Uri getContentUri(final String account) {
        return Uri.withAppendedPath(CONTENT_URI, account + "/" + CONTENT_URI_PATH);
    }

    public String getAccountName() {
        return mAccountName;
    }

    @Override
    public int compareTo(final Filter o) {
        // Orders by filter id, so a null id on either side throws NullPointerException.
        return getId().compareTo(o.getId());
    }

    public Collection<FilterCondition> getConditions() {
        return mConditions;
    }

    public long getDestFolder() {
        return mDestFolder;
    }

    public String getDestFolderName() {
        return mDestFolderName;
    }

    public String getDestFolderName(final Context context) {
        // All three candidates are evaluated before one is chosen: the name looked up for the
        // stored folder id, then the stored name, then the name looked up for folder id 0.
        // getDestFolder runs first, so a null folder id throws before any fallback is reached.
        return anyNonNullString(MailBoxFolder.getName(context, getDestFolder()), getDestFolderName(), MailBoxFolder.getName(context, 0L));
    }

    @Override
    public Integer getGeneratedId() {
        return _id;
    }

    /**
     * Returns the same live collection as getConditions, not a copy.
     */
    public Collection<FilterCondition> getFrom() {
        return mConditions;
    }

    @Override
    public String getId() {
        return mFilterId;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    @Override
    public int hashCode() {
        // Hashes only the id and the conditions, a subset of the fields equals compares, so equal
        // filters always get equal hashes.
        return Objects.hash(mFilterId, mConditions);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isRead() {
        return mMarkRead;
    }

    @Override
    public void setGeneratedId(final Integer generatedId) {
        _id = generatedId;
    }

    public void setAccountName(final String accountName) {
        mAccountName = accountName;
    }

    /**
     * Keeps the given collection itself, so later changes the caller makes to it show through this
     * filter.
     */
    public void setConditions(final Collection<FilterCondition> conditions) {
        mConditions = conditions;
    }

    public void setDestFolder(final Long destFolder) {
        mDestFolder = destFolder;
    }

    public void setDestFolderName(final String mDestFolderName) {
        this.mDestFolderName = mDestFolderName;
    }

    public void setEnabled(final boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public void setId(final String filterId) {
        mFilterId = filterId;
    }

    public void setMarkRead(final boolean markRead) {
        mMarkRead = markRead;
    }

    /**
     * Two filters are equal when their ids, conditions and actions match, even when they belong to
     * different accounts; the filters' merge stores a filter whose actions changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Filter filter = (Filter) o;
        // The enabled flag, destination folder name and order index take no part in the
        // comparison. The folder ids compare as boxed Longs, so two nulls count as equal.
        return Objects.equals(mFilterId, filter.mFilterId) &&
                Objects.equals(mConditions, filter.mConditions) &&
                Objects.equals(mDestFolder, filter.mDestFolder) && mMarkRead == filter.mMarkRead;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    /**
     * Orders by the order index instead of the id. getOrderIndex boxes a primitive int, so its
     * value is never null.
     */
    public static class UserComparator implements Comparator<Filter>, Serializable {

        private static final long serialVersionUID = 2144162959913006978L;

        @Override
        public int compare(Filter lhs, Filter rhs) {
            return lhs.getOrderIndex().compareTo(rhs.getOrderIndex());
        }
    }

}

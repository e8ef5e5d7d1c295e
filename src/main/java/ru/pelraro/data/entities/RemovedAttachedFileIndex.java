/*
 * Stores one integer index as its own table row, linked by a foreign key column to a
 * SendMessagePersistParamsImpl row. ORMLite builds instances through the empty constructor and,
 * because foreignAutoRefresh is set, loads the linked row whenever this one is read. copy() goes
 * through the private copy constructor. Equality and hashing rest on the generated id and the
 * index, and never on the linked params.
 */
package ru.pelraro.data.entities;

import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.data.cache.Copyable;

@DatabaseTable(tableName = RemovedAttachedFileIndex.TABLE_NAME)
public class RemovedAttachedFileIndex implements BaseColumns, Identifier<Long>, Serializable, Copyable<RemovedAttachedFileIndex> {

    private static final String COL_NAME_INDEX = "index";

    public static final String TABLE_NAME = "removed_attached_file_indexes";
    public static final String SEND_PARAMS_ID = "send_params_id";
    /**
     * This name is given to the database index that ORMLite builds on the send_params_id column,
     * which speeds up lookups by the parent row.
     */
    public static final String SEND_PARAMS_ID_INDEX = "removed_attached_file_send_params_id_index";

    @DatabaseField(columnName = "id", generatedId = true)
    private long _id;

    @DatabaseField(columnName = COL_NAME_INDEX)
    private int mIndex;

    /**
     * The column holds only the linked row's id. foreignAutoRefresh makes ORMLite query that row
     * again each time this entity is loaded.
     */
    @DatabaseField(columnName = SEND_PARAMS_ID, foreign = true, foreignAutoRefresh = true, indexName = RemovedAttachedFileIndex.SEND_PARAMS_ID_INDEX)
    private SendMessagePersistParamsImpl mSendMessagePersistParams;

    //ORM needs this ctor
    @SuppressWarnings("unused")
    public RemovedAttachedFileIndex() {
    }

    public RemovedAttachedFileIndex(int index) {
        mIndex = index;
    }

    /**
     * Copies the id and the index only, so mSendMessagePersistParams stays null in the copy.
     */
    private RemovedAttachedFileIndex(RemovedAttachedFileIndex removedAttachedFileIndex) {
        _id = removedAttachedFileIndex._id;
        mIndex = removedAttachedFileIndex.mIndex;
    }

    @Override
    public RemovedAttachedFileIndex copy() {
        return new RemovedAttachedFileIndex(this);
    }

    @Override
    public Long getId() {
        return _id;
    }

    @Override
    public void setId(Long id) {
        _id = id;
    }

    public int getIndex() {
        return mIndex;
    }

    public SendMessagePersistParamsImpl getSendMessagePersistParams() {
        return mSendMessagePersistParams;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setSendMessagePersistParams(SendMessagePersistParamsImpl sendMessagePersistParams) {
        mSendMessagePersistParams = sendMessagePersistParams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RemovedAttachedFileIndex that = (RemovedAttachedFileIndex) o;

        return _id == that._id && mIndex == that.mIndex;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its two halves. For example, _id 5 gives 5,
        // and with index 2 the result is 31*5+2 = 157.
        int result = (int) (_id ^ (_id >>> 32));
        result = 31 * result + mIndex;
        return result;
    }
}

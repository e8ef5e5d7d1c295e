/*
 * Database row and parcelable value for one push filter toggle, stored in the filter_action table
 * through ORMLite field annotations. It records which item changed, whether a group or an item was
 * clicked, and the state before the click. The database generates the id; instances built in code
 * carry -1 until setGeneratedId assigns the stored id.
 */
package ru.pelraro.logic.pushfilters;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.data.entities.RawId;

@SuppressWarnings("UnusedDeclaration")
@DatabaseTable(tableName = PushFilterActionEntity.TABLE_NAME)
public class PushFilterActionEntity implements BaseColumns, RawId<Long>, PushFilterAction, Parcelable, Serializable {

    private static final long serialVersionUID = 2084797404482491723L;

    public static final String TABLE_NAME = "filter_action";
    public static final String COL_NAME_ITEM_ID = "item_id";
    public static final String COL_NAME_ACTION_TYPE = "action_type";
    public static final String COL_NAME_PREVIOUS_STATE = "previous_state";
    public static final String ID_INDEX = "push_filter_action_index";

    @DatabaseField(columnName = _ID, generatedId = true, uniqueCombo = true)
    private long mId;

    @DatabaseField(columnName = COL_NAME_ITEM_ID, indexName = ID_INDEX)
    private long mItemId;

    @DatabaseField(columnName = COL_NAME_ACTION_TYPE)
    private Type mType;

    @DatabaseField(columnName = COL_NAME_PREVIOUS_STATE)
    private boolean mPreviousState;

    public static final Creator<PushFilterActionEntity> CREATOR = new Creator<PushFilterActionEntity>() {
        @Override
        public PushFilterActionEntity createFromParcel(Parcel in) {
            return new PushFilterActionEntity(in);
        }

        @Override
        public PushFilterActionEntity[] newArray(int size) {
            return new PushFilterActionEntity[size];
        }
    };

    /**
     * No-argument constructor needed by ORMLite; it defaults to an unsaved item click on item -1
     * with the previous state off.
     */
    public PushFilterActionEntity() {
        this(-1L, -1L, Type.ITEM_CLICK, false);
    }

    /**
     * Full constructor; the three-argument one delegates here with id -1 for rows not yet stored.
     */
    public PushFilterActionEntity(long id, long itemId, Type type, boolean previousState) {
        mId = id;
        mItemId = itemId;
        mType = type;
        mPreviousState = previousState;
    }

    @Override
    public Long getGeneratedId() {
        return mId;
    }

    @Override
    public void setGeneratedId(Long generatedId) {
        mId = generatedId;
    }

    public PushFilterActionEntity(long itemId, Type type, boolean previousState) {
        this(-1L, itemId, type, previousState);
    }

    /**
     * Reads in the order writeToParcel writes: id, item id, type ordinal or -1 for null, then the
     * state as a byte where any non-zero value means true.
     */
    protected PushFilterActionEntity(Parcel in) {
        mId = in.readLong();
        mItemId = in.readLong();
        int tmpMType = in.readInt();
        mType = tmpMType == -1 ? null : Type.values()[tmpMType];
        mPreviousState = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mItemId);
        dest.writeInt(mType == null ? -1 : mType.ordinal());
        dest.writeByte(mPreviousState ? (byte)1 : (byte)0);
    }

    /**
     * Equality ignores the generated id, so an action compares equal to its saved copy and to any
     * other action with the same item, type and previous state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushFilterActionEntity that = (PushFilterActionEntity) o;

        if (mItemId != that.mItemId) return false;
        if (mPreviousState != that.mPreviousState) return false;
        return mType == that.mType;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit item id into an int by XORing its halves, so item id 5 gives 5; mType
        // is dereferenced, so it must be non-null here.
        int result = (int) (mItemId ^ (mItemId >>> 32));
        result = 31 * result + mType.hashCode();
        result = 31 * result + (mPreviousState ? 1 : 0);
        return result;
    }

    @Override
    public long getItemId() {
        return mItemId;
    }

    @Override
    public boolean getPreviousState() {
        return mPreviousState;
    }

    @Override
    public Type getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "filterAction "
                + "[ id = " + mId
                + ", itemId = " + mItemId
                + ", actionType = " + mType
                + ", previousState = " + mPreviousState + "]";
    }
}

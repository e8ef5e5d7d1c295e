/*
 * Stores a group-wide push filter as an ORMLite row: one on/off state for each filter type.
 * Because the type column is unique, each type has at most one row. The class offers the
 * PushFilter getters, has no title, and passes through Parcel with the same ordinal scheme the
 * item entity uses. Equality rests only on type and state, never on the generated row id.
 */
package ru.pelraro.logic.pushfilters;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.data.entities.RawId;

@DatabaseTable(tableName = PushGroupFilterEntity.TABLE_NAME)
public class PushGroupFilterEntity implements BaseColumns, RawId<Long>, PushFilter, Serializable {

    public static final String TABLE_NAME = "push_filter_group";

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.push_filter_group";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.fly.app.mail.content.push_filter_group";

    public static final String COL_NAME_ITEM_TYPE = "item_type";
    public static final String COL_NAME_STATE = "state";

    public static final Uri CONTENT_URI = Uri.parse("content://com.fly.app.mail.content");

    private static final long serialVersionUID = -7301280405338696448L;

    @DatabaseField(columnName = _ID, generatedId = true)
    private long mId;

    /**
     * Because this column is unique, inserting a second row for a type that is already stored
     * fails instead of adding a duplicate.
     */
    @DatabaseField(columnName = COL_NAME_ITEM_TYPE, unique = true)
    private Type mItemType;

    @DatabaseField(columnName = COL_NAME_STATE)
    private boolean mState;

    /**
     * No-argument constructor for ORMLite; the defaults are the FOLDER type turned off, with row
     * id -1.
     */
    public PushGroupFilterEntity() {
        this(-1, Type.FOLDER, false);
    }

    public PushGroupFilterEntity(Type itemType, boolean state) {
        this(-1, itemType, state);
    }

    public PushGroupFilterEntity(long id, Type itemType, boolean state) {
        mId = id;
        mItemType = itemType;
        mState = state;
    }

    @Override
    public Type getFilterType() {
        return mItemType;
    }

    @Override
    public boolean getState() {
        return mState;
    }

    /**
     * Groups carry no title, so this always returns null.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Long getGeneratedId() {
        return mId;
    }

    @Override
    public Long getId() {
        return getGeneratedId();
    }

    @Override
    public void setGeneratedId(Long id) {
        mId = id;
    }

    /**
     * A non-Long id throws ClassCastException, and a null id fails on unboxing.
     */
    @Override
    public void setId(Comparable id) {
        setGeneratedId((Long) id);
    }

    @Override
    public String toString() {
        return "filterGroup [ id = " + mId + ", itemType = " + mItemType + ", state = " + mState + "]";
    }

    /**
     * Only type and state are compared, so two rows with the same type and state are equal
     * whatever their row ids.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushGroupFilterEntity that = (PushGroupFilterEntity) o;

        if (mState != that.mState) return false;
        return mItemType == that.mItemType;
    }

    @Override
    public int hashCode() {
        int result = mItemType.hashCode();
        result = 31 * result + (mState ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: row id, then the type ordinal or -1
        // for null, then the state as a byte.
        dest.writeLong(this.mId);
        dest.writeInt(this.mItemType == null ? -1 : this.mItemType.ordinal());
        dest.writeByte(this.mState ? (byte) 1 : (byte) 0);
    }

    protected PushGroupFilterEntity(Parcel in) {
        this.mId = in.readLong();
        int tmpMItemType = in.readInt();
        // A value of -1 means null; any other value indexes Type.values(), which must be in the
        // writer's enum order.
        this.mItemType = tmpMItemType == -1 ? null : Type.values()[tmpMItemType];
        this.mState = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PushGroupFilterEntity> CREATOR = new Parcelable.Creator<PushGroupFilterEntity>() {
        @Override
        public PushGroupFilterEntity createFromParcel(Parcel source) {
            return new PushGroupFilterEntity(source);
        }

        @Override
        public PushGroupFilterEntity[] newArray(int size) {
            return new PushGroupFilterEntity[size];
        }
    };
}

/*
 * Stores one per-item push filter as an ORMLite table row holding an item id, account, filter
 * type, on/off state and optional title. The item id, account and type together form the row's
 * unique key. The object passes between components through Parcel: writeToParcel writes fields in
 * a fixed order that the protected Parcel constructor reads back. Values are read through the
 * PushFilterItem getters. The database row id is kept apart from the item id; it is set through
 * setGeneratedId or setId and is left out of equals, hashCode and the copy constructor.
 */
package ru.pelraro.logic.pushfilters;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.pelraro.data.entities.RawId;

/**
 * ORMLite maps the annotated fields to this table. Because the three uniqueCombo columns form one
 * key, a second row with the same item id, account and type is rejected, while rows that differ in
 * any one of them can coexist.
 */
@DatabaseTable(tableName = PushFilterEntity.TABLE_NAME)
public class PushFilterEntity implements BaseColumns, RawId<Long>, PushFilterItem {

    public static final String TABLE_NAME = "push_filter_item";
    public static final String ACCOUNT_INDEX = "push_filter_index";

    /**
     * Directory and single-item MIME types for this table; PushFilterObserver hands both to its
     * superclass.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.push_filter_item";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.fly.app.mail.content.push_filter_item";

    public static final String COL_NAME_ITEM_TYPE = "item_type";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_STATE = "state";
    public static final String COL_NAME_TITLE = "title";

    public static final Uri CONTENT_URI = Uri.parse("content://com.fly.app.mail.content");

    private static final long serialVersionUID = 1555694650847932266L;

    /**
     * Filled by the database on insert; an object built by any public constructor holds 0 until
     * setGeneratedId is called.
     */
    @DatabaseField(columnName = _ID, generatedId = true)
    private long _id;

    @DatabaseField(columnName = "id", uniqueCombo = true)
    private long mItemId;

    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true, indexName = ACCOUNT_INDEX)
    private String mAccountName;

    @DatabaseField(columnName = COL_NAME_ITEM_TYPE, uniqueCombo = true)
    private Type mType;

    @DatabaseField(columnName = COL_NAME_STATE)
    private boolean mState;

    @DatabaseField(columnName = COL_NAME_TITLE)
    private String mFilterTitle;

    /**
     * No-argument constructor for ORMLite, which creates the object before filling its fields from
     * a row; the defaults are item id -1, SERVICE type, state on, and no account or title.
     */
    public PushFilterEntity() {
        this(-1, Type.SERVICE);
    }

    /**
     * Constructors that take no state argument turn the filter on.
     */
    public PushFilterEntity(long itemId, Type type) {
        this(itemId, type, null, true, null);
    }

    public PushFilterEntity(long itemId, Type type, String accountName, String title) {
        this(itemId, type, accountName, true, title);
    }

    public PushFilterEntity(long id, Type type, String account, boolean state) {
        this(id, type, account, state, null);
    }

    public PushFilterEntity(long id, Type type, String account, boolean state, String title) {
        mItemId = id;
        mType = type;
        mAccountName = account;
        mState = state;
        mFilterTitle = title;
    }

    /**
     * Copies every column except the row id, so the copy has row id 0 yet still equals the source.
     */
    public PushFilterEntity(PushFilterEntity item) {
        this(item.mItemId, item.mType, item.mAccountName, item.mState, item.mFilterTitle);
    }

    @Override
    public String getAccount() {
        return mAccountName;
    }

    @Override
    public Type getFilterType() {
        return mType;
    }

    @Override
    public Long getItemId() {
        return mItemId;
    }

    @Override
    public boolean getState() {
        return mState;
    }

    @Override
    public String getTitle() {
        return mFilterTitle;
    }

    @Override
    public Long getGeneratedId() {
        return _id;
    }

    @Override
    public Long getId() {
        return getGeneratedId();
    }

    /**
     * The cast needs a Long: any other Comparable throws ClassCastException, and a null Long fails
     * on unboxing in setGeneratedId.
     */
    @Override
    public void setId(Comparable id) {
        setGeneratedId((Long) id);
    }

    @Override
    public void setGeneratedId(Long id) {
        _id = id;
    }

    public void setState(boolean state) {
        mState = state;
    }

    @Override
    public String toString() {
        return "filter [ id = " + _id + ", itemId = " + mItemId + ", account = " + mAccountName + ", "
                + "filterType = " + mType + ", state = " + mState + ", title = " + mFilterTitle + "]";
    }

    /**
     * The row id plays no part here, so a stored row and an unsaved copy with the same values
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushFilterEntity that = (PushFilterEntity) o;

        if (mItemId != that.mItemId) return false;
        if (mState != that.mState) return false;
        if (mAccountName != null ? !mAccountName.equals(that.mAccountName) : that.mAccountName != null)
            return false;
        if (mType != that.mType) return false;
        return mFilterTitle != null ? mFilterTitle.equals(that.mFilterTitle) : that.mFilterTitle == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit item id into 32 bits by XOR of its two halves, then mixes in the other
        // fields that equals compares, using the multiplier 31.
        int result = (int) (mItemId ^ (mItemId >>> 32));
        result = 31 * result + (mAccountName != null ? mAccountName.hashCode() : 0);
        result = 31 * result + mType.hashCode();
        result = 31 * result + (mState ? 1 : 0);
        result = 31 * result + (mFilterTitle != null ? mFilterTitle.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor exactly: the type goes as its
        // enum ordinal, or -1 when null, and the state as one byte.
        dest.writeLong(this._id);
        dest.writeLong(this.mItemId);
        dest.writeString(this.mAccountName);
        dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
        dest.writeByte(this.mState ? (byte) 1 : (byte) 0);
        dest.writeString(this.mFilterTitle);
    }

    protected PushFilterEntity(Parcel in) {
        this._id = in.readLong();
        this.mItemId = in.readLong();
        this.mAccountName = in.readString();
        int tmpMType = in.readInt();
        // A value of -1 restores a null type; any other value indexes Type.values(), so writer and
        // reader must share the same enum order.
        this.mType = tmpMType == -1 ? null : Type.values()[tmpMType];
        this.mState = in.readByte() != 0;
        this.mFilterTitle = in.readString();
    }

    /**
     * Parcelable looks for this static CREATOR field to rebuild entities through the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<PushFilterEntity> CREATOR = new Parcelable.Creator<PushFilterEntity>() {
        @Override
        public PushFilterEntity createFromParcel(Parcel source) {
            return new PushFilterEntity(source);
        }

        @Override
        public PushFilterEntity[] newArray(int size) {
            return new PushFilterEntity[size];
        }
    };
}

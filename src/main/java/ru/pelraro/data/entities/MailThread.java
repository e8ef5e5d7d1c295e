/*
 * Stores a mail conversation thread as an ORMLite row whose string id and account name form a
 * unique pair. Each thread has two eagerly loaded child collections, per-folder representations
 * and order items, along with counters, dates, order links, a statement-status meta string and a
 * smart-reply property. As a Parcelable, writeToParcel and the parcel constructor must keep
 * exactly the same field order. Children are written with their parcel-parent flag turned off and
 * are re-linked to the thread when read back. One child of each collection can be left out of the
 * next parcel write by registering it through setSkipReprIndexParcel or
 * setSkipOrderItemIndexParcel, and each registration is cleared after that single write.
 */
package ru.pelraro.data.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

import ru.pelraro.data.dao.UpdatableObjectsDao;
import ru.pelraro.logic.content.DateGroupingInfo;
import ru.pelraro.logic.content.EntityMapper;
import ru.pelraro.logic.content.MailItemUtilKt;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailListItemVisitor;
import ru.pelraro.logic.content.MailPriority;

/**
 * Rows go into TABLE_NAME through UpdatableObjectsDao; _id is the generated numeric key, while mId
 * plus accountName form the unique combination.
 */
@DatabaseTable(tableName = MailThread.TABLE_NAME, daoClass = UpdatableObjectsDao.class)
public class MailThread implements BaseColumns, MailListItem<String>, Comparable<MailThread>, Parcelable,
        Serializable, EntityMapper<MailThread> {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -3185802076434225430L;
    public static final String TABLE_NAME = "mail_thread";
    private static final String CONTENT_URI_PATH = "mail_thread";
    /**
     * MIME types follow the Android content-provider convention: the "dir" type for a list of
     * threads and the "item" type for a single thread.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_thread";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_thread";

    public static final String COL_NAME_HAS_SMART_REPLY = "with_smart_reply";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_REPRESENTATIONS = "mail_thread_representations";
    public static final String COL_NAME_LENGTH = "length";
    public static final String COL_NAME_LAST_MODIFIED = "mail_thread_last_modified";
    public static final String COL_NAME_PRIORITY = "priority";
    public static final String COL_NAME_SNOOZE_DATE = "snooze_date";
    public static final String COL_NAME_DELIVERY_DATE = "delivery_date";
    public static final String COL_NAME_ORDER_URL = "order_url";
    public static final String COL_NAME_ORDER_SHOP_URL = "order_shop_url";
    public static final String COL_NAME_ORDER_ITEM = "order_item";
    public static final String COL_NAME_META_STATEMENT_STATUSES = "meta_statement_statuses";


    public static final String ID_INDEX = "mail_thread_id_index";

    /**
     * Generated integer key, stored in a column named "id"; the column named "_id" holds the
     * string id below.
     */
    @DatabaseField(columnName = "id", generatedId = true, indexName = ID_INDEX)
    int _id;

    /**
     * Because uniqueness combines this with the account column, the same string id may exist once
     * per account.
     */
    @DatabaseField(columnName = "_id", uniqueCombo = true, dataType = DataType.STRING)
    private String mId;

    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true)
    private String accountName;

    /**
     * May be null; the parcel code writes a presence byte before the name, and the name is read
     * back with valueOf.
     */
    @DatabaseField(columnName = COL_NAME_PRIORITY, dataType = DataType.ENUM_STRING)
    private MailPriority mPriority;

    /**
     * Stored count in the "length" column; getActualMessagesCount computes a separate figure from
     * the representations.
     */
    @DatabaseField(columnName = COL_NAME_LENGTH)
    private int mMessagesCount;

    @DatabaseField(columnName = COL_NAME_SNOOZE_DATE)
    private long mSnoozeDate;

    @DatabaseField(columnName = COL_NAME_DELIVERY_DATE)
    private long mDeliveryDate;

    @DatabaseField(columnName = COL_NAME_ORDER_URL)
    @Nullable
    private String mOrderUrl;

    @DatabaseField(columnName = COL_NAME_ORDER_SHOP_URL)
    @Nullable
    private String mOrderShopUrl;

    /**
     * The column is never null and defaults to "[]"; setStatementStatusesMeta ignores empty meta,
     * so a stored value is kept until a non-empty one replaces it.
     */
    @DatabaseField(columnName = COL_NAME_META_STATEMENT_STATUSES, canBeNull = false)
    @NonNull
    private String mStatementStatusesMeta = "[]";

    /**
     * Loaded eagerly with the thread; the empty default lets a thread that was never loaded from
     * the database be iterated without a null check.
     */
    @ForeignCollectionField(columnName = COL_NAME_REPRESENTATIONS, eager = true)
    @NonNull
    private Collection<MailThreadRepresentation> mMailThreadRepresentations = new HashSet<>();

    /**
     * Defaults to UNDEFINED; hasSmartReply reports true only for SET.
     */
    @DatabaseField(columnName = COL_NAME_HAS_SMART_REPLY, dataType = DataType.ENUM_STRING)
    private Property mHasSmartReply = Property.UNDEFINED;

    @ForeignCollectionField(columnName = COL_NAME_ORDER_ITEM, eager = true)
    @NonNull
    private Collection<OrderItemImpl> mOrderItems = new HashSet<>();

    /**
     * Starts at 1, and resetLastModified returns it to 1; equals compares it but hashCode does not
     * use it.
     */
    @DatabaseField(columnName = COL_NAME_LAST_MODIFIED)
    private long mLastModified = 1l;

    /**
     * Neither a database column nor written to the parcel, so it is lost on reload or after a
     * parcel round-trip.
     */
    @Nullable
    private DateGroupingInfo mGroupingInfo;

    public MailThread() {
    }

    /**
     * -1 means nothing is skipped; writeToParcel consumes a non-negative index and resets it to
     * -1.
     */
    private int mSkipReprIndexParcel = -1;
    private int mSkipOrderItemIndexParcel = -1;

    @NonNull
    public static Uri getContentUri(String login, Integer threadId) {
        return Uri.parse("content://com.fly.app.mail.content/account").buildUpon().appendEncodedPath(login).appendEncodedPath(CONTENT_URI_PATH).appendEncodedPath(threadId.toString()).build();
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public void setId(String id) {
        mId = id;
    }

    @Override
    public <T> T acceptVisitor(MailListItemVisitor<T> visitor) {
        return visitor.visitThread(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getActualMessagesCount() {
        // Sums counts only for folders where MailBoxFolder.isThreadEnabled holds; for example,
        // representations with 3 and 2 messages where only the first folder is enabled give 3.
        int actualCount = 0;
        for (MailThreadRepresentation representation : mMailThreadRepresentations) {
            if (MailBoxFolder.isThreadEnabled(representation.getFolderId())) {
                actualCount += representation.getMessagesCount();
            }
        }
        return actualCount;
    }

    @Override
    public Integer getGeneratedId() {
        return _id;
    }

    @Override
    public void setGeneratedId(Integer id) {
        this._id = id;
    }

    public long getDeliveryDate() {
        return mDeliveryDate;
    }

    public long getLastModified() {
        return mLastModified;
    }

    public Collection<MailThreadRepresentation> getMailThreadRepresentations() {
        return mMailThreadRepresentations;
    }

    public MailThreadRepresentation getRepresentationByFolder(long folderId) {
        // Returns the first match in the collection's iteration order, or null when the thread has
        // no representation in that folder.
        for (MailThreadRepresentation representation : mMailThreadRepresentations) {
            if (representation.getFolderId() == folderId) {
                return representation;
            }
        }
        return null;
    }

    public MailThreadRepresentation getRepresentationByFolder(MailBoxFolder folder) {
        // folder must be non-null because its id is read directly.
        return getRepresentationByFolder(folder.getId());
    }

    public int getMessagesCount() {
        return mMessagesCount;
    }

    @NonNull
    public List<OrderItemImpl> getOrderItems() {
        // Returns a fresh list, so adding or removing entries does not change the thread, though
        // the items themselves are shared; order follows the collection's iteration order.
        return new ArrayList<>(mOrderItems);
    }

    @Nullable
    public String getOrderShopUrl() {
        return mOrderShopUrl;
    }

    @Nullable
    public String getOrderUrl() {
        return mOrderUrl;
    }

    public String getLastMessageId(long selectedFolder) {

        for (MailThreadRepresentation representation : mMailThreadRepresentations) {
            if (representation.getFolderId() == selectedFolder) {
                return representation.getLastMessageId();
            }
        }
        // An empty string, not null, signals that the thread has no representation in the selected
        // folder.
        return "";
    }

    public MailPriority getPriority() {
        return mPriority;
    }

    public Property getSmartReplyProperty() {
        return mHasSmartReply;
    }

    public long getSnoozeDate() {
        return mSnoozeDate;
    }

    @NonNull
    public String getStatementStatusesMeta() {
        return mStatementStatusesMeta;
    }

    public boolean hasSmartReply() {
        return mHasSmartReply == Property.SET;
    }

    public void resetLastModified() {
        // 1 is also the field's initial value, so this restores a never-modified state.
        setLastModified(1l);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setDeliveryDate(long deliveryDate) {
        mDeliveryDate = deliveryDate;
    }

    public void setHasSmartReply(Property hasSmartReply) {
        this.mHasSmartReply = hasSmartReply;
    }

    public void setLastModified(long lastModified) {
        mLastModified = lastModified;
    }

    public void setMailThreadRepresentations(Collection<MailThreadRepresentation> mailThreadRepresentations) {
        // Stores the caller's collection itself; later changes made through either reference
        // affect both.
        this.mMailThreadRepresentations = mailThreadRepresentations;
    }

    public void setMessagesCount(int messagesCount) {
        this.mMessagesCount = messagesCount;
    }

    public void setOrderItems(@NonNull Collection<OrderItemImpl> orderItems) {
        mOrderItems = orderItems;
    }

    public void setOrderShopUrl(@Nullable String orderShopUrl) {
        mOrderShopUrl = orderShopUrl;
    }

    public void setOrderUrl(@Nullable String orderUrl) {
        mOrderUrl = orderUrl;
    }

    public void setPriority(MailPriority priority) {
        this.mPriority = priority;
    }

    public void setSkipOrderItemIndexParcel(OrderItemImpl itemImpl) {
        // Records the identity position in the current iteration order; call it just before
        // writeToParcel, because that method skips by position in a fresh copy, and changing the
        // set in between could skip a different element. An instance that is not found gives -1
        // and nothing is skipped.
        mSkipOrderItemIndexParcel = indexOf(mOrderItems, itemImpl);
    }

    public void setSkipReprIndexParcel(MailThreadRepresentation repr) {
        mSkipReprIndexParcel = indexOf(mMailThreadRepresentations, repr);
    }

    // Position of the exact instance (identity comparison), or -1
    private static <T> int indexOf(Collection<T> set, T val) {
        int index = 0;
        for (T it : set) {
            if (it == val) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    public void setSnoozeDate(long snoozeDate) {
        this.mSnoozeDate = snoozeDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MailThread)) {
            return false;
        }

        MailThread that = (MailThread) o;
        // Compares mId and accountName with direct equals calls, so both must be non-null on this
        // thread. Both collections are compared by element counts regardless of order
        // (CollectionUtils.isEqualCollection), so a HashSet and a list holding the same items
        // count as equal.
        return !(!mId.equals(that.mId) ||
                this.mLastModified != that.mLastModified ||
                !this.accountName.equals(that.accountName) ||
                !Objects.equals(this.mPriority, that.mPriority) ||
                this.mMessagesCount != that.mMessagesCount ||
                this.mSnoozeDate != that.mSnoozeDate ||
                this.mHasSmartReply != that.mHasSmartReply ||
                !CollectionUtils.isEqualCollection(mMailThreadRepresentations, that.mMailThreadRepresentations) ||
                !CollectionUtils.isEqualCollection(mOrderItems, that.mOrderItems) ||
                !Objects.equals(mOrderUrl, that.mOrderUrl) ||
                !Objects.equals(mOrderShopUrl, that.mOrderShopUrl) ||
                !Objects.equals(mStatementStatusesMeta, that.mStatementStatusesMeta) ||
                !Objects.equals(mDeliveryDate, that.mDeliveryDate));

    }

    @Override
    public int hashCode() {
        // Uses a subset of the fields that equals compares, leaving out mLastModified and
        // mPriority, so equal threads still get equal hashes; the collections' own hashCode is
        // used, and for a HashSet that does not depend on order.
        int hash = mId.hashCode();
        hash = 31 * hash + Objects.hashCode(accountName);
        hash = 31 * hash + mMessagesCount;
        hash = 31 * hash + Objects.hashCode(mMailThreadRepresentations);
        hash = 31 * hash + Objects.hashCode(mSnoozeDate);
        hash = 31 * hash + Objects.hashCode(mHasSmartReply);
        hash = 31 * hash + Objects.hashCode(mDeliveryDate);
        hash = 31 * hash + Objects.hashCode(mOrderUrl);
        hash = 31 * hash + Objects.hashCode(mOrderShopUrl);
        hash = 31 * hash + Objects.hashCode(mOrderItems);
        hash = 31 * hash + Objects.hashCode(mStatementStatusesMeta);
        return hash;
    }

    public boolean isFlagged() {
        // True when any representation outside an outlaw folder has at least one flagged message;
        // flags in outlaw folders alone give false.
        for (MailThreadRepresentation representationByFolder : getMailThreadRepresentations()) {
            if (!representationByFolder.isOutlawFolder() && representationByFolder.getFlaggedCount() > 0) {
                return true;
            }
        }
        return false;
    }

    public void setStatementStatusesMeta(@NonNull String data) {
        // Empty meta, as decided by MailItemUtilKt.isMetaEmpty, is dropped so the previous value
        // stays.
        if (MailItemUtilKt.isMetaEmpty(data)) {
            return;
        }
        mStatementStatusesMeta = data;
    }

    @Override
    public String toString() {
        // Prints only some fields; each representation is tagged with System.identityHashCode so
        // distinct instances with equal data can be told apart.
        final StringBuilder sb = new StringBuilder("MailThread{");
        sb.append("_id=").append(_id);
        sb.append(", mId='").append(mId).append('\'');
        sb.append(", accountName='").append(accountName).append('\'');
        sb.append(", mPriority=").append(mPriority);
        sb.append(", mMessagesCount=").append(mMessagesCount);
        sb.append(", mSnoozeDate=").append(mSnoozeDate);

        final StringBuffer stringBuffer = new StringBuffer("{");
        for (MailThreadRepresentation representation : mMailThreadRepresentations) {
            stringBuffer.append("{");
            stringBuffer.append("instance=@").append(System.identityHashCode(representation));
            stringBuffer.append(", folderId=").append(representation.getFolderId());
            stringBuffer.append(", lastMessageId=").append(representation.getLastMessageId());
            stringBuffer.append("}");
        }
        stringBuffer.append("}");
        sb.append(", mMailThreadRepresentations=").append(stringBuffer.toString());
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here must match a read, in the same position, in the parcel constructor;
        // inserting a field in only one place shifts every later value.
        dest.writeInt(_id);
        dest.writeString(mId);
        dest.writeString(accountName);
        // Writes 1 followed by the enum name when a priority is set, and 0 with no name when it is
        // null.
        dest.writeByte((byte) (mPriority == null ? 0 : 1));
        if (mPriority != null) {
            dest.writeString(mPriority.toString());
        }

        dest.writeInt(mMessagesCount);
        dest.writeLong(mLastModified);
        // Both skip indices are written before the child writers consume and reset them; the
        // reader discards them.
        dest.writeInt(mSkipReprIndexParcel);
        dest.writeInt(mSkipOrderItemIndexParcel);
        dest.writeLong(mSnoozeDate);
        dest.writeSerializable(mHasSmartReply);
        dest.writeLong(mDeliveryDate);
        dest.writeString(mOrderUrl);
        dest.writeString(mOrderShopUrl);
        dest.writeString(mStatementStatusesMeta);
        writeRepresToParcel(dest, flags);
        writeItemsToParcel(dest, flags);
    }

    @Override
    public int compareTo(MailThread anotherThread) {
        // Compares string ids in reverse, so threads sort by descending id as text: "b" comes
        // before "a", and "9" before "10".
        return anotherThread.getId().compareTo(this.getId());
    }

    public static final Creator<MailThread> CREATOR = new Creator<MailThread>() {
        @Override
        public MailThread createFromParcel(Parcel parcel) {
            return new MailThread(parcel);
        }

        @Override
        public MailThread[] newArray(int size) {
            return new MailThread[size];
        }
    };

    /**
     * Used by CREATOR; mGroupingInfo and the skip indices keep their defaults because they are not
     * restored.
     */
    MailThread(Parcel parcel) {
        _id = parcel.readInt();
        mId = parcel.readString();
        accountName = parcel.readString();
        boolean hasPriority = parcel.readByte() == 1;
        if (hasPriority) {
            this.mPriority = MailPriority.valueOf(parcel.readString());
        }

        mMessagesCount = parcel.readInt();
        mLastModified = parcel.readLong();
        // The two skip indices are read and thrown away only to keep the following fields aligned.
        parcel.readInt();
        parcel.readInt();
        mSnoozeDate = parcel.readLong();
        mHasSmartReply = (Property) parcel.readSerializable();
        mDeliveryDate = parcel.readLong();
        mOrderUrl = parcel.readString();
        mOrderShopUrl = parcel.readString();
        mStatementStatusesMeta = parcel.readString();
        readRepresFromParcel(parcel);
        readOrderItemsFromParcel(parcel);
    }

    public MailThread(MailThread other) {
        // The copy shares the representations collection with other, gets a new set holding the
        // same order items, and does not copy grouping info or skip indices.
        mapFrom(other, this);
    }

    @Override
    public void mapFrom(MailThread sourceEntity, MailThread destEntity) {
        destEntity._id = sourceEntity.getGeneratedId();
        destEntity.mId = sourceEntity.getId();
        destEntity.accountName = sourceEntity.getAccountName();
        destEntity.mPriority = sourceEntity.getPriority();
        destEntity.mMessagesCount = sourceEntity.getMessagesCount();
        destEntity.mLastModified = sourceEntity.getLastModified();
        destEntity.mMailThreadRepresentations = sourceEntity.getMailThreadRepresentations();
        destEntity.mSnoozeDate = sourceEntity.getSnoozeDate();
        destEntity.mHasSmartReply = sourceEntity.getSmartReplyProperty();
        destEntity.mDeliveryDate = sourceEntity.getDeliveryDate();
        destEntity.mOrderUrl = sourceEntity.getOrderUrl();
        destEntity.mOrderShopUrl = sourceEntity.getOrderShopUrl();
        destEntity.mOrderItems = new HashSet<>(sourceEntity.getOrderItems());
        destEntity.mStatementStatusesMeta = sourceEntity.getStatementStatusesMeta();
    }

    private void readRepresFromParcel(Parcel parcel) {
        // Replaces any existing set; the count written by writeRepresToParcel tells how many
        // children follow.
        mMailThreadRepresentations = new HashSet<>();
        final int size = parcel.readInt();
        for (int i = 0; i < size; ++i) {
            final MailThreadRepresentation readThread = parcel.readParcelable(MailThreadRepresentation.class.getClassLoader());
            // The child is written without its parent, so each representation read back is linked
            // to this thread here.
            readThread.setMailThread(this);
            mMailThreadRepresentations.add(readThread);
        }
    }

    private void readOrderItemsFromParcel(Parcel parcel) {
        mOrderItems = new HashSet<>();
        final int size = parcel.readInt();
        for (int i = 0; i < size; ++i) {
            final OrderItemImpl readItem = parcel.readParcelable(OrderItemImpl.class.getClassLoader());
            readItem.setMailThread(this);
            mOrderItems.add(readItem);
        }
    }

    private void writeRepresToParcel(Parcel parcel, int flags) {
        // Works on a list copy so one element can be dropped by position without touching the
        // thread's set; resetting the index limits the skip to this one write.
        final List<MailThreadRepresentation> copy = new ArrayList<>(mMailThreadRepresentations);
        if (mSkipReprIndexParcel >= 0) {
            copy.remove(mSkipReprIndexParcel);
            mSkipReprIndexParcel = -1;
        }
        parcel.writeInt(copy.size());
        for (MailThreadRepresentation representation : copy) {
            // The parcel-parent flag is switched off while the child is written and its previous
            // value is restored afterwards; readRepresFromParcel re-links the parent when the
            // child is read.
            final boolean savedMailThread = representation.setParcelParent(false);
            parcel.writeParcelable(representation, flags);
            representation.setParcelParent(savedMailThread);
        }
    }

    private void writeItemsToParcel(Parcel parcel, int flags) {
        // Same rule as writeRepresToParcel: a copy with at most one element removed by index,
        // which is then reset to -1.
        final List<OrderItemImpl> copy = new ArrayList<>(mOrderItems);
        if (mSkipOrderItemIndexParcel >= 0) {
            copy.remove(mSkipOrderItemIndexParcel);
            mSkipOrderItemIndexParcel = -1;
        }
        parcel.writeInt(copy.size());
        for (OrderItemImpl item : copy) {
            // Here the previous flag is read through the getter first, then set to false for the
            // write and restored afterwards.
            boolean savedMailThread = item.getParcelParent();
            item.setParcelParent(false);
            parcel.writeParcelable(item, flags);
            item.setParcelParent(savedMailThread);
        }
    }

    @Override
    @Nullable
    public DateGroupingInfo getGroupingInfo() {
        return mGroupingInfo;
    }

    @Override
    public void setGroupingInfo(@Nullable DateGroupingInfo groupingInfo) {
        mGroupingInfo = groupingInfo;
    }
}

/*
 * Represents one stock cloud attachment of a mail message. ORMLite persists it with a generated
 * row key, a server file ID, a bundle ID and a foreign key to the parent MailMessageContent. The
 * file ID alone defines equality and hashing, while getUri returns the download link, and the
 * database requires each pair of file ID and parent to be unique. It moves between components as a
 * Parcelable, optionally carrying its parent and re-adding itself to the parent's stock attachment
 * list on read. It can also be cloned with copy.
 */
package ru.pelraro.data.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.UnsupportedEncodingException;

import ru.pelraro.data.cache.Copyable;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachStatus;
import ru.pelraro.logic.content.AttachUriBuilder;
import ru.pelraro.logic.content.PrefetchableAttach;
import ru.pelraro.logic.content.UploadType;

@DatabaseTable(tableName = AttachCloudStock.TABLE_NAME)
public class AttachCloudStock implements BaseColumns, RawId<Integer>, Identifier<String>, AttachInformation,
        PrefetchableAttach, Parcelable, Copyable<AttachCloudStock>, AttachStatus {
    public static final String TABLE_NAME = "mails_cloud_stock_attachments";

    public static final String COL_NAME_DOWNLOAD_LINK = "download_link";
    public static final String COL_NAME_CONTENT_TYPE = "content_type";
    public static final String COL_NAME_EXACT_SIZE = "size";
    public static final String COL_NAME_FILE_NAME = "file_name";
    public static final String COL_NAME_MESSAGE_CONTENT = "messageContent";
    public static final String COL_NAME_FILE_ID = "file_id";
    public static final String COL_NAME_BUNDLE_ID = "bundle_id";
    public static final String COL_NAME_SCAN_STATUS = "scan_status";
    public static final String COL_NAME_IS_UNSAFE = "is_unsafe";

    private static final long serialVersionUID = 2511596458238194212L;

    @DatabaseField(columnName = _ID, generatedId = true)
    private Integer mId;
    /**
     * Server file identifier and the key for equals and hashCode. Together with the parent column
     * it forms an ORMLite unique combination, so one message cannot hold two rows with the same
     * file ID, though the same file ID may recur under different messages.
     */
    @DatabaseField(columnName = COL_NAME_FILE_ID, uniqueCombo = true)
    private String mFileId;
    /**
     * Stored, parceled and copied, but plays no part in identity.
     */
    @DatabaseField(columnName = COL_NAME_BUNDLE_ID)
    private String mBundleId;
    @DatabaseField(columnName = COL_NAME_FILE_NAME)
    private String mName;
    @DatabaseField(columnName = COL_NAME_EXACT_SIZE)
    private Long mSize;
    @DatabaseField(columnName = COL_NAME_CONTENT_TYPE)
    private String mContentType;
    /**
     * Foreign key to the owning message and the second half of the unique combination.
     */
    @DatabaseField(columnName = COL_NAME_MESSAGE_CONTENT, foreign = true, uniqueCombo = true)
    private MailMessageContent mMessageContent;
    /**
     * Download URL returned by getUri; unlike the file ID, it is not used by equals.
     */
    @DatabaseField(columnName = COL_NAME_DOWNLOAD_LINK)
    private String mDownloadLink;
    @DatabaseField(columnName = "path_to_prefetch")
    private String mPrefetchPath;
    @DatabaseField(columnName = "times_downloaded")
    private int mTimesDownloaded;
    @DatabaseField(columnName = "times_requested")
    private int mTimesRequested;
    /**
     * Starts as unsafe until setUnsafe(false) is called.
     */
    @DatabaseField(columnName = COL_NAME_IS_UNSAFE)
    private boolean mIsUnsafe = true;
    /**
     * Persisted and parceled as the enum ordinal, so reordering ScanStatus constants changes what
     * saved values mean.
     */
    @DatabaseField(columnName = COL_NAME_SCAN_STATUS, dataType = DataType.ENUM_INTEGER)
    private ScanStatus mScanStatus = ScanStatus.NOT_YET;

    /**
     * Decides whether writeToParcel includes the parent; it is neither persisted nor copied.
     */
    private boolean mParcelParent = true;

    public AttachCloudStock() {}



    /**
     * Leaves the file ID and bundle ID null, so all objects built this way compare equal until
     * setFileId or setId assigns a file ID.
     */
    public AttachCloudStock(String name, String contentType, long size, String urlPath, MailMessageContent parent) {
        mName = name;
        mContentType = contentType;
        mSize = size;
        mDownloadLink = urlPath;
        mMessageContent = parent;
    }

    @Override
    public String getIdColumn() {
        return _ID;
    }

    @Override
    public Uri buildUri(AttachUriBuilder.AttachUriVisitor visitor) throws UnsupportedEncodingException {
        return visitor.visitCloudStock(this);
    }

    /**
     * Only the file ID counts: entries with the same file ID but different links or parents are
     * equal, and two entries with null file IDs are equal as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttachCloudStock)) return false;

        AttachCloudStock that = (AttachCloudStock) o;

        if (mFileId != null ? !mFileId.equals(that.mFileId) : that.mFileId != null) return false;

        return true;
    }

    @Override
    public boolean isUnstableData() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor; the bundle ID sits between the
        // file ID and the name.
        dest.writeValue(this.mId);
        dest.writeString(this.mFileId);
        dest.writeString(this.mBundleId);
        dest.writeString(this.mName);
        dest.writeString(this.mContentType);
        dest.writeValue(this.mSize);
        dest.writeString(this.mDownloadLink);
        dest.writeString(this.mPrefetchPath);
        // Written before the optional parent so the reader knows whether a parent entry follows.
        dest.writeByte(mParcelParent ? (byte) 1 : (byte) 0);
        dest.writeInt(mTimesDownloaded);
        dest.writeInt(mTimesRequested);
        if (mParcelParent) {
            if (mMessageContent != null) {
                // Hands this attachment to the parent through setSkipAttachParcel just before the
                // parent is written.
                mMessageContent.setSkipAttachParcel(this);
            }
            dest.writeParcelable(this.mMessageContent, 0);
        }
        dest.writeByte(mIsUnsafe ? (byte) 1 : (byte) 0);
        dest.writeInt(mScanStatus.ordinal());
    }

    public String getBundleId() {
        return mBundleId;
    }

    public void setBundleId(String bundleId) {
        mBundleId = bundleId;
    }

    public String getFileId() {
        return mFileId;
    }

    /**
     * setFileId and setId both write the same field, which changes equals and hashCode.
     */
    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    AttachCloudStock(Parcel in) {
        // Reads the fields in exactly the order writeToParcel wrote them.
        this.mId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mFileId = in.readString();
        this.mBundleId = in.readString();
        this.mName = in.readString();
        this.mContentType = in.readString();
        this.mSize = (Long) in.readValue(Long.class.getClassLoader());
        this.mDownloadLink = in.readString();
        this.mPrefetchPath = in.readString();
        this.mParcelParent = in.readByte() != 0;
        mTimesDownloaded = in.readInt();
        mTimesRequested = in.readInt();
        if (mParcelParent) {
            this.mMessageContent = in.readParcelable(MailMessageContent.class.getClassLoader());
            if (mMessageContent != null) {
                // Relinks the restored parent by appending this instance to its stock attachment
                // list.
                mMessageContent.getAttachmentsCloudStock().add(this);
            }
        }
        mIsUnsafe = in.readByte() != 0;
        // An ordinal outside the current enum range throws ArrayIndexOutOfBoundsException.
        mScanStatus = ScanStatus.values()[in.readInt()];

    }

    public static final Parcelable.Creator<AttachCloudStock> CREATOR = new Parcelable.Creator<AttachCloudStock>() {
        public AttachCloudStock createFromParcel(Parcel source) {
            return new AttachCloudStock(source);
        }

        public AttachCloudStock[] newArray(int size) {
            return new AttachCloudStock[size];
        }
    };

    @Override
    public Integer getGeneratedId() {
        return mId;
    }

    @Override
    public String getId() {
        return mFileId;
    }

    @Override
    public void setGeneratedId(Integer id) {
        this.mId = id;
    }

    @Override
    public void setId(String id) {
        this.mFileId = id;
    }

    @Override
    public AttachCloudStock copy() {
        // Copies the scalar fields, including the bundle ID, but not the parent or the
        // parcel-parent flag, so the copy has a null parent.
        AttachCloudStock copy = new AttachCloudStock();
        copy.mId = this.mId;
        copy.mFileId = this.mFileId;
        copy.mBundleId = this.mBundleId;
        copy.mName = this.mName;
        copy.mContentType = this.mContentType;
        copy.mSize = this.mSize;
        copy.mDownloadLink = this.mDownloadLink;
        copy.mPrefetchPath = this.mPrefetchPath;
        copy.mTimesDownloaded = this.mTimesDownloaded;
        copy.mTimesRequested = this.mTimesRequested;
        copy.mIsUnsafe = this.mIsUnsafe;
        copy.mScanStatus = this.mScanStatus;
        return copy;
    }

    @Override
    public void trimForSerialization() {
        // Drops the parent reference; getMailId throws NullPointerException afterwards.
        mMessageContent = null;
    }

    @Override
    public int hashCode() {
        // Hashes the file ID to stay consistent with equals.
        return mFileId != null ? mFileId.hashCode() : 0;
    }

    @Override
    public String getUri() {
        return mDownloadLink;
    }

    @Override
    public UploadType getUploadType() {
        return UploadType.DEFAULT;
    }

    @Override
    public String getFullName() {
        return mName;
    }

    @Override
    public long getFileSizeInBytes() {
        // Unboxes mSize, so a null size (from the no-argument constructor or a null column) throws
        // NullPointerException here, in getContentLength and in isEmpty.
        return mSize;
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    @Override
    public long getContentLength() {
        return getFileSizeInBytes();
    }

    @Override
    public boolean hasThumbnail() {
        return false;
    }


    public MailMessageContent getMessageContent() {
        return mMessageContent;
    }

    public String getMailId() {
        // Requires a non-null parent.
        return mMessageContent.getId();
    }

    public String getPrefetchPath() {
        return mPrefetchPath;
    }

    @Override
    public boolean isEmpty() {
        return getFileSizeInBytes() == 0;
    }


    @Override
    public int getTimesDownloaded() {
        return mTimesDownloaded;
    }

    @Override
    public int getTimesRequested() {
        return mTimesRequested;
    }

    /**
     * Changes only the in-memory counter; the new count reaches the table only when the entity is
     * saved.
     */
    public void incrementRequested() {
        mTimesRequested++;
    }

    public void incrementDownloaded() {
        mTimesDownloaded++;
    }

    @Override
    public boolean isUnsafe() {
        return mIsUnsafe;
    }

    public void setUnsafe(boolean unsafe) {
        mIsUnsafe = unsafe;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSize(long size) {
        this.mSize = size;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public void setMessageContent(MailMessageContent messageContent) {
        this.mMessageContent = messageContent;
    }

    /**
     * Changes getUri but not equality, since the file ID is the identity.
     */
    public void setDownloadLink(String downloadLink) {
        this.mDownloadLink = downloadLink;
    }

    public void setScanStatus(ScanStatus scanStatus) {
        mScanStatus = scanStatus;
    }

    public void setPrefetchPath(String prefetchPath) {
        mPrefetchPath = prefetchPath;
    }

    @Override
    public ScanStatus getScanStatus() {
        return mScanStatus;
    }

    public boolean isParcelParent() {
        return mParcelParent;
    }

    public void setParcelParent(boolean parcelParent) {
        mParcelParent = parcelParent;
    }
}

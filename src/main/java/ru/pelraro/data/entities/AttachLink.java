/*
 * Stores one mail attachment reference as an ORMLite row and moves it between Android components
 * as a Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 * That includes an optional parent MailMessageContent, guarded by the mParcelParent flag; on read,
 * the link adds itself back to that parent's attachment list. Equality and hashing rest only on
 * the download link, which getUri returns. Both copy() and trimForSerialization() produce or leave
 * a link with no parent reference.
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

@DatabaseTable(tableName = AttachLink.TABLE_NAME)
public class AttachLink implements BaseColumns, RawId<Integer>, AttachInformation, PrefetchableAttach,
        Parcelable, Copyable<AttachLink>, AttachStatus {

    public static final String TABLE_NAME = "mais_attachlinks";
    public static final String COL_FILE_ID = "file_id";
    public static final String COL_NAME = "name";
    public static final String COL_CONTENT_TYPE = "content_type";
    public static final String COL_STATIC_FILE = "static_file";
    public static final String COL_SIZE = "size";
    public static final String COL_DUEDATE = "duedate";
    public static final String COL_DOWNLOAD_LINK = "download_link";
    public static final String COL_NAME_MESSAGE_ID = "messageContent_id";
    public static final String MESSAGE_ID_INDEX = "attach_link_message_id_index";
    public static final String COL_NAME_IS_UNSAFE = "is_unsafe";
    public static final String COL_NAME_SCAN_STATUS = "scan_status";

    private static final long serialVersionUID = 5546992866852360768L;
    /**
     * A newly constructed link counts as unsafe until setUnsafe is called or a stored row supplies
     * another value.
     */
    @DatabaseField(columnName = COL_NAME_IS_UNSAFE)
    private boolean mIsUnsafe = true;
    /**
     * ENUM_INTEGER stores the constant's ordinal, and writeToParcel also sends the ordinal, so
     * reordering ScanStatus constants changes the meaning of existing rows and parcels.
     */
    @DatabaseField(columnName = COL_NAME_SCAN_STATUS, dataType = DataType.ENUM_INTEGER)
    private ScanStatus mScanStatus = ScanStatus.NOT_YET;

    public static final Parcelable.Creator<AttachLink> CREATOR = new Creator<AttachLink>() {
        @Override
        public AttachLink createFromParcel(Parcel parcel) {
            return new AttachLink(parcel);
        }

        @Override
        public AttachLink[] newArray(int size) {
            return new AttachLink[size];
        }
    };

    @DatabaseField(columnName = COL_FILE_ID)
    private Long mFileId;
    @DatabaseField(columnName = COL_NAME)
    private String mName;
    @DatabaseField(columnName = COL_CONTENT_TYPE)
    private String mContentType;
    @DatabaseField(columnName = COL_STATIC_FILE)
    private String mStaticFile;
    /**
     * Boxed, but getFileSizeInBytes, getContentLength and isEmpty unbox it, so they throw
     * NullPointerException while it is null.
     */
    @DatabaseField(columnName = COL_SIZE)
    private Long mSize;
    @DatabaseField(columnName = COL_DUEDATE)
    private String mDueDate;
    @DatabaseField(columnName = COL_DOWNLOAD_LINK)
    private String mDownloadLink;
    @DatabaseField(columnName = "path_to_prefetch")
    private String mPrefetchPath;
    @DatabaseField(columnName = "times_requested")
    private int mTimesRequested;
    @DatabaseField(columnName = "times_downloaded")
    private int mTimesDownloaded;
    /**
     * Foreign key to the owning message content, indexed under MESSAGE_ID_INDEX for lookups by
     * message.
     */
    @DatabaseField(columnName = COL_NAME_MESSAGE_ID, foreign = true,
        indexName = MESSAGE_ID_INDEX)
    private MailMessageContent mMessageContent;
    /**
     * Not persisted; it only decides whether writeToParcel includes the parent. The flag itself is
     * written so the reader knows whether a parent follows.
     */
    private boolean mParcelParent = true;
    @DatabaseField(columnName = _ID, generatedId = true)
    private Integer mId;

    /**
     * Must mirror writeToParcel field for field: id, file id, name, content type, static file,
     * size, due date, download link, prefetch path, parent flag, both counters, optional parent,
     * unsafe flag, scan status ordinal.
     */
    AttachLink(Parcel in) {
        mId = (Integer) in.readValue(Integer.class.getClassLoader());
        mFileId = (Long) in.readValue(Long.class.getClassLoader());
        mName = in.readString();
        mContentType = in.readString();
        mStaticFile = in.readString();
        mSize = (Long) in.readValue(Long.class.getClassLoader());
        mDueDate = in.readString();
        mDownloadLink = in.readString();
        mPrefetchPath = in.readString();
        mParcelParent = in.readByte() != 0;
        mTimesRequested = in.readInt();
        mTimesDownloaded = in.readInt();
        // The parent is in the stream only when the writer's flag was set; a null parent was
        // written as a null Parcelable and reads back as null.
        if (mParcelParent) {
            mMessageContent = in.readParcelable(MailMessageContent.class.getClassLoader());
            if (mMessageContent != null) {
                // Adds this link to the freshly unparcelled parent's attachment list, restoring
                // the two-way reference.
                mMessageContent.getAttachLinksList().add(this);
            }
        }
        mIsUnsafe = in.readByte() != 0;
        // Indexes values() by the written ordinal; an ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        mScanStatus = ScanStatus.values()[in.readInt()];
    }

    public AttachLink() {
    }

    public AttachLink(Long fileId, String name, Long size, String staticFile, String downloadLink) {
        mFileId = fileId;
        mName = name;
        mSize = size;
        mStaticFile = staticFile;
        mDownloadLink = downloadLink;
    }

    /**
     * Takes primitives, so callers passing null Longs get a NullPointerException from unboxing.
     */
    private void setPreview(long fileId, long size, String staticFile, String downloadLink) {
        mFileId = fileId;
        mSize = size;
        mStaticFile = staticFile;
        mDownloadLink = downloadLink;
    }

    @Override
    public Uri buildUri(AttachUriBuilder.AttachUriVisitor visitor) throws UnsupportedEncodingException {
        return visitor.visitLink(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getFileId() {
        return mFileId;
    }

    public void setFileId(Long mId) {
        mFileId = mId;
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public String getStaticFile() {
        return mStaticFile;
    }

    public void setStaticFile(String staticFile) {
        mStaticFile = staticFile;
    }

    public Long getSize() {
        return mSize;
    }

    public void setSize(Long size) {
        mSize = size;
    }

    public String getDueDate() {
        return mDueDate;
    }

    public void setDueDate(String dueDate) {
        mDueDate = dueDate;
    }

    public String getDownloadLink() {
        return mDownloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        mDownloadLink = downloadLink;
    }

    public MailMessageContent getMessageContent() {
        return mMessageContent;
    }

    public void setMessageContent(MailMessageContent messageContent) {
        mMessageContent = messageContent;
    }

    /**
     * True only for a size of exactly 0; a null size throws instead of counting as empty.
     */
    @Override
    public boolean isEmpty() {
        return getFileSizeInBytes() == 0;
    }

    @Override
    public ScanStatus getScanStatus() {
        return mScanStatus;
    }

    public void setScanStatus(ScanStatus scanStatus) {
        mScanStatus = scanStatus;
    }

    @Override
    public String getIdColumn() {
        return _ID;
    }

    @Override
    public Integer getGeneratedId() {
        return mId;
    }

    @Override
    public void setGeneratedId(Integer mGeneratedId) {
        mId = mGeneratedId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AttachLink{");
        sb.append("mFileId=").append(mFileId);
        sb.append(", mName='").append(mName).append('\'');
        sb.append(", mContentType='").append(mContentType).append('\'');
        sb.append(", mStaticFile='").append(mStaticFile).append('\'');
        sb.append(", mSize=").append(mSize);
        sb.append(", mDueDate='").append(mDueDate).append('\'');
        sb.append(", mDownloadLink='").append(mDownloadLink).append('\'');
        sb.append(", mId=").append(mId);
        sb.append(", mIsUnsafe=").append(mIsUnsafe);
        sb.append(", mScanStatus=").append(mScanStatus);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeValue(mId);
        dest.writeValue(mFileId);
        dest.writeString(mName);
        dest.writeString(mContentType);
        dest.writeString(mStaticFile);
        dest.writeValue(mSize);
        dest.writeString(mDueDate);
        dest.writeString(mDownloadLink);
        dest.writeString(mPrefetchPath);
        dest.writeByte((byte) (mParcelParent ? 1 : 0));
        dest.writeInt(mTimesRequested);
        dest.writeInt(mTimesDownloaded);
        // The parent receives this link through setSkipAttachParcel just before it is written into
        // the same parcel.
        if (mParcelParent) {
            if (mMessageContent != null) {
                mMessageContent.setSkipAttachParcel(this);
            }
            dest.writeParcelable(mMessageContent, 0);
        }
        // Written after the optional parent so that the reader's order stays aligned whether or
        // not a parent was included.
        dest.writeByte((byte) (mIsUnsafe ? 1 : 0));
        dest.writeInt(mScanStatus.ordinal());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AttachLink)) {
            return false;
        }
        AttachLink attachLink = (AttachLink) o;
        // Two links are equal when both download links are null or both are equal strings; id,
        // name and every other field are ignored.
        return !((getUri() != null) ? !getUri().equals(attachLink.getUri()) : attachLink.getUri() != null);
    }

    public void incrementRequested() {
        this.mTimesRequested++;
    }

    public void incrementDownloaded() {
        this.mTimesDownloaded++;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: hashes only the download link, and gives 0 when it is null.
        return (getUri() != null) ? getUri().hashCode() : 0;
    }

    public boolean isParcelParent() {
        return mParcelParent;
    }

    /**
     * Set to false before parcelling to leave the parent out of the stream.
     */
    public void setParcelParent(boolean parcelParent) {
        mParcelParent = parcelParent;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPrefetchPath() {
        return mPrefetchPath;
    }

    public void setPrefetchPath(String prefetchPath) {
        mPrefetchPath = prefetchPath;
    }

    @Override
    public int getTimesRequested() {
        return mTimesRequested;
    }

    @Override
    public int getTimesDownloaded() {
        return mTimesDownloaded;
    }

    /**
     * The download link serves as the identity that equals and hashCode use.
     */
    @Override
    public String getUri() {
        return mDownloadLink;
    }

    @Override
    public long getFileSizeInBytes() {
        return mSize;
    }

    @Override
    public boolean isUnsafe() {
        return mIsUnsafe;
    }

    public void setUnsafe(boolean unsafe) {
        mIsUnsafe = unsafe;
    }

    @Override
    public long getContentLength() {
        return mSize;
    }

    /**
     * Copies every persisted scalar plus the counters and scan fields. mMessageContent is not
     * copied and mParcelParent keeps its default true, so the copy starts without a parent.
     */
    @Override
    public AttachLink copy() {
        AttachLink attachLink = new AttachLink();
        attachLink.mId = mId;
        attachLink.mName = mName;
        attachLink.mSize = mSize;
        attachLink.mContentType = mContentType;
        attachLink.mStaticFile = mStaticFile;
        attachLink.mFileId = mFileId;
        attachLink.mDueDate = mDueDate;
        attachLink.mDownloadLink = mDownloadLink;
        attachLink.mPrefetchPath = mPrefetchPath;
        attachLink.mTimesDownloaded = mTimesDownloaded;
        attachLink.mTimesRequested = mTimesRequested;
        attachLink.mIsUnsafe = mIsUnsafe;
        attachLink.mScanStatus = mScanStatus;
        return attachLink;
    }

    @Override
    public UploadType getUploadType() {
        return UploadType.DEFAULT;
    }

    @Override
    public String getFullName() {
        return mName;
    }

    /**
     * Requires a parent; while mMessageContent is null, for example after trimForSerialization,
     * this throws NullPointerException.
     */
    public String getMailId() {
        return mMessageContent.getId();
    }

    /**
     * A thumbnail is shown exactly when a static file path exists, and getThumbnailUrl returns
     * that same path.
     */
    public boolean needShowThumbnail() {
        return mStaticFile != null;
    }

    @Override
    public boolean hasThumbnail() {
        return needShowThumbnail();
    }

    public String getThumbnailUrl() {
        return mStaticFile;
    }

    @Override
    public boolean isUnstableData() {
        return false;
    }

    /**
     * Takes the file id, size, static file and download link from savedLink and leaves name,
     * content type, counters and scan fields unchanged. savedLink's file id and size must be
     * non-null because setPreview takes primitives.
     */
    public void updateAttachLink(AttachLink savedLink) {
        setPreview(savedLink.getFileId(), savedLink.getSize(), savedLink.getStaticFile(), savedLink
            .getDownloadLink());
    }

    /**
     * Drops the parent reference, so getMailId throws until setMessageContent supplies one again.
     */
    @Override
    public void trimForSerialization() {
        mMessageContent = null;
    }
}

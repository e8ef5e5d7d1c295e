/*
 * Represents one cloud-linked mail attachment. ORMLite stores it in its own table, with a foreign
 * key to its parent MailMessageContent. It can be passed between components as a Parcelable or
 * cloned with copy. Its identity for equals and hashCode is the download link, which is also
 * returned by getUri and appended as the path suffix when getReferer builds a referer URL from the
 * preference-backed host. Parceling writes the parent only when the parcel-parent flag is set, and
 * reading relinks the parent by adding the new instance to its cloud attachment list.
 */
package ru.pelraro.data.entities;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;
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
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.util.FacebookAge;
import ru.pelraro.util.connection_class.ConnectionClassManagerWrapper;

@DatabaseTable(tableName = AttachCloud.TABLE_NAME)
public class AttachCloud implements Identifier<String>, BaseColumns,
        RawId<Integer>, AttachInformation, PrefetchableAttach,
        Parcelable, Copyable<AttachCloud>, AttachStatus {
    public static final String TABLE_NAME = "mails_cloud_attachments";
    /**
     * Name of the index that ORMLite creates on the foreign message-content column declared below.
     */
    public static final String MESSAGE_CONTENT_INDEX = "attach_cloud_message_content_index";
    public static final String COL_NAME_MESSAGE_CONTENT = "messageContent";
    public static final String COL_NAME_FILE_NAME = "file_name";
    public static final String COL_NAME_EXACT_SIZE = "size";
    public static final String COL_NAME_CONTENT_TYPE = "content_type";
    public static final String COL_NAME_DOWNLOAD_LINK = "download_link";
    public static final String COL_NAME_SCAN_STATUS = "scan_status";
    public static final String COL_NAME_IS_UNSAFE = "is_unsafe";

    private static final long serialVersionUID = 1519536435733540367L;
    /**
     * Local row key that the database generates on insert; it stays null until the row is created,
     * and getIdColumn names this column.
     */
    @DatabaseField(columnName = _ID, generatedId = true)
    private Integer mId;
    /**
     * Server-side file identifier, kept in a column literally named id and separate from the
     * generated _ID key; getId and setId read and write it.
     */
    @DatabaseField(columnName = "id")
    private String mFileId;
    @DatabaseField(columnName = COL_NAME_FILE_NAME)
    private String mName;
    @DatabaseField(columnName = COL_NAME_CONTENT_TYPE)
    private String mContentType;
    @DatabaseField(columnName = COL_NAME_EXACT_SIZE)
    private Long mSize;
    /**
     * Foreign reference to the owning message; ORMLite stores the parent's key in this column,
     * which the index above covers.
     */
    @DatabaseField(columnName = COL_NAME_MESSAGE_CONTENT, foreign = true, indexName = MESSAGE_CONTENT_INDEX)
    private MailMessageContent mMessageContent;
    /**
     * Path part of the download URL and the only field compared by equals and hashCode, so
     * changing it on an object already held in a hash set or map leaves it in the wrong bucket.
     */
    @DatabaseField(columnName = COL_NAME_DOWNLOAD_LINK)
    private String mStaticPartDownloadLink;
    /**
     * Runtime-only value: it is transient, has no column, is not parceled and is not copied, so it
     * must be set again after any of those round trips.
     */
    private transient String mDispatcherUrl;
    // prefetching-related fields
    @DatabaseField(columnName = "path_to_prefetch")
    private String mPrefetchPath;
    /**
     * Prefetch counters start at zero and change only through the increment methods or loading.
     */
    @DatabaseField(columnName = "times_downloaded")
    private int mTimesDownloaded;
    @DatabaseField(columnName = "times_requested")
    private int mTimesRequested;
    /**
     * Starts as unsafe and stays that way until setUnsafe(false) is called.
     */
    @DatabaseField(columnName = COL_NAME_IS_UNSAFE)
    private boolean mIsUnsafe = true;
    /**
     * ORMLite stores the enum ordinal here, and the parcel also carries the ordinal, so reordering
     * ScanStatus constants changes the meaning of saved rows and parcels.
     */
    @DatabaseField(columnName = COL_NAME_SCAN_STATUS, dataType = DataType.ENUM_INTEGER)
    private ScanStatus mScanStatus = ScanStatus.NOT_YET;

    /**
     * Decides whether writeToParcel includes the parent message; it is neither persisted nor
     * copied, so copies start with true.
     */
    private boolean mParcelParent = true;

    public AttachCloud() {

    }

    /**
     * The size is boxed into mSize here, so objects built this way never hit the null unboxing in
     * getFileSizeInBytes.
     */
    public AttachCloud(String name, String contentType, long size, String urlPath, MailMessageContent parent) {
        mName = name;
        mContentType = contentType;
        mSize = size;
        mStaticPartDownloadLink = urlPath;
        mMessageContent = parent;
    }

    @Override
    public String getIdColumn() {
        return _ID;
    }

    @Override
    public Uri buildUri(AttachUriBuilder.AttachUriVisitor visitor) throws UnsupportedEncodingException {
        return visitor.visitCloud(this);
    }

    /**
     * Two attachments are equal when their download links match, and two attachments with null
     * links are also equal; the IDs and every other field are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttachCloud)) return false;

        AttachCloud that = (AttachCloud) o;

        if (getUri() != null ? !getUri().equals(that.getUri()) : that.getUri() != null)
            return false;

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

    public Long getSize() {
        return mSize;
    }

    public String getDownloadLink() {
        return mStaticPartDownloadLink;
    }

    public String getReferer(Context context) {
        final Uri.Builder builder = getHostProvider(context).getUrlBuilder();
        builder.appendPath("public");
        builder.appendQueryParameter("device_year", String.valueOf(FacebookAge.getYearClass()));
        builder.appendQueryParameter("connection_class", ConnectionClassManagerWrapper.getQuality().name());
        return builder.appendEncodedPath(getStaticPartDownloadLink()).toString();
    }

    @NonNull
    private static PreferenceHostProvider getHostProvider(Context context) {
        return new PreferenceHostProvider(context, "cloud_referer", R.string.cloud_referer_default_scheme, R.string.cloud_referer_default_host);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly; the boxed id and size go
        // through writeValue so that null survives.
        dest.writeValue(this.mId);
        dest.writeString(this.mFileId);
        dest.writeString(this.mName);
        dest.writeString(this.mContentType);
        dest.writeValue(this.mSize);
        dest.writeString(this.mStaticPartDownloadLink);
        dest.writeString(this.mPrefetchPath);
        // The flag is written before the optional parent so the reader knows whether a parent
        // entry follows.
        dest.writeByte(mParcelParent ? (byte) 1 : (byte) 0);
        dest.writeInt(mTimesDownloaded);
        dest.writeInt(mTimesRequested);
        if (mParcelParent) {
            if (mMessageContent != null) {
                // Hands this attachment to the parent through setSkipAttachParcel just before the
                // parent is written.
                mMessageContent.setSkipAttachParcel(this);
            }
            // Written even when null; in that case readParcelable returns null and the relink step
            // is skipped.
            dest.writeParcelable(this.mMessageContent, 0);
        }
        dest.writeByte(mIsUnsafe ? (byte) 1 : (byte) 0);
        dest.writeInt(mScanStatus.ordinal());
    }

    AttachCloud(Parcel in) {
        this.mId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mFileId = in.readString();
        this.mName = in.readString();
        this.mContentType = in.readString();
        this.mSize = (Long) in.readValue(Long.class.getClassLoader());
        this.mStaticPartDownloadLink = in.readString();
        this.mPrefetchPath = in.readString();
        this.mParcelParent = in.readByte() != 0;
        mTimesDownloaded = in.readInt();
        mTimesRequested = in.readInt();
        if (mParcelParent) {
            this.mMessageContent = in.readParcelable(MailMessageContent.class.getClassLoader());
            if (mMessageContent != null) {
                // Relinks the restored parent to this new instance by appending it to the parent's
                // cloud attachment list.
                mMessageContent.getAttachmentsCloud().add(this);
            }
        }
        mIsUnsafe = in.readByte() != 0;
        // An ordinal outside the current enum range throws ArrayIndexOutOfBoundsException.
        mScanStatus = ScanStatus.values()[in.readInt()];

    }

    public static final Parcelable.Creator<AttachCloud> CREATOR = new Parcelable.Creator<AttachCloud>() {
        public AttachCloud createFromParcel(Parcel source) {
            return new AttachCloud(source);
        }

        public AttachCloud[] newArray(int size) {
            return new AttachCloud[size];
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
    public AttachCloud copy() {
        // Copies every persisted scalar field, but not the parent, the dispatcher URL or the
        // parcel-parent flag; getMailId on the copy throws until setMessageContent is called.
        AttachCloud copy = new AttachCloud();
        copy.mId = this.mId;
        copy.mFileId = this.mFileId;
        copy.mName = this.mName;
        copy.mContentType = this.mContentType;
        copy.mSize = this.mSize;
        copy.mStaticPartDownloadLink = this.mStaticPartDownloadLink;
        copy.mPrefetchPath = this.mPrefetchPath;
        copy.mTimesDownloaded = this.mTimesDownloaded;
        copy.mTimesRequested = this.mTimesRequested;
        copy.mIsUnsafe = this.mIsUnsafe;
        copy.mScanStatus = this.mScanStatus;
        return copy;
    }

    @Override
    public void trimForSerialization() {
        // Drops the parent reference; after this, getMailId throws NullPointerException.
        mMessageContent = null;
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal objects always hash alike.
        return getUri() != null ? getUri().hashCode() : 0;
    }

    @Override
    public String getUri() {
        return mStaticPartDownloadLink;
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
        return getSize();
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


    /**
     * Also changes getUri, equals and hashCode.
     */
    public void setDownloadLink(String downloadLink) {
        mStaticPartDownloadLink = downloadLink;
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

    public String getStaticPartDownloadLink() {
        return mStaticPartDownloadLink;
    }

    public String getDispatcherUrl() {
        return mDispatcherUrl;
    }

    public void setDispatcherUrl(String dispatcherUrl) {
        mDispatcherUrl = dispatcherUrl;
    }

    @Override
    public ScanStatus getScanStatus() {
        return mScanStatus;
    }

    public void setScanStatus(ScanStatus scanStatus) {
        mScanStatus = scanStatus;
    }

    public void setPrefetchPath(String prefetchPath) {
        mPrefetchPath = prefetchPath;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isParcelParent() {
        return mParcelParent;
    }

    public void setParcelParent(boolean parcelParent) {
        mParcelParent = parcelParent;
    }
}

/*
 * Holds one mail attachment as a row that ORMLite maps to the attachments table. The same object
 * also travels between Android components as a Parcelable and is duplicated through copy().
 * writeToParcel and the private Parcel constructor handle the fields in one fixed order, and they
 * carry the owning MailMessageContent only when mParcelParent is set. Identity comes from getUri,
 * which returns the download link or, when there is none, the account name followed by the part
 * id. equals and hashCode both depend on it. Thumbnail URLs are built from a host that comes from
 * preferences, plus the part id, which may be split into two query parameters.
 */
package ru.pelraro.data.entities;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.UnsupportedEncodingException;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.cache.Copyable;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachStatus;
import ru.pelraro.logic.content.AttachUriBuilder;
import ru.pelraro.logic.content.PrefetchableAttach;
import ru.pelraro.logic.content.UploadType;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.util.FacebookAge;
import ru.pelraro.utils.FileUtils;

/**
 * Three columns are marked uniqueCombo: the part id (stored in column "_id"), the owning message
 * and the account. So one message and account can hold a given part id only once.
 */
@DatabaseTable(tableName = Attach.TABLE_NAME)
public class Attach implements BaseColumns, RawId<Integer>, Identifier<String>, AttachInformation, PrefetchableAttach, Parcelable, Copyable<Attach>, AttachStatus {
    public static final String TABLE_NAME = "mails_attachments";
    public static final String MESSAGE_ID_INDEX = "attach_message_id_index";
    private static final long serialVersionUID = -8257340104825525754L;

    public static final String COL_NAME_CID = "cid";
    public static final String COL_NAME_DISPOSITION = "disposition";
    public static final String COL_NAME_ATTACH_NAME = "name";
    public static final String COL_NAME_ATTACH_CONTENT_TYPE = "content_type";
    public static final String COL_NAME_SHOW_THUMBNAIL = "show_thumbnail";
    public static final String COL_NAME_ORIGINAL_BODY_LEN = "original_body_len";
    public static final String COL_NAME_MESSAGE_ID = "mMessageContent_id";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_THUMBNAIL_HTML = "thumbnail_html";
    public static final String COL_NAME_SCAN_STATUS = "scan_status";
    public static final String COL_NAME_IS_UNSAFE = "is_unsafe";
    public static final String COL_DOWNLOAD_LINK = "download_link";
    public static final String PREF_ATTACH_PREVIEW = "attach_preview";

    /**
     * Delegates to the private Parcel constructor, which must read back exactly what writeToParcel
     * wrote.
     */
    public static final Creator<Attach> CREATOR = new Creator<Attach>() {
        @Override
        public Attach createFromParcel(Parcel in) {
            return new Attach(in);
        }

        @Override
        public Attach[] newArray(int size) {
            return new Attach[size];
        }
    };

    /**
     * A new attachment starts as unsafe with scan status NOT_YET until the setters, a parcel or a
     * database load say otherwise.
     */
    @DatabaseField(columnName = COL_NAME_IS_UNSAFE)
    private boolean mIsUnsafe = true;

    @DatabaseField(columnName = COL_NAME_SCAN_STATUS, dataType = DataType.ENUM_INTEGER)
    private ScanStatus mScanStatus = ScanStatus.NOT_YET;

    /**
     * This is not a database column. It only decides whether writeToParcel embeds the owning
     * message content, and it defaults to true.
     */
    private boolean mParcelParent = true;

    /**
     * The generated row id lives in column "id", while the part id is stored in the column named
     * "_id". Keep the two apart when writing queries.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    int _id;

    @DatabaseField(columnName = "_id", dataType = DataType.STRING, uniqueCombo = true)
    private String mPartId;

    /**
     * This field has no DatabaseField, so it is never persisted. It survives only through
     * parceling and copy().
     */
    private String mFileId;

    @DatabaseField(columnName = COL_DOWNLOAD_LINK)
    private String mDownloadLink;

    @DatabaseField(columnName = COL_NAME_ATTACH_NAME)
    private String mAttachName;

    @DatabaseField(columnName = COL_NAME_ATTACH_CONTENT_TYPE)
    private String mAttachContentType;

    @DatabaseField(columnName = "path_to_prefetch")
    private String mPrefetchPath;

    @DatabaseField(columnName = COL_NAME_SHOW_THUMBNAIL)
    private boolean mShowThumbnails;

    @DatabaseField(columnName = COL_NAME_ORIGINAL_BODY_LEN)
    private long mAttachBodyLength;

    @DatabaseField(columnName = "content_length")
    private long mAttachContentLength;

    @DatabaseField(columnName = "times_downloaded")
    private int mTimesDownloaded;

    @DatabaseField(columnName = "times_requested")
    private int mTimesRequested;

    /**
     * Foreign reference to the owning message, indexed by MESSAGE_ID_INDEX and part of the unique
     * combination.
     */
    @DatabaseField(columnName = COL_NAME_MESSAGE_ID, foreign = true, indexName = Attach.MESSAGE_ID_INDEX, uniqueCombo = true)
    private MailMessageContent mMessageContent;

    @DatabaseField(columnName = COL_NAME_THUMBNAIL_HTML)
    private String mThumbnailHtml;

    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true)
    private String accountName;

    /**
     * The no-arg constructor sets this to an empty string, so it is non-null from the start. The
     * setter expects a non-null value too.
     */
    @DatabaseField(columnName = COL_NAME_CID)
    @NotNull
    private String mCid;

    @DatabaseField(columnName = COL_NAME_DISPOSITION, dataType = DataType.ENUM_STRING)
    @NotNull
    private Disposition mDisposition;

    // An id of the form "<id>:<tnef id>" is split into two query parameters
    private static Uri.Builder addId(Uri.Builder builder, String mailId) {
        // Splits at the last colon. "123:4" gives id=123 and tnef_id=4, and "a:b:c" gives id=a:b
        // and tnef_id=c. Without a colon the whole value becomes id.
        if (mailId.contains(":")) {
            int index = mailId.lastIndexOf(":");
            builder.appendQueryParameter("id", mailId.substring(0, index));
            builder.appendQueryParameter("tnef_id", mailId.substring(index + 1));
        } else {
            builder.appendQueryParameter("id", mailId);
        }
        return builder;
    }

    /**
     * No-arg constructor, as ORMLite requires. It makes a regular attachment with an empty content
     * id.
     */
    public Attach() {
        mCid = "";
        mDisposition = Disposition.ATTACHMENT;
    }

    /**
     * Builds an inline part identified by its content id. The disposition is fixed to INLINE here.
     */
    public Attach(String id, @NonNull String cid) {
        mCid = cid;
        mDisposition = Disposition.INLINE;
        mPartId = id;
    }

    /**
     * Adds up getFileSizeInBytes, which for Attach is the body length rather than the content
     * length. An empty collection gives 0.
     */
    public static long calcTotalAttachesSize(Collection<AttachInformation> attachInformations) {
        long size = 0;
        for (AttachInformation attachInformation : attachInformations) {
            size += attachInformation.getFileSizeInBytes();
        }
        return size;
    }

    @Override
    public Uri buildUri(AttachUriBuilder.AttachUriVisitor visitor) throws UnsupportedEncodingException {
        return visitor.visitAttach(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(mPartId);
        dest.writeString(mFileId);
        dest.writeString(accountName);
        dest.writeString(mAttachName);
        dest.writeString(mAttachContentType);
        dest.writeString(mDownloadLink);
        dest.writeString(mPrefetchPath);
        dest.writeByte(mShowThumbnails ? (byte) 1 : (byte) 0);
        dest.writeLong(mAttachBodyLength);
        dest.writeLong(mAttachContentLength);
        dest.writeInt(mDisposition.ordinal());
        dest.writeString(mCid);
        // The flag is written before the optional block so that the reader knows whether a message
        // content parcelable follows.
        dest.writeByte(mParcelParent ? (byte) 1 : (byte) 0);
        dest.writeInt(mTimesDownloaded);
        dest.writeInt(mTimesRequested);
        if (mParcelParent) {
            if (mMessageContent != null) {
                // Tells the message content about this attachment before the message is written.
                // On reading, the constructor adds the recreated attachment back into the
                // message's attach list.
                mMessageContent.setSkipAttachParcel(this);
            }
            dest.writeParcelable(mMessageContent, 0);
        }
        dest.writeString(mThumbnailHtml);
        dest.writeByte(mIsUnsafe ? (byte) 1 : (byte) 0);
        dest.writeInt(mScanStatus.ordinal());
    }

    /**
     * Mirrors writeToParcel, and any change to one needs the same change in the other.
     */
    private Attach(Parcel in) {
        _id = in.readInt();
        mPartId = in.readString();
        mFileId = in.readString();
        accountName = in.readString();
        mAttachName = in.readString();
        mAttachContentType = in.readString();
        mDownloadLink = in.readString();
        mPrefetchPath = in.readString();
        mShowThumbnails = in.readByte() != 0;
        mAttachBodyLength = in.readLong();
        mAttachContentLength = in.readLong();
        // Indexes the enum values by the stored ordinal. An ordinal outside the current constants
        // throws ArrayIndexOutOfBoundsException.
        mDisposition = Disposition.values()[in.readInt()];
        mCid = in.readString();
        mParcelParent = in.readByte() != 0;
        mTimesDownloaded = in.readInt();
        mTimesRequested = in.readInt();
        if (mParcelParent) {
            // The result can be null when a null message content was written, so the back-link
            // below is guarded.
            mMessageContent = in.readParcelable(MailMessageContent.class.getClassLoader());
            if (mMessageContent != null) {
                mMessageContent.getAttachList().add(this);
            }
        }

        mThumbnailHtml = in.readString();
        mIsUnsafe = (in.readByte() != 0);
        mScanStatus = ScanStatus.values()[in.readInt()];
    }

    public static String getFormattedSize(long size, Context context) {
        return FileUtils.formatFileSize(context, size);
    }

    /**
     * Formats the body length (getFileSizeInBytes), not mAttachContentLength.
     */
    public String getFormattedSize(Context context) {
        return getFormattedSize(getFileSizeInBytes(), context);
    }

    public String getThumbnailUrl(Context context, int width, int height) {
        return getThumbnailUrl(context, mPartId, width, height);
    }

    /**
     * Scheme and host come from the PREF_ATTACH_PREVIEW preference, with string resources as
     * defaults. The id or tnef_id parameters come from addId, and the path is
     * cgi-bin/readmsg/thumbnail.jpg. ps is the larger side, so 200x150 gives ps=200. device_year
     * is taken from FacebookAge.getYearClass().
     */
    public static String getThumbnailUrl(Context context, String mPartId, int width, int height) {
        return addId(new PreferenceHostProvider(context, PREF_ATTACH_PREVIEW,
                R.string.attach_preview_default_scheme, R.string.attach_preview_default_host).getUrlBuilder(), mPartId)
                .appendPath("cgi-bin").appendPath("readmsg")
                .appendEncodedPath("thumbnail.jpg")
                .appendQueryParameter("mode", "attachment")
                .appendQueryParameter("channel", "")
                .appendQueryParameter("preview", String.valueOf(1))
                .appendQueryParameter("full", String.valueOf(1))
                .appendQueryParameter("ps", String.valueOf(Math.max(width, height)))
                .appendQueryParameter("exif", String.valueOf(1))
                .appendQueryParameter("device_year", String.valueOf(FacebookAge.getYearClass()))
                .build().toString();
    }

    @Override
    public Attach copy() {
        Attach attach = new Attach();
        attach._id = _id;
        attach.setAttachName(mAttachName);
        attach.setAttachBodyLength(mAttachBodyLength);
        attach.setAttachContentType(mAttachContentType);
        attach.setAttachContentLength(mAttachContentLength);
        attach.setShowThumbnails(mShowThumbnails);
        attach.setPartId(mPartId);
        attach.setAccountName(accountName);
        attach.setFileId(mFileId);
        attach.mTimesDownloaded = mTimesDownloaded;
        attach.mTimesRequested = mTimesRequested;
        attach.setDownloadLink(mDownloadLink);
        attach.setPrefetchPath(mPrefetchPath);
        attach.setThumbnailHtml(getThumbnailHtml());
        attach.setUnsafe(isUnsafe());
        attach.setScanStatus(getScanStatus());

        return attach;
    }

    @Override
    public Integer getGeneratedId() {
        return _id;
    }

    @Override
    public String getId() {
        return mPartId;
    }

    @Override
    public void setGeneratedId(Integer generatedId) {
        // Unboxes the Integer, so passing null throws NullPointerException.
        setRowId(generatedId);
    }

    @Override
    public void setId(String id) {
        mPartId = id;
    }

    long getAttachBodyLength() {
        return mAttachBodyLength;
    }

    public void setAttachBodyLength(long attachBodyLength) {
        this.mAttachBodyLength = attachBodyLength;
    }

    String getAttachContentType() {
        return mAttachContentType;
    }

    public void setAttachContentType(String attachContentType) {
        this.mAttachContentType = attachContentType;
    }

    public void setAttachContentLength(long attachContentLength) {
        this.mAttachContentLength = attachContentLength;
    }

    @NotNull
    public String getCid() {
        return mCid;
    }

    public void setCid(@NotNull String cid) {
        mCid = cid;
    }

    @NotNull
    public Disposition getDisposition() {
        return mDisposition;
    }

    public void setDisposition(@NotNull Disposition disposition) {
        mDisposition = disposition;
    }

    String getAttachName() {
        return mAttachName;
    }

    public void setAttachName(String mAttachName) {
        this.mAttachName = mAttachName;
    }

    public String getFileId() {
        return mFileId;
    }

    @Override
    public String getUri() {
        // Without a download link the URI is a plain concatenation. Account "acc" with part "1.2"
        // gives "acc1.2", and a null account gives "null1.2".
        return mDownloadLink == null ? accountName + mPartId : mDownloadLink;
    }

    @Override
    public long getContentLength() {
        return mAttachContentLength;
    }

    boolean isShowThumbnails() {
        return mShowThumbnails;
    }

    public void setFileId(String mFileId) {
        this.mFileId = mFileId;
    }

    @Override
    public boolean hasThumbnail() {
        return needShowThumbnail();
    }

    @Override
    public String getContentType() {
        return mAttachContentType;
    }

    public String getDownloadLink() {
        return mDownloadLink;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both go through getUri. Changing the download link,
        // account or part id changes the hash, so mutate an Attach only when it is not inside a
        // hashed collection.
        return getUri().hashCode();
    }

    public void setRowId(int id) {
        _id = id;
    }

    public void setDownloadLink(String downloadLink) {
        this.mDownloadLink = downloadLink;
    }

    public boolean isParcelParent() {
        return mParcelParent;
    }

    public void setParcelParent(boolean m) {
        mParcelParent = m;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class comparison, so a subclass instance is never equal to an Attach.
        if (o == null || getClass() != o.getClass()) return false;

        Attach attach = (Attach) o;

        return getUri().equals(attach.getUri());

    }

    public boolean needShowThumbnail() {
        return mShowThumbnails;
    }

    public void setShowThumbnails(boolean showThumbnails) {
        this.mShowThumbnails = showThumbnails;
    }

    public String getPrefetchPath() {
        return mPrefetchPath;
    }

    public String getPartId() {
        return mPartId;
    }

    public void setPartId(String partId) {
        this.mPartId = partId;
    }

    public void setPrefetchPath(String mPrefetchPath) {
        this.mPrefetchPath = mPrefetchPath;
    }

    @Override
    public UploadType getUploadType() {
        return UploadType.DEFAULT;
    }

    @Override
    public long getFileSizeInBytes() {
        return mAttachBodyLength;
    }

    @Override
    public String getFullName() {
        return mAttachName;
    }

    @Override
    public String getIdColumn() {
        return "id";
    }

    /**
     * Dereferences mMessageContent directly. It throws if no message is set or
     * trimForSerialization has cleared it.
     */
    public String getMailId() {
        return mMessageContent.getId();
    }

    MailMessageContent getMessageContent() {
        return mMessageContent;
    }

    public void setMessageContent(MailMessageContent messageContent) {
        this.mMessageContent = messageContent;
    }

    @Override
    public boolean isEmpty() {
        // Empty means a body length of zero, matching getFileSizeInBytes.
        return getFileSizeInBytes() == 0;
    }

    @Nullable
    public String getThumbnailHtml() {
        return mThumbnailHtml;
    }

    public void setThumbnailHtml(@Nullable String thumbnailHtml) {
        mThumbnailHtml = thumbnailHtml;
    }

    /**
     * Both counters are persisted in the times_downloaded and times_requested columns, and copy()
     * and the parcel carry them.
     */
    public void incrementDownloaded() {
        mTimesDownloaded++;
    }

    public void incrementRequested() {
        mTimesRequested++;
    }

    @Override
    public int getTimesDownloaded() {
        return mTimesDownloaded;
    }

    @Override
    public int getTimesRequested() {
        return mTimesRequested;
    }

    @Override
    public void trimForSerialization() {
        mMessageContent = null;
    }

    @Override
    public boolean isUnstableData() {
        // Always reports the data as unstable, whatever the field values.
        return true;
    }

    @Override
    public boolean isUnsafe() {
        return mIsUnsafe;
    }

    public void setUnsafe(boolean unsafe) {
        mIsUnsafe = unsafe;
    }

    @Override
    public ScanStatus getScanStatus() {
        return mScanStatus;
    }

    public void setScanStatus(ScanStatus scanStatus) {
        mScanStatus = scanStatus;
    }

    /**
     * Stored by name in the database but parceled by ordinal. Renaming a constant breaks stored
     * rows, and reordering constants breaks parcels.
     */
    public enum Disposition {
        ATTACHMENT,
        INLINE
    }
}

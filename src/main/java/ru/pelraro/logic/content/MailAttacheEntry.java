/*
 * Models an attachment of a mail message, shared by local, remote, virtual and cloud variants that
 * supply the stream, content id, type and source. Entries are built from explicit values, from
 * stored AttachPersistInfo (SourceType picks the subclass for that) or from a Parcel. Subclasses
 * write their own fields after the base ones, so each Parcel constructor reads them back in the
 * same order. Identity rests on the file path alone, since equals and hashCode both use only it.
 * The content type comes from the display name's extension, and buildUri hands the entry to a
 * visitor.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import ru.pelraro.data.entities.AttachPersistInfo;

public abstract class MailAttacheEntry implements AttachInformation, Serializable, Parcelable {

    private static final long serialVersionUID = 7882702261890390597L;
    public static final String TYPE_ATTACH = "attach";
    public static final String TYPE_FORWARD = "forward";

    /**
     * Maps a stored attachment's source to the entry class that rebuilds it from
     * AttachPersistInfo. The shown subclasses return LOCAL, REMOTE and VIRTUAL from getSourceType,
     * so the constant read back selects the same kind of entry.
     */
    public enum SourceType {

        MINICLOUD {
            @Override
            public MailAttacheEntry createEntry(AttachPersistInfo persistInfo) {
                return new MailAttachEntryMiniCloud(persistInfo);
            }
        },

        CLOUD {
            @Override
            public MailAttacheEntry createEntry(AttachPersistInfo persistInfo) {
                return new MailAttachEntryCloud(persistInfo);
            }
        },

        LOCAL {
            @Override
            public MailAttacheEntry createEntry(AttachPersistInfo persistInfo) {
                return new MailAttacheEntryLocalFile(persistInfo);
            }
        },

        REMOTE {
            @Override
            public MailAttacheEntry createEntry(AttachPersistInfo persistInfo) {
                return new MailAttacheEntryRemote(persistInfo);
            }
        },

        VIRTUAL {
            @Override
            public MailAttacheEntry createEntry(AttachPersistInfo persistInfo) {
                return new MailAttacheEntryVirtual(persistInfo);
            }
        };

        /**
         * Abstract, so every constant must supply a body that calls its subclass constructor.
         */
        public abstract MailAttacheEntry createEntry(AttachPersistInfo persistInfo);

    }

    private final long mSize;
    private final String mUri;
    private final String mDisplayName;
    private final String mFilePath;
    private String mPartId;
    /**
     * Stays 1 unless the scaled constructor or the AttachPersistInfo constructor sets it. The
     * Parcel constructor leaves it at 1 and mScaledSize at 0.
     */
    private int mScaleFactor = 1;
    private long mScaledSize;
    private String mFileId;
    private UploadType mUploadType = UploadType.DEFAULT;
    private String mId;

    /**
     * Two entries are equal when their file paths are equal or both null. Size, name, uri and
     * subclass are ignored, so this method treats entries of different kinds with the same path as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MailAttacheEntry)) {
            return false;
        }

        MailAttacheEntry that = (MailAttacheEntry) o;

        if (mFilePath != null ? !mFilePath.equals(that.mFilePath) : that.mFilePath != null) {
            return false;
        }

        return true;
    }

    /**
     * Sets the four base fields through the four-argument constructor, then records the scaled
     * size and factor. Only this constructor and the AttachPersistInfo one fill those two fields.
     */
    public MailAttacheEntry(long size, String displayName, final String filePath, String uri,
                            final long scaledSize, final int scaleFactor) {
        this(size, displayName, filePath, uri);
        mScaledSize = scaledSize;
        mScaleFactor = scaleFactor;
    }

    /**
     * True only for a byte size of exactly 0; a negative size counts as non-empty.
     */
    @Override
    public boolean isEmpty() {
        return getFileSizeInBytes() == 0l;
    }

    /**
     * Takes the text after the last dot of the display name and asks Android's MimeTypeMap for its
     * MIME type, so "report.pdf" looks up "pdf". A dot at index 0 (".profile"), no dot, a trailing
     * dot or an unknown extension all yield null. The display name must not be null.
     */
    @Override
    public String getContentType() {
        int dotPos = mDisplayName.lastIndexOf('.');

        String ext = null;
        if (dotPos > 0) {
            ext = mDisplayName.substring(dotPos + 1);
        }
        String type = null;
        if (!TextUtils.isEmpty(ext)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(ext);
        }
        return type;
    }

    @Override
    public abstract boolean hasThumbnail();

    /**
     * Writes the size, then for uri, display name and file path a 1/0 presence byte followed by
     * the string only when it is 1. The Parcel constructor reads in exactly this order and
     * subclasses append after it, so all of them must change together. Part id, file id, scale
     * data, upload type and id are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mSize);
        byte uriNotNull = (byte) (mUri != null ? 1 : 0);
        dest.writeByte(uriNotNull);
        if (uriNotNull == 1) {
            dest.writeString(mUri);
        }

        byte nameNotNull = (byte) (mDisplayName != null ? 1 : 0);
        dest.writeByte(nameNotNull);
        if (nameNotNull == 1) {
            dest.writeString(mDisplayName);
        }
        byte pathNotNull = (byte) (mFilePath != null ? 1 : 0);
        dest.writeByte(pathNotNull);
        if (pathNotNull == 1) {
            dest.writeString(mFilePath);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the layout written by writeToParcel. Fields not in the parcel keep their defaults:
     * scale factor 1, upload type DEFAULT, and the rest null or 0.
     */
    public MailAttacheEntry(Parcel in) {
        mSize = in.readLong();
        mUri = in.readByte() == 1 ? in.readString() : null;
        mDisplayName = in.readByte() == 1 ? in.readString() : null;
        mFilePath = in.readByte() == 1 ? in.readString() : null;
    }

    /**
     * Uses the uri as the file path too, so equality and hashCode of such entries follow the uri.
     */
    public MailAttacheEntry(long size, String displayName, String uri) {
        mSize = size;
        mDisplayName = displayName;
        mUri = uri;
        mFilePath = uri;
    }

    public MailAttacheEntry(long size, String displayName, final String filePath, String uri) {
        mSize = size;
        mDisplayName = displayName;
        mFilePath = filePath;
        mUri = uri;
    }

    /**
     * Copies size, uri, name, path, part id, file id and scale data from stored info. Upload type
     * and id keep their defaults.
     */
    public MailAttacheEntry(AttachPersistInfo attachInfo) {
        mSize = attachInfo.getSize();
        mUri = attachInfo.getUri();
        mDisplayName = attachInfo.getFullName();
        mFilePath = attachInfo.getFilePath();
        mPartId = attachInfo.getPartId();
        mFileId = attachInfo.getFileId();
        mScaledSize = attachInfo.getScaledSize();
        mScaleFactor = attachInfo.getScaleFactor();
    }

    @Override
    public long getContentLength() {
        return mSize;
    }

    @Override
    public boolean isUnstableData() {
        return false;
    }

    @Override
    public boolean isUnsafe() {
        return true;
    }

    public abstract String getCid();

    public abstract boolean isLocal();

    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public String getUri() {
        return mUri;
    }

    public abstract SourceType getSourceType();

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getPartId() {
        return mPartId;
    }

    public long getSize() {
        return mSize;
    }

    @Override
    public String toString() {
        return "MailAttacheEntry{" +
                "mSize=" + mSize +
                ", mUri='" + mUri + '\'' +
                ", mDisplayName='" + mDisplayName + '\'' +
                ", mFilePath='" + mFilePath + '\'' +
                ", mPartId='" + mPartId + '\'' +
                ", mFileId='" + mFileId + '\'' +
                ", mId='" + mId + '\'' +
                '}';
    }

    public abstract String getType();

    @Override
    public ScanStatus getScanStatus() {
        return ScanStatus.NOT_YET;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setPartId(String partId) {
        mPartId = partId;
    }

    @Override
    public long getFileSizeInBytes() {
        return mSize;
    }

    @Override
    public String getFullName() {
        return mDisplayName;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    /**
     * A number for logs taken from the display name's hash, or 0 when there is no name.
     */
    public int getLogIdentifier() {
        return mDisplayName == null ? 0 : mDisplayName.hashCode();
    }

    /**
     * Matches equals by hashing only the file path, or returning 0 when it is null.
     */
    public int hashCode() {
        return getFilePath() != null ? getFilePath().hashCode() : 0;
    }

    public abstract InputStream getInputStreamBlocking(Context context) throws IOException;

    public int getScaleFactor() {
        return mScaleFactor;
    }

    public long getScaledSize() {
        return mScaledSize;
    }

    /**
     * Double dispatch: the visitor's visitMailAttach decides how the uri is formed for this entry.
     */
    @Override
    public Uri buildUri(AttachUriBuilder.AttachUriVisitor uriVisitor) throws UnsupportedEncodingException {
        return uriVisitor.visitMailAttach(this);
    }

    @Override
    public UploadType getUploadType() {
        return mUploadType;
    }

    public void setUploadType(UploadType mUploadType) {
        this.mUploadType = mUploadType;
    }

    /**
     * No-op here, so the entry keeps all its fields.
     */
    @Override
    public void trimForSerialization() {
    }
}

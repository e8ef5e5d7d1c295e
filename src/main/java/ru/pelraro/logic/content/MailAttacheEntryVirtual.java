/*
 * Attachment taken from an existing message or from cloud stock rather than from a file. It
 * reports the type "forward" and gives no readable stream. It may keep the source Attach, a flag
 * saying whether to show a thumbnail, and a content id, and these follow the base fields in the
 * parcel. Equality and hashing add the thumbnail flag to the base file-path comparison.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.InputStream;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachPersistInfo;

public class MailAttacheEntryVirtual extends MailAttacheEntry {

    private static final long serialVersionUID = 5327066874041654804L;

    public static final Creator<MailAttacheEntryVirtual> CREATOR = new Parcelable.Creator<MailAttacheEntryVirtual>() {

        @Override
        public MailAttacheEntryVirtual createFromParcel(Parcel source) {
            return new MailAttacheEntryVirtual(source);
        }

        @Override
        public MailAttacheEntryVirtual[] newArray(int size) {
            return new MailAttacheEntryVirtual[size];
        }
    };

    /**
     * Source attachment; null unless built from an Attach or parceled with one.
     */
    private final Attach mAttach;
    private final boolean mShowThumbnail;
    private String mCid;

    /**
     * Uses the attach's part id as both id and part id. Its content id is kept only when the
     * disposition is INLINE, so other attachments carry none.
     */
    public MailAttacheEntryVirtual(Attach attach) {
        super(attach.getFileSizeInBytes(), attach.getFullName(), attach.getUri());
        setId(attach.getPartId());
        setPartId(attach.getPartId());
        setFileId(attach.getFileId());
        mAttach = attach;
        mShowThumbnail = attach.needShowThumbnail();
        mCid = attach.getDisposition() == Attach.Disposition.INLINE ? attach.getCid() : null;
    }

    /**
     * The file id doubles as part id here, and no Attach or content id is kept.
     */
    public MailAttacheEntryVirtual(AttachCloudStock attachCloudStock) {
        super(attachCloudStock.getFileSizeInBytes(), attachCloudStock.getFullName(), attachCloudStock.getUri());
        mAttach = null;
        setFileId(attachCloudStock.getFileId());
        setPartId(attachCloudStock.getFileId());
        mShowThumbnail = attachCloudStock.hasThumbnail();
    }

    /**
     * Restored entries have no Attach and never show a thumbnail.
     */
    public MailAttacheEntryVirtual(AttachPersistInfo attachPersistInfo) {
        super(attachPersistInfo);
        mAttach = null;
        mShowThumbnail = false;
        mCid = attachPersistInfo.getCid();
    }

    /**
     * Reads in writeToParcel's order: base fields, thumbnail byte, the Attach (possibly null),
     * then a presence byte and the content id.
     */
    private MailAttacheEntryVirtual(Parcel in) {
        super(in);
        mShowThumbnail = in.readByte() == 1;
        // The Attach class loader is passed so that the app's Attach type can be found.
        mAttach = in.readParcelable(Attach.class.getClassLoader());
        int isCidNotNull = in.readByte();
        if (isCidNotNull == 1) {
            mCid = in.readString();
        } else {
            mCid = null;
        }

    }

    public Attach getAttach() {
        return mAttach;
    }

    public boolean needShowThumbnail() {
        return mShowThumbnail;
    }

    @Override
    public boolean hasThumbnail() {
        return needShowThumbnail();
    }

    @Override
    public String getType() {
        return TYPE_FORWARD;
    }

    /**
     * Always null, so callers get no stream from this kind of entry.
     */
    @Override
    public InputStream getInputStreamBlocking(Context context) {
        return null;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public SourceType getSourceType() {
        return SourceType.VIRTUAL;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (mShowThumbnail ? 1 : 0));
        dest.writeParcelable(mAttach, flags);
        byte isCidNotNull = (byte) (mCid != null ? 1 : 0);
        dest.writeByte(isCidNotNull);
        if (isCidNotNull == 1) {
            dest.writeString(mCid);
        }
    }

    /**
     * Besides equal paths, both entries must be virtual and have the same thumbnail flag. The
     * Attach and content id are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MailAttacheEntryVirtual)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        MailAttacheEntryVirtual that = (MailAttacheEntryVirtual) o;

        if (mShowThumbnail != that.mShowThumbnail) {
            return false;
        }

        return true;
    }

    /**
     * Mixes the thumbnail flag into the path hash: a path hash h gives 31*h+1 with the flag set
     * and 31*h without it.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mShowThumbnail ? 1 : 0);
        return result;
    }

    @Override
    public String getCid() {
        return mCid;
    }
}

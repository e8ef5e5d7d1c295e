/*
 * Attachment addressed only by a URI string, which also serves as its file path. It has no content
 * id, and its stream is opened through the ContentResolver.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.FileNotFoundException;
import java.io.InputStream;

import ru.pelraro.data.entities.AttachPersistInfo;
import ru.pelraro.filemanager.models.MimetypeFactory;
import ru.pelraro.utils.FileUtils;

public class MailAttacheEntryRemote extends MailAttacheEntry {

    private static final long serialVersionUID = -4843507587919719715L;

    public static final Creator<MailAttacheEntryRemote> CREATOR = new Parcelable.Creator<MailAttacheEntryRemote>() {
        @Override
        public MailAttacheEntryRemote createFromParcel(Parcel source) {
            return new MailAttacheEntryRemote(source);
        }

        @Override
        public MailAttacheEntryRemote[] newArray(int size) {
            return new MailAttacheEntryRemote[size];
        }
    };

    public MailAttacheEntryRemote(long size, String displayName, String uri) {
        super(size, displayName, uri);
    }

    public MailAttacheEntryRemote(AttachPersistInfo attachInfo) {
        super(attachInfo);
    }

    /**
     * Reads only the base fields because writeToParcel is inherited unchanged.
     */
    private MailAttacheEntryRemote(Parcel in) {
        super(in);
    }

    @Override
    public String getType() {
        return TYPE_ATTACH;
    }

    @Override
    public String getCid() {
        return null;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public SourceType getSourceType() {
        return SourceType.REMOTE;
    }

    /**
     * A target the resolver cannot open is printed and yields null, so callers must check the
     * result.
     */
    @Override
    public InputStream getInputStreamBlocking(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(Uri.parse(getUri()));
        } catch (FileNotFoundException exc) {
            exc.printStackTrace();
        }
        return inputStream;
    }

    /**
     * Same rule as local entries: the lowercased extension must be an image or video type, and a
     * name with no extension gives false.
     */
    @Override
    public boolean hasThumbnail() {
        String name = FileUtils.getFileExtension(getFullName());
        if (name == null)
            return false;

        name = name.toLowerCase();
        return MimetypeFactory.isImage(name) || MimetypeFactory.isVideo(name);
    }
}

/*
 * Attachment backed by a file or content URI on the device, with an optional content id. The
 * stream is opened on demand: content URIs go through the ContentResolver, and others are turned
 * into a java.io.File. Open failures are printed and reported as a null stream. The content id
 * follows the base fields in the parcel, flagged by an int, and thumbnails are offered for image
 * and video extensions.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import ru.pelraro.data.entities.AttachPersistInfo;
import ru.pelraro.filemanager.models.MimetypeFactory;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.UriUtils;

public class MailAttacheEntryLocalFile extends MailAttacheEntry {

    private static final long serialVersionUID = 1041914181381369740L;

    public static final Creator<MailAttacheEntryLocalFile> CREATOR = new Parcelable.Creator<MailAttacheEntryLocalFile>() {

        @Override
        public MailAttacheEntryLocalFile createFromParcel(Parcel source) {
            return new MailAttacheEntryLocalFile(source);
        }

        @Override
        public MailAttacheEntryLocalFile[] newArray(int size) {
            return new MailAttacheEntryLocalFile[size];
        }
    };

    /**
     * Content id; null when built from a Uri or when the parcel flag is 0.
     */
    private final String mCid;

    public MailAttacheEntryLocalFile(long size, String displayName, String filePath, String uri, final String cid) {
        super(size, displayName, filePath, uri);
        mCid = cid;
    }

    public MailAttacheEntryLocalFile(AttachPersistInfo attachInfo) {
        super(attachInfo);
        mCid = attachInfo.getCid();
    }

    /**
     * The uri string also becomes the file path, so equality follows the uri.
     */
    public MailAttacheEntryLocalFile(long size, String displayName, Uri uri) {
        super(size, displayName, uri.toString());
        mCid = null;
    }

    @Override
    public String getType() {
        return TYPE_ATTACH;
    }

    @Override
    public String getCid() {
        return mCid;
    }

    @Override
    public boolean isLocal() {
        return true;
    }

    @Override
    public SourceType getSourceType() {
        return SourceType.LOCAL;
    }

    /**
     * Lowercases the extension before the MimetypeFactory checks. A name without an extension
     * gives false.
     */
    @Override
    public boolean hasThumbnail() {
        String name = FileUtils.getFileExtension(getFullName());
        if (name == null)
            return false;

        name = name.toLowerCase();
        return MimetypeFactory.isImage(name) || MimetypeFactory.isVideo(name);
    }

    private InputStream openContentInputStream(Context context, Uri uri) {
        InputStream stream = null;
        try {
            stream = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException exc) {
            exc.printStackTrace();
        }
        return stream;
    }

    /**
     * Routes by URI scheme: content URIs are opened by the resolver, and anything else goes to the
     * file overload as the raw uri string. Callers must handle a null result.
     */
    @Override
    public InputStream getInputStreamBlocking(Context context) {
        Uri uri = Uri.parse(getUri());
        if (UriUtils.isContentUri(uri)) {
            return openContentInputStream(context, uri);
        } else {
            return getInputStreamBlocking(context, getUri());
        }
    }

    protected InputStream getInputStreamBlocking(Context context, final String fileName) {

        InputStream fs = null;
        try {
            File fileAttach = new File(new URI(fileName));

            if (Locator.from(context).locate(DirectoryRepository.class).hasFile(fileAttach.getPath())) {
                return null;
            }

            fs = new FileInputStream(fileAttach);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return fs;
    }

    /**
     * Appends the content id after the base fields: an int 0 for null, or 1 followed by the
     * string. The Parcel constructor treats any positive int as present.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (mCid == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(mCid);
        }
    }

    protected MailAttacheEntryLocalFile(Parcel in) {
        super(in);
        int isCidNotNull = in.readInt();
        mCid = isCidNotNull > 0 ? in.readString() : null;
    }
}

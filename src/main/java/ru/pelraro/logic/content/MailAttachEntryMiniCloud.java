/*
 * Represents an attachment that is neither local nor readable here. It carries size, name, path
 * and URI from the base entry, reports source MINICLOUD and type "attach", has no content ID, and
 * returns a null stream from the blocking read. Whether it has a thumbnail depends only on whether
 * a URI is present.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;

import ru.pelraro.data.entities.AttachPersistInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MailAttachEntryMiniCloud", logLevel = Level.D)
public class MailAttachEntryMiniCloud extends MailAttacheEntry {

    private static final long serialVersionUID = 3025112051215168392L;
    private static final Log log = Log.getLog(MailAttachEntryMiniCloud.class);

    public static final Parcelable.Creator<MailAttachEntryMiniCloud> CREATOR = new Parcelable.Creator<MailAttachEntryMiniCloud>() {
        public MailAttachEntryMiniCloud createFromParcel(Parcel in) {
            return new MailAttachEntryMiniCloud(in);
        }

        public MailAttachEntryMiniCloud[] newArray(int size) {
            return new MailAttachEntryMiniCloud[size];
        }
    };

    public MailAttachEntryMiniCloud(long fileSize, String fullName, String filePath, String uri) {
        super(fileSize, fullName, filePath, uri);
    }

    public MailAttachEntryMiniCloud(AttachPersistInfo currentAttach) {
        super(currentAttach);
    }

    private MailAttachEntryMiniCloud(Parcel in) {
        super(in);
    }

    @Override
    public String getCid() {
        return null;
    }

    @Override
    public SourceType getSourceType() {
        return SourceType.MINICLOUD;
    }

    /**
     * Returns null without using the context, so readers must treat a null stream as having no
     * content to read.
     */
    @Override
    public InputStream getInputStreamBlocking(Context context) throws IOException {
        return null;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    /**
     * Returns true for any non-null URI string, without checking what it points to.
     */
    @Override
    public boolean hasThumbnail() {
        return getUri() != null;
    }

    @Override
    public String getType() {
        return "attach";
    }
}

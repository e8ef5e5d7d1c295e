/*
 * Represents an attachment whose content sits behind a content URI. It reuses the local-file
 * attachment's state and parceling, reports its source as CLOUD, and reads data through the
 * Android ContentResolver. Parcelable rebuilding goes through CREATOR into the private parcel
 * constructor.
 */
package ru.pelraro.logic.content;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.FileNotFoundException;
import java.io.InputStream;

import ru.pelraro.data.entities.AttachPersistInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MailAttachEntryCloud", logLevel = Level.D)
public class MailAttachEntryCloud extends MailAttacheEntryLocalFile {
    private static final long serialVersionUID = 3025112051015168392L;
    private static final Log log = Log.getLog(MailAttachEntryCloud.class);

    /**
     * Lets Android rebuild this exact subclass from a parcel by calling the private constructor.
     */
    public static final Parcelable.Creator<MailAttachEntryCloud> CREATOR = new Parcelable.Creator<MailAttachEntryCloud>() {
        public MailAttachEntryCloud createFromParcel(Parcel in) {
            return new MailAttachEntryCloud(in);
        }

        public MailAttachEntryCloud[] newArray(int size) {
            return new MailAttachEntryCloud[size];
        }
    };

    public MailAttachEntryCloud(long fileSize, String fullName, Uri fileUri) {
        super(fileSize, fullName, fileUri);
    }

    public MailAttachEntryCloud(AttachPersistInfo currentAttach) {
        super(currentAttach);
    }

    private MailAttachEntryCloud(Parcel in) {
        super(in);
    }

    @Override
    public SourceType getSourceType() {
        return SourceType.CLOUD;
    }

    @Override
    public InputStream getInputStreamBlocking(Context context) {
        ContentResolver resolver = context.getContentResolver();
        final InputStream inputStream;
        try {
            inputStream = resolver.openInputStream(Uri.parse(getUri()));
        } catch (FileNotFoundException e) {
            log.d("error", e);
            return null;
        }
        return inputStream;
    }
}

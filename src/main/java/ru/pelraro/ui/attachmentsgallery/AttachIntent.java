package ru.pelraro.ui.attachmentsgallery;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uris handed to other apps: a file uri becomes a content uri of the app's file provider.
 */
public final class AttachIntent {

    private static final String CLOUD_PACKAGE = "ru.pelraro.cloud";

    private final Context context;
    private final String mimeType;

    private AttachIntent() {
        this(null, null);
    }

    public AttachIntent(Context context, String mimeType) {
        this.context = context;
        this.mimeType = mimeType;
    }

    /** Opens the file in whatever app handles its type; the file is handed over as a content uri. */
    public Intent createViewIntent(File file) {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(resolveUri(Uri.fromFile(file), context), mimeType != null ? mimeType : "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** Same as createViewIntent, but only the cloud app may take it. */
    public Intent createCloudViewIntent(File file) {
        return createViewIntent(file).setPackage(CLOUD_PACKAGE);
    }

    public static Uri resolveUri(Uri uri, Context context) {
        if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getPath() == null) {
            return uri;
        }
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                    new File(uri.getPath()));
        } catch (IllegalArgumentException e) {
            return uri;
        }
    }
}

package ru.pelraro.ui.attachmentsgallery;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uris handed to other apps: a file uri becomes a content uri of the app's file provider.
 */
public final class AttachIntent {

    private AttachIntent() {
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

package ru.pelraro.logic.share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands the app's files (attachments, photos, updates) to other apps as content URIs.
 */
public class MailFileProvider extends FileProvider {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, getAuthority(context), file);
    }
}

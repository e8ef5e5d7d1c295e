/*
 * Computes the external cache directory that holds one message's attachments, nested as
 * attachments/first sender/first recipient/message id. getAttachmentCacheDir first checks the
 * storage state, then joins the cache path with the relative path from buildAttachmentPath.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import ru.pelraro.logic.content.ExternalStorageUnavailableException;
import ru.pelraro.utils.FixedEnvironment;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

public class AttachPrefetchMigrationUtils {

    /**
     * Returns an empty string when the header parses to no tokens, which leaves an empty segment
     * in the path.
     */
    private static String getFirstAddress(String addresses) {
        Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(addresses);
        if (tokens.length > 0) {
            return tokens[0].getAddress();
        } else {
            return "";
        }
    }

    private static String buildAttachmentPath(String from, String to, String messageId) {
        return "/attachments/" + getFirstAddress(from) + "/" + getFirstAddress(to) + "/" + messageId + "/";
    }

    public static File getAttachmentCacheDir(Context context, String from, String to, String messageId)
            throws ExternalStorageUnavailableException {
        File cacheDir = context.getExternalCacheDir();
        // Gives null instead of a File when there is no external cache directory or the storage is
        // not mounted writable.
        if (cacheDir != null && Environment.MEDIA_MOUNTED.equals(FixedEnvironment.getStorageState()) &&
                !Environment.MEDIA_MOUNTED_READ_ONLY.equals(FixedEnvironment.getStorageState())) {
            String path = cacheDir.getAbsolutePath();
            return new File(path, AttachPrefetchMigrationUtils.buildAttachmentPath(from, to, messageId));
        } else {
            return null;
        }
    }
}

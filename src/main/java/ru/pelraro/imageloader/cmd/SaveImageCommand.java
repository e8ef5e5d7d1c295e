/*
 * Saves a bitmap as a PNG and reports the resulting Uri in a CommandStatus, running on the FILE_IO
 * executor. onExecute picks one of three routes from the Params uri. With scoped storage and a
 * content Uri, it either inserts a pending Downloads entry, writes into it and clears the pending
 * flag, or it writes straight into the given Uri. Otherwise the Uri's path is taken as a
 * directory, and a file with a name that does not clash is written there.
 */
package ru.pelraro.imageloader.cmd;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.OutputStream;
import java.util.Objects;

import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.IOUtils;
import ru.pelraro.utils.UriUtils;

@LogConfig(logTag = "SaveImageCommand")
public class SaveImageCommand extends Command<SaveImageCommand.Params, CommandStatus<Uri>> {

    private static final Log log = Log.getLog(SaveImageCommand.class);

    /**
     * Used by every MediaStore route to insert, open and update entries; the plain file route does
     * not use it.
     */
    private final ContentResolver resolver;

    public SaveImageCommand(ContentResolver resolver, Params params) {
        super(params);
        this.resolver = resolver;
    }

    /**
     * Setting IS_PENDING back to 0 makes the entry visible to other apps. Success means at least
     * one row was updated.
     */
    private boolean finishPending(Uri uri) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
        int updatedRows = resolver.update(uri, contentValues, null, null);
        return updatedRows > 0;
    }

    /**
     * Writes into an entry that already exists. Only a failure to open the stream is reported as
     * false; the stream is closed on both paths.
     */
    private boolean writeBitmapToUri(Uri uri) {
        OutputStream stream = null;
        try {
            stream = resolver.openOutputStream(uri);
            getParams().bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return true;
        } catch (FileNotFoundException e) {
            log.e("Error when tried to write image to Uri", e);
            return false;
        } finally {
            IOUtils.closeQuietly(stream);
        }
    }

    /**
     * IS_PENDING is 1 so the entry stays hidden until finishPending runs. SIZE is the bitmap's
     * in-memory allocation, not the length of the encoded PNG.
     */
    private ContentValues buildContentValues() {
        SaveImageCommand.Params params = getParams();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Downloads.TITLE, params.displayName);
        contentValues.put(MediaStore.Downloads.DISPLAY_NAME, params.displayName);
        contentValues.put(MediaStore.Downloads.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.Downloads.IS_PENDING, 1);
        contentValues.put(MediaStore.Downloads.SIZE, params.bitmap.getAllocationByteCount());
        return contentValues;
    }

    /**
     * Keeps the name if it is free. Otherwise it counts the siblings whose names start with
     * "base(" and numbers the new file one past that count. For example, if photo.png and
     * photo(1).png exist, one sibling matches, so size is 2 and the new name is photo(2) followed
     * by the extension. With no matches the number is 1, and if the listing fails (null) it is 0.
     */
    private File resolveUniqueFile(String path, String filename) {
        File file = new File(path, filename);
        if (file.exists()) {
            final String fileName = FileUtils.getFileNameWithoutExtension(file.getName());
            final String filter = fileName + "(";
            File[] files = file.getParentFile().listFiles(new Filter(filter));
            int size = files == null ? 0 : files.length + 1;
            String extension = FileUtils.getFileExtension(filename);
            String pattern = pickFileNamePattern(extension);
            // With an empty extension the shorter pattern drops the trailing %s, so no extension
            // follows the parenthesis.
            file = new File(file.getParentFile(), String.format(pattern, fileName, size, extension));
        }
        return file;
    }

    @NonNull
    private Uri fileToUri(@NonNull File file) {
        return SdkUtils.isFileUriRestricted() ? Uri.parse(file.getPath()) : Uri.fromFile(file);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private Uri insertMediaStoreEntry() {
        ContentValues contentValues = buildContentValues();
        // Returns null when the provider refuses the insert, and saveViaMediaStore treats that as
        // an error.
        return resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
    }

    private CommandStatus<Uri> saveToFile() {
        final Uri uri;
        FileOutputStream outputStream = null;
        try {
            final SaveImageCommand.Params params = getParams();
            // The params uri's path is treated as the target directory, and displayName as the
            // wanted file name.
            File file = resolveUniqueFile(params.uri.getPath(), params.displayName);
            outputStream = new FileOutputStream(file);
            params.bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            uri = fileToUri(file);
        } catch (FileNotFoundException e) {
            log.e("Exception when was saving file to path", e);
            // Unlike the other routes, this error carries no Uri.
            return new CommandStatus.ERROR<>();
        } finally {
            if (outputStream != null) {
                IOUtils.closeQuietly(outputStream);
            }
        }
        return new CommandStatus.OK<>(uri);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private CommandStatus<Uri> saveViaMediaStore() {
        // The steps must run in order: the entry is created pending, filled, and only then
        // published. If the insert fails, the error carries the caller's uri, because no new one
        // exists yet.
        Uri uri = insertMediaStoreEntry();
        if (uri == null) {
            return new CommandStatus.ERROR<>(getParams().uri);
        }
        if (!writeBitmapToUri(uri)) {
            return new CommandStatus.ERROR<>(uri);
        }
        if (finishPending(uri)) {
            return new CommandStatus.OK<>(uri);
        } else {
            return new CommandStatus.ERROR<>(uri);
        }
    }

    private CommandStatus<Uri> saveToExistingUri() {
        SaveImageCommand.Params params = getParams();
        if (writeBitmapToUri(params.uri)) {
            return new CommandStatus.OK<>(params.uri);
        }
        return new CommandStatus.ERROR<>(params.uri);
    }

    @Override
    protected CommandStatus<Uri> onExecute(ExecutorSelector executorSelector) {
        final Uri uri = getParams().uri;
        // Only the Downloads collection Uri itself creates a new entry; any other content Uri is
        // assumed to point at something writable.
        if (SdkUtils.isScopedStorageSupported() && UriUtils.isContentUri(uri)) {
            if (MediaStore.Downloads.EXTERNAL_CONTENT_URI.equals(uri)) {
                return saveViaMediaStore();
            } else {
                return saveToExistingUri();
            }
        } else {
            return saveToFile();
        }
    }

    private String pickFileNamePattern(String extension) {
        return !TextUtils.isEmpty(extension) ? "%s(%d)%s" : "%s(%d)";
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    /**
     * Matches by prefix only, so a name such as "photo(x)" also counts toward the number in
     * resolveUniqueFile.
     */
    private static class Filter implements FilenameFilter {

        @NonNull
        private final String prefix;

        public Filter(@NonNull String prefix) {
            this.prefix = prefix;
        }

        @Override
        public boolean accept(File dir, String name) {
            return name.startsWith(prefix);
        }
    }

    /**
     * Two Params are equal only when bitmap, uri and displayName are all equal, and hashCode
     * combines the same three fields.
     */
    public static class Params {
        private final Bitmap bitmap;
        private final Uri uri;
        private final String displayName;

        public Params(Bitmap bitmap, Uri uri, String displayName) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.displayName = displayName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            if (!Objects.equals(bitmap, params.bitmap)) return false;
            if (!Objects.equals(displayName, params.displayName)) return false;
            return Objects.equals(uri, params.uri);
        }

        @Override
        public int hashCode() {
            int result = bitmap != null ? bitmap.hashCode() : 0;
            result = 31 * result + (uri != null ? uri.hashCode() : 0);
            result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
            return result;
        }
    }
}

/*
 * Abstract access point to the app's file locations: subclasses supply directory lookup, file
 * lookup, cache and cleanup operations, and from looks the instance up through the Locator. Two
 * helpers are concrete here: getMailStateStorage delegates to the subclass's getDirectory, and
 * getDownloadAttachDir asks Android for the public Downloads folder. ShrinkFilesData carries the
 * outcome of shrinkFiles as kept and removed file sets.
 */
package ru.pelraro.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;
import java.util.Set;

import ru.pelraro.utils.Locator;

public abstract class DirectoryRepository {
    /**
     * Returns the DirectoryRepository instance that the Locator for this context supplies.
     */
    public static DirectoryRepository from(Context context) {
        return Locator.from(context).locate(DirectoryRepository.class);
    }

    public abstract List<String> listNames();

    public abstract String getPathForName(String name);

    @Deprecated
    public abstract File getLegacyDirectory();

    @NonNull
    public abstract File getRootDirectory();

    @NonNull
    public abstract File getDirectory(String path);

    @Nullable
    public abstract File findFile(String path);

    @Nullable
    public abstract File findFileByParts(String directory, String name, String ext);

    @Nullable
    public abstract File getChildFile(File parent);

    @NonNull
    public abstract File resolveFile(String directory, String name, String extension);

    @NonNull
    public abstract File getCacheDirectory();

    @Nullable
    public abstract File findCacheFile(String name);

    public abstract File getTempDirectory();

    @NonNull
    public abstract File getFilesDirectory();

    @NonNull
    public abstract File getImagesDirectory();

    @NonNull
    public abstract File getAttachmentsDirectory();

    @NonNull
    public abstract File getDownloadsDirectory();

    @NonNull
    public abstract File getLogsDirectory();

    @NonNull
    public abstract File getDatabaseDirectory();

    @Nullable
    public abstract File getExternalDirectory();

    @NonNull
    public abstract File getBackupDirectory();

    /** Directory where the composer keeps saved mail states between launches. */
    public File getMailStateStorage() {
        // Relies on the subclass's getDirectory, so where this folder lives is decided by that
        // subclass.
        return getDirectory("mail_state_storage");
    }

    /** Where saved attachments go where MediaStore downloads are not supported: the public Downloads folder. */
    public File getDownloadAttachDir() {
        // Independent of the subclass and of any context: it is the shared public Downloads
        // folder, not app-private storage.
        return android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
    }

    public abstract boolean hasFile(String path);

    public abstract boolean isExternalStorageAvailable();

    public abstract void deleteFile(String path);

    public abstract ShrinkFilesData shrinkFiles(Iterable<String> paths);

    /**
     * Value object whose equality and hashCode cover both sets, so two results match only when the
     * same files were kept and the same files removed.
     */
    public static class ShrinkFilesData {
        private final Set<File> keptFiles;
        private final Set<File> removedFiles;

        /**
         * Both sets must be non-null because equals and hashCode dereference them; they are kept
         * as given, so later changes by the caller show through the getters.
         */
        public ShrinkFilesData(@NonNull Set<File> keptFiles, @NonNull Set<File> removedFiles) {
            this.keptFiles = keptFiles;
            this.removedFiles = removedFiles;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ShrinkFilesData that = (ShrinkFilesData) o;

            if (!keptFiles.equals(that.keptFiles)) return false;
            return removedFiles.equals(that.removedFiles);
        }

        @Override
        public int hashCode() {
            int result = keptFiles.hashCode();
            // Order matters: kept hash 5 and removed hash 7 give 31*5+7 = 162, while the swapped
            // case gives 31*7+5 = 222.
            result = 31 * result + removedFiles.hashCode();
            return result;
        }

        public Set<File> getRemovedFiles() {
            return removedFiles;
        }

        public Set<File> getKeptFiles() {
            return keptFiles;
        }
    }

}

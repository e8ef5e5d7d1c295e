package ru.pelraro.utils;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "FileUtils", logCategory = "IO")
public class FileUtils {

    private static final Log log = Log.getLog(FileUtils.class);

    private static Pattern pathPattern = Pattern.compile(".*(/.*/|\\\\.*\\\\|\\\\.*/|/.*\\\\|\\\\|/)");

    /**
     * Copies src into dst in 512 KiB chunks (1 << 19 bytes), overwriting dst. Returns false on any
     * IO error, in which case dst may be left partly written.
     */
    public static boolean copyFile(File src, File dst) {
        try {
            try (//
                 FileInputStream fis = new FileInputStream(src);
                 FileOutputStream fos = new FileOutputStream(dst)) {
                byte buf[] = new byte[1 << 19];
                int len;
                while ((len = fis.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates missing parent directories first, then the file itself. An existing file is left
     * untouched. Throws if any creation step fails.
     */
    public static void createFile(File file) throws IOException {
        File parentFile = file.getParentFile();
        // The && binds tighter than ||, so each clause fails only when the entry is missing and
        // creating it also fails.
        if (!parentFile.exists() && !parentFile.mkdirs() ||
                !file.exists() && !file.createNewFile()) {
            throw new IOException("Cant create file " + file);
        }
    }

    /**
     * Deletes a file, or a directory depth-first. Throws IOException on the first entry that
     * cannot be removed.
     */
    public static void deleteRecursive(@NonNull File fileOrDirectory) throws IOException {
        if (fileOrDirectory.isDirectory()) {
            final String[] children = fileOrDirectory.list();
            if (children != null) {
                if (children.length == 0) {
                    deleteEntry(fileOrDirectory);
                } else {
                    deleteDirectoryContents(fileOrDirectory, children);
                }
            } else {
                // A null listing means the directory could not be read, so it cannot be emptied.
                throwCannotDeleteDirectory(fileOrDirectory);
            }
        } else {
            deleteEntry(fileOrDirectory);
        }
    }

    /**
     * Same as deleteRecursive, but failures are only logged and a missing path is a no-op.
     */
    public static void deleteQuietly(@NonNull File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            try {
                deleteRecursive(fileOrDirectory);
            } catch (IOException e) {
                log.e("Cannot delete " + fileOrDirectory, e);
            }
        }
    }

    /**
     * A path that is already gone counts as deleted rather than as an error.
     */
    private static void deleteEntry(@NonNull File fileOrDirectory) throws IOException {
        if (!fileOrDirectory.exists()) {
            log.d("We shouldn't delete file, cause it doesn't exist.");
            return;
        }
        // Read before delete, because after deletion isDirectory() would report false.
        boolean isDirectory = fileOrDirectory.isDirectory();
        if (!fileOrDirectory.delete()) {
            throw new IOException("Cant delete file " + fileOrDirectory.getAbsolutePath());
        }
        if (isDirectory) {
            log.d("Directory is deleted : " + fileOrDirectory.getAbsolutePath());
        } else {
            log.d("File is deleted : " + fileOrDirectory.getAbsolutePath());
        }
    }

    public static long getFileLength(String path) {
        return new File(path).length();
    }

    /**
     * Stops descending below depth 5, so anything nested deeper adds nothing to the total. An
     * unreadable directory also counts as 0.
     */
    private static long calculateDirectorySize(File directory, int level) {
        if (level > 5) {
            return 0;
        }
        final File[] files = directory.listFiles();
        if (files != null) {
            long size = 0;
            for (File file : files) {
                size += calculateSizeAtDepth(file, level);
            }
            return size;
        }
        return 0;
    }

    /**
     * Returns the extension including the dot, e.g. "a.tar.gz" gives ".gz". A name with no dot
     * gives "", and a null name gives null.
     */
    @Nullable
    public static String getFileExtension(String fullName) {
        if (fullName == null) return null;
        int dotIndex = fullName.lastIndexOf(".");
        return dotIndex >= 0 ? fullName.substring(dotIndex) : "";
    }

    @NonNull
    public static String getMimeType(File file, boolean detectFromStream, MimeTypeMap mimeTypeMap) {
        if (mimeTypeMap == null) {
            mimeTypeMap = MimeTypeMap.getSingleton();
        }
        String fileExtension = FileUtils.getFileExtension(file.getName());
        if (fileExtension == null) {
            return "application/octet-stream";
        }
        // MimeTypeMap expects the extension without the dot and in lower case.
        String mime = mimeTypeMap.getMimeTypeFromExtension(fileExtension.startsWith(".") ? fileExtension.substring(1).toLowerCase() :
                fileExtension.toLowerCase());

        // Sniffing the content is only tried when the extension gives no type and the caller asked
        // for it. A read failure falls through to the default.
        if (mime == null && detectFromStream) {
            // content sniffing needs a stream that supports mark/reset
            try (InputStream stream = new BufferedInputStream(new FileInputStream(file))) {
                mime = URLConnection.guessContentTypeFromStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mime == null) {
            mime = "application/octet-stream";
        }

        return mime;
    }

    /**
     * Sizes above 5 MiB are shown in whole MB, and smaller ones in whole KB, e.g. 6291456 bytes
     * gives "6 MB" and 1536 bytes gives "2 KB".
     */
    public static String formatSizeRounded(double sizeInBytes) {
        if (sizeInBytes > (5 * 1024 * 1024)) {
            double sizeInMb = sizeInBytes / (1024 * 1024);
            return String.valueOf(Math.round(sizeInMb)) + " MB";
        }
        double sizeInKb = sizeInBytes / 1024.0;
        return String.valueOf(Math.round(sizeInKb)) + " KB";
    }

    private static long calculateSizeAtDepth(File file, int level) {
        if (file.isFile()) {
            return file.length();
        } else if (file.isDirectory()) {
            return calculateDirectorySize(file, level + 1);
        }
        return 0;
    }

    /**
     * A leading dot (dotIndex 0) is kept, so ".nomedia" is returned as it is.
     */
    public static String getFileNameWithoutExtension(String fullName) {
        if (fullName == null) return null;
        final int dotIndex = fullName.lastIndexOf(".");
        if (dotIndex > 0) {
            return fullName.substring(0, dotIndex);
        }
        return fullName;
    }

    /**
     * Returns names only and skips the .nomedia marker. An unreadable or missing directory yields
     * an empty list.
     */
    @NonNull
    public static List<String> listFileNames(File directory) {
        final File[] files = directory.listFiles();
        if (files == null) {
            return Collections.emptyList();
        }
        final List<String> filesList = new ArrayList<>();
        for (File file : files) {
            if (file.getName().equals(".nomedia")) {
                continue;
            }
            filesList.add(file.getName());
        }
        return filesList;
    }

    /**
     * Storage counts as available only when it is mounted writable and an external dir can be
     * resolved.
     */
    public static boolean isExternalStorageAvailable(Context context) {
        if (!"mounted".equals(FixedEnvironment.getStorageState())
                && Environment.isExternalStorageRemovable()) {
            return false;
        }
        if ("shared".equals(FixedEnvironment.getStorageState() /* UMS */)) {
            return false;
        }
        if ("mounted_ro".equals(FixedEnvironment.getStorageState())) {
            return false;
        }
        return DirectoryUtils.getExternalDir(context) != null;
    }

    /**
     * A file is complete only if it exists, is non-empty and its length equals expectedSize. So an
     * expectedSize of 0 never matches.
     */
    public static boolean isCompleteFile(@Nullable File file, long expectedSize) {
        if (file == null || expectedSize < 0) {
            return false;
        }
        boolean isFileOk = file.exists() && file.length() > 0;
        // Despite its name, this flag is true when the length differs from expectedSize.
        boolean isFileComplete = file.length() != expectedSize;
        return isFileOk && !isFileComplete;
    }

    public static File createDirectory(File dir) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create path " + dir.getAbsolutePath());
        }
        return dir;
    }

    private static void deleteDirectoryContents(@NonNull File fileOrDirectory,
                                                @NonNull String[] children) throws IOException {
        for (String child : children) {
            deleteRecursive(new File(fileOrDirectory, child));
        }
        // The directory is listed again after the children are removed, so the directory is only
        // deleted once it is truly empty.
        final String[] nestedChildren = fileOrDirectory.list();
        if (nestedChildren != null && nestedChildren.length == 0) {
            deleteEntry(fileOrDirectory);
        } else {
            throwCannotDeleteDirectory(fileOrDirectory);
        }
    }

    private static void throwCannotDeleteDirectory(File fileOrDirectory) throws IOException {
        throw new IOException("Cant delete directory " + fileOrDirectory);
    }

    /**
     * Greedily strips everything up to the last / or \ separator, e.g. "a/b\c.txt" gives "c.txt".
     */
    public static String getBaseName(String path) {
        return path.replaceAll(pathPattern.pattern(), "");
    }

    /**
     * Deletes the file or directory with everything in it; returns false when something stays.
     */
    public static boolean delete(@Nullable File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        deleteQuietly(file);
        return !file.exists();
    }

    public static boolean fileExists(@Nullable String path) {
        return path != null && new File(path).exists();
    }

    /**
     * True when the file at the path exists and this app may read it.
     */
    public static boolean isFileAccessible(@Nullable String path) {
        return fileExists(path) && new File(path).canRead();
    }

    public static void createNoMediaFile(File parent) throws IOException {
        createFile(new File(parent, ".nomedia"));
    }

    public static boolean hasContentAtPath(String path) {
        return hasContent(new File(path));
    }

    public static boolean hasContent(@NonNull File file) {
        return file.length() > 0;
    }

    /**
     * Uses the same MB/KB threshold as formatSizeRounded but keeps two decimals, e.g. 1536 bytes
     * gives "1.5 KB".
     */
    public static String formatSizeWithDecimals(double sizeInBytes) {
        if (sizeInBytes > (5 * 1024 * 1024)) {
            double sizeInMb = sizeInBytes / (1024 * 1024);
            return String.valueOf(Math.round(sizeInMb * 100.0) / 100.0) + " MB";
        }
        double sizeInKb = sizeInBytes / 1024.0;
        return String.valueOf(Math.round(sizeInKb * 100.0) / 100.0) + " KB";
    }

    public static long calculateSize(File dir) {
        return calculateSizeAtDepth(dir, 0);
    }

    /**
     * Re-spaces the platform's localized size as "<number> <unit>", lower-casing the last unit
     * letter and dropping a ".0" or ".00" fraction.
     */
    public static String formatShortFileSize(Context context, long bytes) {
        final String formatted = Formatter.formatFileSize(context, bytes).replace(" ", "");
        int numberEnd = -1;
        for (int i = 0; i < formatted.length(); i++) {
            char c = formatted.charAt(i);
            if (Character.isLetter(c)) {
                numberEnd = i;
                break;
            }
        }
        // If there is no letter, or the string starts with a letter, it is returned unchanged.
        if (numberEnd < 1) {
            return formatted;
        }
        final char extension = Character.toLowerCase(formatted.charAt(formatted.length() - 1));
        String number = formatted.substring(0, numberEnd);
        int delimiterIndex = number.indexOf(',');
        if (delimiterIndex < 0) {
            delimiterIndex = number.indexOf('.');
        }
        if (delimiterIndex > 0) {
            String decSeparator = number.substring(delimiterIndex + 1);
            if ("00".equals(decSeparator) || "0".equals(decSeparator)) {
                number = number.substring(0, delimiterIndex);
            }
        }
        return number + " " + formatted.substring(numberEnd, formatted.length() - 1) + extension;
    }


    // ---- the forms callers use, each handing on to the helpers above ----

    public static File createDirectories(File dir) throws IOException {
        return createDirectory(dir);
    }

    public static File ensureDirectory(File dir) throws IOException {
        return createDirectory(dir);
    }

    public static File ensureDirExists(File dir) throws IOException {
        return createDirectory(dir);
    }

    public static File mkdirs(File dir) throws IOException {
        return createDirectory(dir);
    }

    public static void deleteDirectory(File directory) {
        deleteQuietly(directory);
    }

    public static void removeDir(File directory) {
        deleteQuietly(directory);
    }

    /** The folder under the app's root directory that holds the log files. */
    public static File getLogDirectory(File rootDirectory) {
        return new File(rootDirectory, "logs");
    }

    public static String formatFileSize(Context context, long bytes) {
        return formatShortFileSize(context, bytes);
    }

    /** The extension with its dot, or "" when the name has none. */
    @Nullable
    public static String getExtension(String fileName) {
        return getFileExtension(fileName);
    }

    @Nullable
    public static String getFileNameSuffix(String fileName) {
        return getFileExtension(fileName);
    }

    public static String getNameWithoutExtension(String fileName) {
        return getFileNameWithoutExtension(fileName);
    }

    /** Replaces the characters a file system refuses in a name with underscores. */
    public static String normalizeFileName(String fileName) {
        return fileName == null ? null : fileName.replaceAll("[\\\\/:*?\"<>|\\u0000]", "_");
    }

    /**
     * The file's name, without its extension when stripExtension is set; a null file gives the
     * fallback.
     */
    public static String getFileName(@Nullable File file, boolean stripExtension, @Nullable String fallback) {
        if (file == null) {
            return fallback;
        }
        return stripExtension ? getFileNameWithoutExtension(file.getName()) : file.getName();
    }

    /**
     * Whether the file browser may offer the file: it exists and this app can read it.
     */
    public static boolean isAvailable(@Nullable File file) {
        return file != null && file.exists() && file.canRead();
    }
}

/*
 * Maps mail attachments to files under per-account, per-folder and per-message directories, and
 * adds helpers for deleting, copying streams, size labels and extension-based type checks.
 * getAttachPath and findAttachFile both go through resolveAttachFile. That method uses a flat file
 * named by the attachment's hash code plus its extension if such a file exists. Otherwise it uses
 * a sanitized display name inside a subdirectory named by the hash. getFileExtension feeds both
 * path building and the type checks, and the class keeps no state besides its logger.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.filemanager.models.MimetypeFactory;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

@LogConfig(logTag = "AttachmentHelper", logLevel = Level.D)
public class AttachmentHelper {
    private static final Log LOG = Log.getLog(AttachmentHelper.class);

    /**
     * Reports under the given tag that an attachment gave no extension from its full name,
     * attaching its class, URI, content type and upload type to the failure; getFileExtension
     * calls it before falling back to the URI.
     */
    private static void assertNameNotNull(Context context, AttachInformation attachInformation) {
        Assertions.forTag(context, "AsserterCursorValues")
            .fail("Got null name for displayName", Descriptions.composite(
                    Descriptions.constant(attachInformation.getClass().getName()),
                    Descriptions.constant("URI - " + attachInformation.getUri()),
                    Descriptions.constant("Content type - " + attachInformation.getContentType()),
                    Descriptions.constant("UploadType - " + attachInformation.getUploadType())));
    }

    /**
     * Pairs a stored path with a size; equality and hash use only the path, so two infos for one
     * path with different sizes count as duplicates in sets and maps.
     */
    public static class AttachFileInfo {
        private final String path;
        private final long size;

        public AttachFileInfo(String path, long size) {
            this.path = path;
            this.size = size;
        }

        public long getSize() {
            return size;
        }

        public String getPath() {
            return path;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            AttachFileInfo that = (AttachFileInfo) obj;
            return path.equals(that.path);
        }

        @Override
        public int hashCode() {
            return path.hashCode();
        }
    }

    /**
     * The directory for the hash is looked up through DirectoryRepository and removed with
     * FileUtils.delete; a null lookup means there is nothing to remove.
     */
    public static void deleteAttachDirectory(Context context, String hash) {
        final File dir = DirectoryRepository.from(context).findFile(hash);
        if (dir != null) {
            FileUtils.delete(dir);
        }
    }

    /**
     * Same as deleteAttachDirectory, but the lookup searches the cache area by file name.
     */
    public static void deleteTempDirectory(Context context, @NonNull String fileName) {
        final File dir = DirectoryRepository.from(context).findCacheFile(fileName);
        if (dir != null) {
            FileUtils.delete(dir);
        }
    }

    /**
     * Copies all of in to out in 4096-byte chunks until read returns 0 or -1, then closes both
     * streams. Close failures are only logged, so an exception from the copy loop is the one that
     * reaches the caller.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(in);
            bos = new BufferedOutputStream(out);
            final byte[] buffer = new byte[4096];
            int byteWrited;
            while ((byteWrited = bis.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, byteWrited);
            }
            bos.flush();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                LOG.e("Can't close stream", e);
            }
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                LOG.e("Can't close stream", e);
            }
        }
    }

    /**
     * A null full name falls back to the hash code plus the extension, so the file always has a
     * name. Backslashes and slashes become ':' so the name cannot add a path level. Names over 255
     * UTF-8 bytes are cut so the extension still fits: a 300-byte name with a 4-byte extension keeps
     * at most its first 251 bytes, cut at a character boundary, and the extension is added back.
     */
    private static String buildFileName(AttachInformation info, String ext) {
        String result = info.getFullName();
        if (result == null) {
            LOG.w("Attach name is null");
            // Example: hash code 12345 with extension ".pdf" gives "12345.pdf".
            result = info.hashCode() + ext;
        } else {
            result = result.replaceAll("[\\\\/]", ":");
            byte[] resultBytes = result.getBytes(StandardCharsets.UTF_8);
            if (resultBytes.length > 255) {
                LOG.w("Filename is too long, will be cut");
                int extSize = ext.getBytes(StandardCharsets.UTF_8).length;
                int cut = 255 - extSize;
                // Bytes matching 10xxxxxx are UTF-8 continuation bytes; stepping back over them
                // puts the cut on the first byte of a character so no character is split.
                while (cut > 0 && (resultBytes[cut] & 0xC0) == 0x80) {
                    cut--;
                }
                result = new String(resultBytes, 0, cut, StandardCharsets.UTF_8);
                result += ext;
            }

        }
        return result;
    }

    /**
     * Builds the expected path even when nothing exists yet: resolveFile yields the directory for
     * email, folder and id, and resolveAttachFile picks the flat or nested file inside it.
     */
    @NonNull
    public static String getAttachPath(Context context, String email, String id, String folder, AttachInformation info) {
        DirectoryRepository directoryRepository = DirectoryRepository.from(context);
        File attachDir = directoryRepository.resolveFile(email, folder, id);
        return resolveAttachFile(context, attachDir, info).getPath();
    }

    @NonNull
    private static File resolveAttachFile(Context context, @NonNull File attachDir, AttachInformation info) {
        // The hash code names both the flat file and the subdirectory, so attachment objects with
        // equal hash codes share one location.
        String hash = String.valueOf(info.hashCode());
        // The extension is everything after the name's last dot, so it can hold slashes too; they
        // become ':' here so it cannot add a path level either.
        String fileExt = getFileExtension(context, info).replaceAll("[\\\\/]", ":");
        String fileName = hash + fileExt;

        File fileFile = new File(attachDir, fileName);
        // Example: hash 42 and extension ".jpg" first try attachDir/42.jpg; if that is absent or a
        // directory, the result is attachDir/42/<display name>, which need not exist.
        if (fileFile.exists() && !fileFile.isDirectory()) {
            return fileFile;
        } else {
            File hashDir = new File(attachDir, hash);
            return new File(hashDir, buildFileName(info, fileExt));
        }
    }

    /**
     * Unlike getAttachPath, this uses only an existing message directory found by findFileByParts
     * and returns null when there is none; the returned file itself may still be absent.
     */
    @Nullable
    public static File findAttachFile(Context context, String email, String id, String folder, AttachInformation info) {
        File attachDir = DirectoryRepository.from(context).findFileByParts(email, folder, id);
        if (attachDir != null) {
            return resolveAttachFile(context, attachDir, info);
        }
        return null;
    }

    /**
     * Rebuilds a File from the stored path and passes it to DirectoryRepository.getChildFile,
     * whose result may be null.
     */
    @Nullable
    public static File getFileFromInfo(Context context, AttachFileInfo attachFileInfo) {
        File file = new File(attachFileInfo.getPath());
        return DirectoryRepository.from(context).getChildFile(file);
    }

    /**
     * Fills attachments_label with the count followed by its plural noun and with the formatted
     * total size, or an empty string when the collection is empty; quantity is not checked against
     * the collection's size.
     */
    public static String getAttachmentsLabel(Context context, int quantity, Collection<? extends AttachInformation> attaches) {
        return context.getString(R.string.attachments_label,
                quantity + " " + context.getResources().getQuantityString(R.plurals.attaches, quantity, quantity),
                attaches.isEmpty() ? "" : AttachmentHelper.getFormattedSize(context, attaches));
    }

    /**
     * Sums byte sizes into a long.
     */
    private static long getTotalSize(Collection<? extends AttachInformation> attaches) {
        long total = 0;
        for (AttachInformation attach : attaches) {
            total += attach.getFileSizeInBytes();
        }
        return total;
    }

    /**
     * Tries the full name, then the URI, then the empty string, and lowercases the result so "PDF"
     * and "pdf" map to the same type.
     */
    public static String getFileExtension(Context context, AttachInformation info) {
        String fileExt = FileUtils.getFileExtension(info.getFullName());
        if (fileExt == null) {
            assertNameNotNull(context, info);
            fileExt = FileUtils.getFileExtension(info.getUri());
            if (fileExt == null) {
                fileExt = "";
            }
        }
        return fileExt.toLowerCase();
    }

    private static String getFormattedSize(Context context, Collection<? extends AttachInformation> attaches) {
        return Attach.getFormattedSize(getTotalSize(attaches), context);
    }

    /**
     * Inserts "(index)" before the last dot: "a.tar.gz" with 2 gives "a.tar(2).gz", "notes" gives
     * "notes(2)", and ".env" gives "(2).env".
     */
    public static String addIndexToName(String name, int index) {
        final int i = name.lastIndexOf(".");
        if (i != -1) {
            final String first = name.substring(0, i);
            final String last = name.substring(i, name.length());
            return first + "(" + index + ")" + last;
        }
        return name + "(" + index + ")";
    }

    /**
     * True only when the message directory exists and the resolved flat or nested file is on disk.
     */
    public static boolean isAttachFileExists(Context context, String account, String id, String folderName, AttachInformation info) {
        File file = findAttachFile(context, account, id, folderName, info);
        return file != null && file.exists();
    }

    private static boolean isCorelType(String fileExtension) {
        String mimeType = MimetypeFactory.getMimeType(fileExtension);
        return mimeType != null && mimeType.contains("corel");
    }

    /**
     * Editable only when MimetypeFactory marks the extension editable and the MIME type passes
     * neither isCorelType nor isPhotoshopType; an unknown MIME type passes both checks.
     */
    public static boolean isEditableAttach(Context context, AttachInformation info) {
        String fileExtension = getFileExtension(context, info);
        return !isCorelType(fileExtension) && !isPhotoshopType(fileExtension) && MimetypeFactory.isEditable(fileExtension);
    }

    private static boolean isPhotoshopType(String fileExtension) {
        String mimeType = MimetypeFactory.getMimeType(fileExtension);
        return mimeType != null && mimeType.contains("photoshop");
    }

    /**
     * The message's getFrom() value is passed in the folder position of getAttachPath.
     */
    @NonNull
    public static String getMessageAttachPath(Context context, @NonNull MailMessageContent messageContent, @NonNull AttachInformation info) {
        return getAttachPath(context, messageContent.getAccount(), messageContent.getId(), messageContent.getFrom(), info);
    }

    /**
     * The three is* checks are instanceof tests, so subclass instances also match.
     */
    public static boolean isLink(AttachInformation info) {
        return info instanceof AttachLink;
    }

    public static boolean isCloud(AttachInformation info) {
        return info instanceof AttachCloud;
    }

    public static boolean isCloudStock(AttachInformation info) {
        return info instanceof AttachCloudStock;
    }

    /**
     * Compares absolute path strings by substring containment rather than by walking the child's
     * parents.
     */
    public static boolean isChildOf(@NonNull File parent, File child) {
        return child.getAbsolutePath().contains(parent.getAbsolutePath());
    }

    public static boolean isPreviewSupported(Context context, AttachInformation info) {
        return MimetypeFactory.isPreviewSupported(getFileExtension(context, info), context);
    }
}

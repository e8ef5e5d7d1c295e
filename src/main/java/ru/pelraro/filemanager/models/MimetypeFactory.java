/*
 * Classifies a file name into one of fourteen categories or a default, and lets a subclass decide
 * which object represents each category. Some checks go through the platform MimeTypeMap on a
 * dot-prefixed extension and test the MIME prefix. The others compare the whole argument, ignoring
 * case, against string arrays loaded from resources on every call. getFileType tries the checks in
 * a fixed order and returns the first match, and isOtherType and isKnownType reuse the same checks
 * without needing a factory instance.
 */
package ru.pelraro.filemanager.models;

import android.content.Context;
import android.webkit.MimeTypeMap;

import ru.velvatra.R;

public abstract class MimetypeFactory<T extends MimetypeFactory.MimeType> {

    public static boolean isText(String fileName) {
        String mime = getMimeType(fileName);
        // Matches any MIME type starting with text, such as text/plain; a null MIME type means no
        // match.
        return mime != null && mime.startsWith("text");
    }

    public static boolean isVideo(String fileName) {
        String mime = getMimeType(fileName);
        return mime != null && mime.startsWith("video");
    }

    public static boolean isAudio(String fileName) {
        String mime = getMimeType(fileName);
        return mime != null && mime.startsWith("audio");
    }

    public static boolean isImage(String fileName) {
        String mime = getMimeType(fileName);
        return mime != null && mime.startsWith("image");
    }

    /**
     * Order decides ties. The nine resource-list checks run before the MIME checks, so a name in
     * any of those lists keeps its list's category even if its MIME type is video, audio or image.
     * Among the lists, the earlier one wins, so a name in both the PDF and document lists is
     * classed as PDF. Ebook is tested before the text MIME check, and each call may load up to ten
     * string arrays.
     */
    public T getFileType(String fileName, Context context) {
        if (isArchiveType(fileName, context)) {
            return getArchiveType();
        }
        if (isPdfType(fileName, context)) {
            return getPdfType();
        }
        if (isTextDocumentType(fileName, context)) {
            return getTextDocumentType();
        }
        if (isApkType(fileName, context)) {
            return getApkType();
        }
        if (isSpreadsheetType(fileName, context)) {
            return getSpreadsheetType();
        }
        if (isWebType(fileName, context)) {
            return getWebType();
        }
        if (isFolderType(fileName, context)) {
            return getFolderType();
        }
        if (isDocumentType(fileName, context)) {
            return getDocumentType();
        }
        if (isPresentationType(fileName, context)) {
            return getPresentationType();
        }
        if (isVideo(fileName)) {
            return getVideoType();
        }
        if (isAudio(fileName)) {
            return getAudioType();
        }
        if (isImage(fileName)) {
            return getImageType();
        }
        if (isEbookType(fileName, context)) {
            return getEbookType();
        }
        if (isText(fileName)) {
            return getTextType();
        }
        // Reached only when all fourteen checks fail, which is exactly when isOtherType is true.
        return getDefaultType();
    }

    protected abstract T getDocumentType();

    protected abstract T getAudioType();

    protected abstract T getTextDocumentType();

    protected abstract T getDefaultType();

    protected abstract T getApkType();

    protected abstract T getSpreadsheetType();

    protected abstract T getEbookType();

    protected abstract T getImageType();

    protected abstract T getPdfType();

    protected abstract T getFolderType();

    protected abstract T getArchiveType();

    protected abstract T getWebType();

    protected abstract T getTextType();

    protected abstract T getVideoType();

    protected abstract T getPresentationType();

    /** Images are what the attachment editor can change. */
    public static boolean isEditable(String fileName) {
        return isImage(fileName);
    }

    /** Files the app can show itself: images, video, plain text and PDF. */
    public static boolean isPreviewSupported(String fileName, Context context) {
        return isImage(fileName) || isVideo(fileName) || isText(fileName) || isPdfType(fileName, context);
    }

    public static boolean isOtherType(String fileName, Context context) {
        // Repeats every check in getFileType, so this holds exactly when getFileType would fall
        // through to the default type; it loads all ten resource arrays.
        return !isArchiveType(fileName, context)
            && !isPdfType(fileName, context)
            && !isTextDocumentType(fileName, context)
            && !isApkType(fileName, context)
            && !isSpreadsheetType(fileName, context)
            && !isWebType(fileName, context)
            && !isFolderType(fileName, context)
            && !isDocumentType(fileName, context)
            && !isPresentationType(fileName, context)
            && !isVideo(fileName)
            && !isAudio(fileName)
            && !isImage(fileName)
            && !isEbookType(fileName, context)
            && !isText(fileName);
    }

    /** A type getFileType classes as something other than the default type. */
    public static boolean isKnownType(String fileName, Context context) {
        return !isOtherType(fileName, context);
    }

    /** Documents the cloud app can open for viewing: office documents, text documents and PDF. */
    public static boolean isCloudSupported(String fileName, Context context) {
        return isDocumentType(fileName, context)
            || isTextDocumentType(fileName, context)
            || isSpreadsheetType(fileName, context)
            || isPresentationType(fileName, context)
            || isPdfType(fileName, context);
    }

    public static boolean isWebType(String fileName, Context context) {
        String[] webTypes = context.getResources().getStringArray(R.array.h);
        return containsIgnoreCase(fileName, webTypes);
    }

    public static boolean isPdfType(String fileName, Context context) {
        // Also used by isPreviewSupported and isCloudSupported, so a change to this list changes
        // both answers.
        String[] pdfTypes = context.getResources().getStringArray(R.array.e);
        return containsIgnoreCase(fileName, pdfTypes);
    }

    public static boolean isEbookType(String fileName, Context context) {
        String[] eBookTypes = context.getResources().getStringArray(R.array.d);
        return containsIgnoreCase(fileName, eBookTypes);
    }

    public static boolean isFolderType(String fileName, Context context) {
        String[] folderTypes = context.getResources().getStringArray(R.array.f);
        return containsIgnoreCase(fileName, folderTypes);
    }

    public static boolean isArchiveType(String fileName, Context context) {
        // Checked first in getFileType, so archive membership overrides every other category.
        String[] archiveTypes = context.getResources().getStringArray(R.array.g);
        return containsIgnoreCase(fileName, archiveTypes);
    }

    public static boolean isPresentationType(String fileName, Context context) {
        String[] presentationTypes = context.getResources().getStringArray(R.array.j);
        return containsIgnoreCase(fileName, presentationTypes);
    }

    public static boolean isDocumentType(String fileName, Context context) {
        String[] documentTypes = context.getResources().getStringArray(R.array.a);
        return containsIgnoreCase(fileName, documentTypes);
    }

    public static boolean isTextDocumentType(String fileName, Context context) {
        String[] textDocumentTypes = context.getResources().getStringArray(R.array.b);
        return containsIgnoreCase(fileName, textDocumentTypes);
    }

    public static boolean isApkType(String fileName, Context context) {
        String[] apkTypes = context.getResources().getStringArray(R.array.c);
        return containsIgnoreCase(fileName, apkTypes);
    }

    public static boolean isSpreadsheetType(String fileName, Context context) {
        String[] spreadsheetTypes = context.getResources().getStringArray(R.array.i);
        return containsIgnoreCase(fileName, spreadsheetTypes);
    }

    /**
     * Linear scan with equalsIgnoreCase, so a null str matches nothing and an empty array gives
     * false.
     */
    public static boolean containsIgnoreCase(String str, String[] searchIn) {
        for (String array : searchIn) {
            if (array.equalsIgnoreCase(str)) {
                return true;
            }
        }
        return false;
    }

    public static String getMimeType(String fileName) {
        // Only an argument that begins with a dot yields an extension: .JPG gives JPG, while
        // photo.jpg is looked up as an empty extension. A null argument throws.
        String extension = fileName.startsWith(".") ? fileName.substring(1) : "";
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        return mimeTypeMap.getMimeTypeFromExtension(extension);
    }

    /* Checks by a bare extension ("jpg"), as the attachment classes pass it. */
    public static boolean isImageExtension(String extension) {
        // Adds the dot that getMimeType strips, so jpg is looked up as .jpg.
        return isImage("." + extension);
    }

    public static boolean isVideoExtension(String extension) {
        // Uses the same dot-prefixing as isImageExtension, tested against the video MIME prefix.
        return isVideo("." + extension);
    }

    /**
     * Marker interface; it declares nothing and only bounds the type parameter T.
     */
    public interface MimeType {
    }
}

package ru.pelraro.utils;

import android.app.DownloadManager;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

/**
 * Completes a download request: file name from the Content-Disposition or URL, saved into
 * Downloads.
 */
public final class DownloadManagerUtils {

    private DownloadManagerUtils() {
    }

    public static DownloadManager.Request prepareRequest(DownloadManager.Request request, String contentDisposition, String url) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        if (mimeType != null) {
            request.setMimeType(mimeType);
        }
        request.setTitle(fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        return request;
    }
}

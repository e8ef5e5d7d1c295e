/*
 * Chooses and creates a PDF file in DirectoryRepository's legacy directory, named after a message
 * subject, and opens it write-only for the print pipeline. openDescriptor sanitises the subject,
 * picks a name that no existing file uses, and creates the file. If opening fails, it falls back
 * to the default "Letter" name. It records the parent directory for getLastDirectory, so that
 * getter is meaningful only after openDescriptor has run.
 */
package ru.pelraro.util.printing;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.vk.search.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "OutFileFactory")
public class OutFileFactory {

    private static final Log log = Log.getLog(OutFileFactory.class);
    private final Context context;
    private final String subject;
    private String lastDirectoryPath;

    public OutFileFactory(String subject, Context context) {
        this.subject = subject;
        this.context = context;
    }

    /**
     * Removes the characters / ? : | * < > wherever they occur; "Re: a/b?" becomes "Re ab". Null
     * or empty input is returned unchanged.
     */
    private String sanitizeFileName(String fileName) {
        return !TextUtils.isEmpty(fileName) ? fileName.replaceAll("[\\/?:|*<>]+", "") : fileName;
    }

    private File createDefaultFile() {
        return createFile(findAvailableName(defaultFileName()));
    }

    /**
     * An existing file is reused as it is. A creation failure is only logged, and the File is
     * still returned.
     */
    private File createFile(String name) {
        File dirFile = DirectoryRepository.from(context).getLegacyDirectory();
        File file = new File(dirFile, name);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                log.e("can not create new pdf file", e);
            }
        }
        return file;
    }

    /**
     * A subject of "Report" gives "<app name> - Report.pdf". The base name is sanitised again
     * here.
     */
    private String buildFileName(String baseFileName) {
        return new StringBuilder(context.getString(R.string.app_name))
                .append(" - ")
                .append(sanitizeFileName(baseFileName))
                .append(".pdf")
                .toString();
    }

    /**
     * Tries the plain name first, then AttachmentHelper.addIndexToName with 1, 2 and so on until
     * no file of that name exists. The name is only checked, not reserved, until createFile runs.
     */
    private String findAvailableName(String fileName) {
        File path = DirectoryRepository.from(context).getLegacyDirectory();

        String absolutePath = new StringBuilder(path.getAbsolutePath())
                .append(File.separator)
                .append(fileName)
                .toString();
        File current = new File(absolutePath);
        int iteration = 1;
        while (current.exists()) {
            current = new File(path, AttachmentHelper.addIndexToName(fileName, iteration));
            iteration++;
        }
        return current.getName();
    }

    public ParcelFileDescriptor openDescriptor() {
        ParcelFileDescriptor descriptor = null;
        String fileName = sanitizeFileName(subject);
        String newName;
        if (!TextUtils.isEmpty(fileName)) {
            newName = findAvailableName(buildFileName(fileName));
        } else {
            newName = findAvailableName(defaultFileName());
        }
        File file = createFile(newName);
        try {
            descriptor =
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_WRITE_ONLY);
        } catch (FileNotFoundException e) {
            log.d("error creating file descriptor by subj", e);
            // The file that failed to open is deleted and replaced by a default-named one. If
            // deletion fails, the same file is tried again.
            if (file.delete()) {
                file = createDefaultFile();
            } else {
                log.d("error delete file", e);
            }

            try {
                descriptor =
                        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_WRITE_ONLY);
            } catch (FileNotFoundException ex) {
                log.d("error creating file descriptor by default name", ex);
            }
        }
        // descriptor is still null here if both opens failed, and PdfPrintLoader checks for that.
        lastDirectoryPath = file.getParentFile().getAbsolutePath();
        return descriptor;
    }


    private String defaultFileName() {
        return buildFileName("Letter");
    }

    public String getLastDirectory() {
        return lastDirectoryPath;
    }
}

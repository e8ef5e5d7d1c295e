/*
 * Copies an attachment file into a target directory under a free name, then registers the copy
 * with the system DownloadManager, all on the file-IO executor. onExecute rejects a null directory
 * and catches IO failures. copyAttachmentToDirectory does the checks, naming and copy, and
 * addToDownloadManager does the registration. Every failure returns an ERROR status, and once the
 * destination file exists the ERROR carries it.
 */
package ru.pelraro.logic.cmd.attachments;

import android.app.DownloadManager;
import android.content.Context;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.safeutils.BaseRequestImpl;

@LogConfig(logLevel = Level.D, logTag = "MoveAttachCommand")
public class MoveAttachmentCommand extends Command<MoveAttachmentCommand.Params, CommandStatus<File>> {

    private final Context context;
    private static final Log log = Log.getLog(MoveAttachmentCommand.class);

    /**
     * Holds the wanted file name, the target directory and the source file. Params compare by
     * value over all three fields, and a null field equals only null.
     */
    public static class Params {
        private final String fileName;
        private final String directory;
        private final File sourceFile;

        public Params(String fileName, String directory, File sourceFile) {
            this.fileName = fileName;
            this.directory = directory;
            this.sourceFile = sourceFile;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params params = (Params) o;
            if (sourceFile != null ? !sourceFile.equals(params.sourceFile) : params.sourceFile != null) {
                return false;
            }
            if (directory != null ? !directory.equals(params.directory) : params.directory != null) {
                return false;
            }
            if (fileName != null ? !fileName.equals(params.fileName) : params.fileName != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals uses with multiplier 31 and 0 for null,
            // so equal params give equal hashes.
            int result = fileName != null ? fileName.hashCode() : 0;
            result = 31 * result + (directory != null ? directory.hashCode() : 0);
            result = 31 * result + (sourceFile != null ? sourceFile.hashCode() : 0);
            return result;
        }
    }

    public MoveAttachmentCommand(Context context, Params params) {
        super(params);
        this.context = context;
    }

    private CommandStatus<File> copyAttachmentToDirectory() throws IOException {
        // A null or nonexistent source fails before anything is created on disk.
        if (getParams().sourceFile == null || !getParams().sourceFile.exists()) {
            return new CommandStatus.ERROR<>();
        }
        File directory = new File(getParams().directory);
        // A missing directory is created together with its parents. A path that exists but is not
        // a directory fails.
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                return new CommandStatus.ERROR<>();
            }
        } else if (!directory.isDirectory()) {
            return new CommandStatus.ERROR<>();
        }
        File destinationFile = new File(getParams().directory, getParams().fileName);
        // Probes indexed names from 1 upward until one is free. If the plain name and index 1 are
        // both taken, the copy gets the index-2 name.
        int i = 1;
        while (destinationFile.exists()) {
            String name = AttachmentHelper.addIndexToName(getParams().fileName, i);
            destinationFile = new File(getParams().directory, name);
            ++i;
        }
        // createNewFile reserves the chosen name. On failure the ERROR carries the file, so the
        // caller can see which path was tried.
        if (!destinationFile.createNewFile()) {
            log.d("Cannot create file: " + destinationFile.getName());
            return new CommandStatus.ERROR<>(destinationFile);
        }
        if (!FileUtils.copyFile(getParams().sourceFile, destinationFile)) {
            log.d("Cannot copy file: " + destinationFile.getName());
            return new CommandStatus.ERROR<>(destinationFile);
        }
        // The registration id is only logged, so the command returns OK once the copy succeeds,
        // whatever the DownloadManager step yields.
        long id = new BaseRequestImpl<Long, File>(destinationFile) {
            @Override
            protected Long doRequest(File request) {
                return addToDownloadManager(request);
            }
        }.onErrorReturn2(-1L)
                .execute();

        log.d("Added " + getParams().fileName + " to system provider " + id);
        return new CommandStatus.OK<>(destinationFile);
    }

    private long addToDownloadManager(File destinationFile) {
        DownloadManager dm = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        String mimeType = FileUtils.getMimeType(destinationFile, false, MimeTypeMap.getSingleton());
        log.d(String.format("add name: %s mime: %s path: %s len: %d", destinationFile.getName(), mimeType, destinationFile.getAbsolutePath(), destinationFile.length()));
        // Uses the file name as both title and description, marks the file scannable by the media
        // scanner and shows a completion notification.
        long id = dm.addCompletedDownload(destinationFile.getName(), destinationFile.getName(),
                true, mimeType, destinationFile.getAbsolutePath(),
                destinationFile.length(), true);
        return id;
    }

    @Override
    protected CommandStatus<File> onExecute(ExecutorSelector executorSelector) {
        // A null directory skips the copy and ends in ERROR. An IOException from creating or
        // copying the file is logged and also ends in ERROR.
        if (getParams().directory != null) {
            try {
                return copyAttachmentToDirectory();
            } catch (IOException e) {
                log.d("error", e);
            }
        }
        return new CommandStatus.ERROR<>();
    }

    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executors) {
        return executors.getExecutor("FILE_IO");
    }
}

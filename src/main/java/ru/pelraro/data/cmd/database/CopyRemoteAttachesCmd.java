/*
 * Copies the content of each eligible attach into a per-login cache directory and rewrites the
 * attach uri to point at the local copy. A copy is named from its file path and size and reused if
 * it already exists. The run stops with ERROR at the first IOException or when an attach's file
 * path is already held by the directory repository. Earlier attaches keep their rewritten uris in
 * that case; otherwise the result is OK. It runs on the FILE_IO executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import ru.pelraro.data.entities.AttachPersistInfo;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

/**
 * Copies attaches with remote, cloud or local source type into a per-account directory
 * and points their uris at the copies
 */
@LogConfig(logLevel = Level.D, logTag = "CopyRemoteAttachesCmd")
public class CopyRemoteAttachesCmd extends Command<Collection<AttachPersistInfo>, CommandStatus<?>> {

    private static final Log log = Log.getLog(CopyRemoteAttachesCmd.class);

    private final Context context;

    public CopyRemoteAttachesCmd(Collection<AttachPersistInfo> persistInfos, Context context) {
        super(persistInfos);
        this.context = context;
    }

    /**
     * Attaches in REMOVED or UPLOAD_TO_CLOUD categories are skipped, as is any source type other
     * than REMOTE, CLOUD or LOCAL; skipped infos keep their uri.
     */
    private boolean isCopyable(AttachPersistInfo info) {
        return info.getCategory() != AttachPersistInfo.Category.REMOVED &&
                info.getCategory() != AttachPersistInfo.Category.UPLOAD_TO_CLOUD &&
                (info.getSourceType() == MailAttacheEntry.SourceType.REMOTE ||
                        info.getSourceType() == MailAttacheEntry.SourceType.CLOUD ||
                        info.getSourceType() == MailAttacheEntry.SourceType.LOCAL);
    }

    private String buildTempFileName(AttachPersistInfo info) {
        // The name joins the hash of the path string, the Long hash of the size and the suffix
        // FileUtils gives for the full name. Example: path hash 12345 and size 2048, whose Long
        // hash is also 2048, give "123452048" followed by that suffix. Equal path and size map to
        // the same name, so the copy is reused.
        return String.valueOf(info.getFilePath().hashCode()) + String.valueOf(Long.valueOf(info.getSize()).hashCode()) + FileUtils.getFileNameSuffix(info.getFullName());
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final Collection<AttachPersistInfo> persistInfos = getParams();
        for (AttachPersistInfo info : persistInfos) {
            log.d("Process " + info.getUri());
            if (isCopyable(info)) {
                DirectoryRepository directoryRepository = DirectoryRepository.from(context);
                // A path the repository already holds ends the whole command with ERROR, and the
                // remaining attaches are not processed.
                if (directoryRepository.hasFile(info.getFilePath())) {
                    log.i("File is private. File path : " + info.getFilePath());
                    return new CommandStatus.ERROR<>();
                }
                InputStream in = null;
                try {
                    in = context.getContentResolver().openInputStream(Uri.parse(info.getUri()));
                    // The directory is looked up by the sender login of the message; when it is
                    // null, a warning is logged, the uri stays unchanged and the loop goes on.
                    File remoteAttachDir = directoryRepository.findCacheFile(info.getSendMessagePersistParams().getLogin());
                    if (remoteAttachDir != null) {
                        FileUtils.ensureDirectory(remoteAttachDir);
                        File tmpAttach = new File(remoteAttachDir, buildTempFileName(info));
                        log.i("temp file " + tmpAttach + " exists:" + tmpAttach.exists());
                        // Copying happens only when no file of that name exists yet.
                        if (!tmpAttach.exists()) {
                            if (directoryRepository.hasFile(info.getFilePath())) {
                                log.i("File is private. File path : " + info.getFilePath());
                                return new CommandStatus.ERROR<>();
                            }
                            AttachmentHelper.copyStream(in, new FileOutputStream(tmpAttach));
                        }
                        // The uri is set to the file uri of the copy whether it was just written
                        // or already present.
                        info.setUri(Uri.fromFile(tmpAttach).toString());
                    } else {
                        log.w("remoteAttachDir is null");
                    }
                } catch (IOException e) {
                    log.i("Can not copy remote attaches.", e);
                    // An IOException from opening, creating the directory or copying stops the
                    // loop with ERROR.
                    return new CommandStatus.ERROR<>();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
        // Reached only when no attach triggered an early return.
        return new CommandStatus.OK<>();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }
}

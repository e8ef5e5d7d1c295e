package ru.pelraro.logic.cmd;

import androidx.annotation.Nullable;

import ru.pelraro.data.cmd.fs.AttachRequestCompositeCommand;
import ru.pelraro.logic.content.AttachStatus;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Writes to the log how often an attachment was asked for and downloaded before this request.
 */
@LogConfig(logLevel = Level.D, logTag = "AttachmentsLogger")
public class AttachmentsLogger {

    private static final Log LOG = Log.getLog(AttachmentsLogger.class);

    private final AttachRequestCompositeCommand request;
    @Nullable
    private final AttachStatus storedStatus;

    public AttachmentsLogger(AttachRequestCompositeCommand request, @Nullable AttachStatus storedStatus) {
        this.request = request;
        this.storedStatus = storedStatus;
    }

    public void log() {
        String name = request.getRequestParams().getFileName();
        if (storedStatus == null) {
            LOG.d("Attachment " + name + " requested for the first time");
        } else {
            LOG.d("Attachment " + name + " requested " + storedStatus.getTimesRequested()
                    + " times, downloaded " + storedStatus.getTimesDownloaded() + " times");
        }
    }
}

package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.serverapi.AuthorizedCommandImpl;

/**
 * Downloads the attachments of one message one after another through the account's transport,
 * reporting after each step which attachment is loading and how many bytes of all have arrived.
 * The group ends with the status of the last download.
 */
public class AttachesDownloadCmd extends AuthorizedCommandImpl {

    private final List<AttachInformation> attaches;
    @Nullable
    private final Uri storeUri;
    @Nullable
    private final ProgressListener<ProgressHolder> progressListener;
    private final long totalBytes;
    private long doneBytes;
    private int received;
    private final Map<String, AttachRequest.Result> results = new HashMap<>();

    public AttachesDownloadCmd(Context context, MailboxContext mailboxContext, Collection<? extends AttachInformation> attaches,
                               String sender, String messageId, @Nullable Uri storeUri,
                               @Nullable ProgressListener<ProgressHolder> progressListener) {
        super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.attaches = new ArrayList<>(attaches);
        this.storeUri = storeUri;
        this.progressListener = progressListener;
        long total = 0;
        for (AttachInformation attach : this.attaches) {
            total += attach.getFileSizeInBytes();
        }
        totalBytes = total;
        for (final AttachInformation attach : this.attaches) {
            addCommand(mailboxContext.getTransport().uploadAttachment(context, mailboxContext, sender, messageId, attach,
                    new ProgressListener<AttachRequest.ProgressData>() {
                        @Override
                        public void updateProgress(AttachRequest.ProgressData progress) {
                            notifyProgress(attach, doneBytes + progress.getProgress());
                        }
                    }));
        }
    }

    /** The downloaded files so far, by the uri of their attachment. */
    public Map<String, AttachRequest.Result> getResults() {
        return results;
    }

    @Nullable
    public Uri getStoreUri() {
        return storeUri;
    }

    private void notifyProgress(AttachInformation attach, long elapsed) {
        if (progressListener != null) {
            progressListener.updateProgress(new ProgressHolder(attach.getFullName(), elapsed, totalBytes, received, attaches.size()));
        }
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        R result = super.onExecuteCommand(command, selector);
        AttachInformation attach = attaches.get(Math.min(received, attaches.size() - 1));
        if (result instanceof CommandStatus.OK && ((CommandStatus.OK<?>) result).getData() instanceof AttachRequest.Result) {
            results.put(attach.getUri(), (AttachRequest.Result) ((CommandStatus.OK<?>) result).getData());
        }
        received++;
        doneBytes += attach.getFileSizeInBytes();
        notifyProgress(attach, doneBytes);
        return result;
    }

    /**
     * Where a download stands: the attachment loading now, the bytes received of all bytes, and
     * how many of the attachments are done.
     */
    public static class ProgressHolder {
        private final String attachName;
        private final long elapsed;
        private final long total;
        private final int attachesReceived;
        private final int totalAttaches;

        public ProgressHolder(String attachName, long elapsed, long total, int attachesReceived, int totalAttaches) {
            this.attachName = attachName;
            this.elapsed = elapsed;
            this.total = total;
            this.attachesReceived = attachesReceived;
            this.totalAttaches = totalAttaches;
        }

        public String getAttachName() {
            return attachName;
        }

        public String getDownloadingItem() {
            return attachName;
        }

        public long getElapsed() {
            return elapsed;
        }

        public long getProgress() {
            return elapsed;
        }

        public long getTotal() {
            return total;
        }

        public long getAttachesReceived() {
            return attachesReceived;
        }

        public long getTotalAttaches() {
            return totalAttaches;
        }
    }
}

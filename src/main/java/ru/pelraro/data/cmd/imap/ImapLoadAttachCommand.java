/*
 * Downloads one attachment of an IMAP message into a local file and reports progress.
 * executeOnStore first asks the AttachFileReceiver whether the file already exists and, if so,
 * returns it without contacting the server. Otherwise it resolves the message's folder and UID,
 * walks the MIME tree along the attachment's part path and streams that part into the receiver.
 * Progress observers and cancellation are handed to the same receiver, which the constructor
 * builds from the login and params.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPMessage;
import com.sun.mail.imap.IMAPStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.logic.cmd.AttachFileReceiver;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;

class ImapLoadAttachCommand extends ImapCommand<ImapLoadAttachCommand.Params, AttachRequest.Result> implements ProgressObservable<AttachRequest.ProgressData> {
    private final AttachFileReceiver fileReceiver;

    /**
     * Identifies the attachment to load. The attachment's hash and full name are captured once at
     * construction, so attach must be non-null. from, msgId and the name must also be non-null, or
     * equals and hashCode throw.
     */
    public static class Params implements AttachRequest.Params {
        private final String from;
        private final String msgId;
        private final MailAttacheEntry attach;
        private final int attachHash;
        private final String fileName;

        public Params(String from, String msgId, MailAttacheEntry attach) {
            this.from = from;
            this.msgId = msgId;
            this.attachHash = attach.hashCode();
            this.fileName = attach.getFullName();
            this.attach = attach;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            return attachHash == params.attachHash && from.equals(params.from) && msgId.equals(params.msgId) && fileName.equals(params.fileName) && attach.equals(params.attach);

        }

        @Override
        public int hashCode() {
            // Combines the same five fields that equals compares, using a 31 multiplier, so equal
            // params give equal hashes.
            int result = from.hashCode();
            result = 31 * result + msgId.hashCode();
            result = 31 * result + attachHash;
            result = 31 * result + fileName.hashCode();
            result = 31 * result + attach.hashCode();
            return result;
        }


        public String getPartId() {
            return attach.getPartId();
        }

        @Override
        public AttachInformation getAttach() {
            return attach;
        }

        @Override
        public String getFileName() {
            return fileName;
        }

        @Override
        public String getFrom() {
            return from;
        }

        @Override
        public String getMsgId() {
            return msgId;
        }
    }

    public ImapLoadAttachCommand(Context context, ImapLoadAttachCommand.Params params, IMAPStore store, String login) {
        super(params, store);
        fileReceiver = new AttachFileReceiver(context, login, params);
    }

    /**
     * Descends one multipart level per index, consuming the list from the front. With indices [1,
     * 0] it takes body part 1, then that part's body part 0, and returns the stream of the part it
     * reaches once the list is empty. A non-multipart part with indices still left raises
     * IOException. The caller's list is modified, so it must be a modifiable list.
     */
    private InputStream getPartStream(Part msg, List<Integer> indices) throws MessagingException, IOException {
        if (msg.isMimeType("multipart/*") && indices.size() > 0) {
            Multipart content = (Multipart) msg.getContent();
            int index = indices.get(0);
            indices.remove(0);
            return getPartStream(content.getBodyPart(index), indices);
        } else if (indices.size() == 0) {
            return msg.getInputStream();
        } else {
            throw new IOException("Bad message structure");
        }
    }

    private InputStream openAttachStream(IMAPMessage msg) throws MessagingException, IOException {
        // The remaining indices are passed to Multipart.getBodyPart, so they act as zero-based
        // positions.
        List<Integer> partInfo = getValuesConverter().parsePartId(getParams().getPartId()).getPartIds();
        // skip the first element of the parsed path
        partInfo.remove(0);
        return getPartStream(msg, partInfo);
    }

    @Override
    protected AttachRequest.Result executeOnStore(IMAPStore store) throws MessagingException, IOException {
        // A file that is already present is returned without opening the folder. Observers still
        // get one progress event carrying the full file length.
        if (fileReceiver.fileExists()) {
            File file = fileReceiver.getFile();
            fileReceiver.notifyObservers(new AttachRequest.ProgressData(file.length()));
            return new AttachRequest.Result(file, file.length());
        } else {
            ImapMessageId msgId = getValuesConverter().parseMessageId(getParams().getMsgId());
            IMAPFolder folder = (IMAPFolder) store.getFolder(msgId.getFolderName());

            try {
                folder.open(IMAPFolder.READ_ONLY);

                InputStream partStream = openAttachStream((IMAPMessage) folder.getMessageByUID(msgId.getUid()));

                // receive consumes the part stream. The result is accepted only if the receiver
                // reports completion and the file exists on disk; otherwise the call fails with an
                // IOException naming the part id.
                fileReceiver.receive(partStream);

                if (fileReceiver.isCompleted() && fileReceiver.fileExists()) {
                    File file = fileReceiver.getFile();
                    return new AttachRequest.Result(file, file.length());
                } else {
                    throw new IOException("Could not receive attachment " + getParams().getPartId());
                }
            } finally {
                // Runs on success and on every exception, so the folder is always passed to
                // closeFolder.
                closeFolder(folder);
            }
        }
    }

    @Override
    public void onCancelled() {
        // The base cancellation runs first, then the file receiver is cancelled too.
        super.onCancelled();
        fileReceiver.cancel();
    }

    @Override
    public void notifyObservers(AttachRequest.ProgressData data) {
        fileReceiver.notifyObservers(data);
    }

    @Override
    public void addObserver(ProgressListener<AttachRequest.ProgressData> observer) {
        fileReceiver.addObserver(observer);
    }

    @Override
    public List<ProgressListener<AttachRequest.ProgressData>> getObservers() {
        return fileReceiver.getObservers();
    }

    @Override
    public void removeObserver(ProgressListener<AttachRequest.ProgressData> observer) {
        fileReceiver.removeObserver(observer);
    }
}

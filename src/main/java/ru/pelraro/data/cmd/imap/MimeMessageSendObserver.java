/*
 * Wraps a message so that writing it out reports progress. Both writeTo overloads replace the
 * target stream with one that forwards each write and then notifies observers with the running
 * byte total. Observer handling is delegated to a ProgressObservableDelegate.
 */
package ru.pelraro.data.cmd.imap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;

class MimeMessageSendObserver extends MimeMessageWrapper implements ProgressObservable<ProgressData> {
    private final ProgressObservable<ProgressData> progressDelegate = new ProgressObservableDelegate<>();
    /**
     * The total is never reset, so it keeps growing across every writeTo call on this instance.
     */
    private final AtomicLong bytesWritten = new AtomicLong();

    public MimeMessageSendObserver(MimeMessage other) {
        super(other);
    }

    @Override
    public void writeTo(OutputStream os, String[] ignoreList) throws IOException, MessagingException {
        // The wrapper must be installed here, because the superclass writes the whole message
        // through whatever stream it is given.
        super.writeTo(new ObserverOutputStream(os), ignoreList);
    }

    @Override
    public void writeTo(OutputStream os) throws IOException, MessagingException {
        super.writeTo(new ObserverOutputStream(os));
    }

    @Override
    public void addObserver(ProgressListener<ProgressData> data) {
        progressDelegate.addObserver(data);
    }

    @Override
    public void notifyObservers(ProgressData data) {
        progressDelegate.notifyObservers(data);
    }

    @Override
    public List<ProgressListener<ProgressData>> getObservers() {
        return progressDelegate.getObservers();
    }

    @Override
    public void removeObserver(ProgressListener<ProgressData> data) {
        progressDelegate.removeObserver(data);
    }

    /**
     * Observers are notified on the writing thread, only after the underlying write returns. If a
     * write throws, its bytes are not counted.
     */
    private class ObserverOutputStream extends OutputStream {
        private final OutputStream out;

        public ObserverOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        public void write(byte[] b) throws IOException {
            out.write(b);
            int bytesIn = b.length;
            notifyProgress(bytesIn);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            notifyProgress(len);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            notifyProgress(1);
        }

        private void notifyProgress(int bytesIn) {
            // Reports the cumulative total, not the size of this write: writes of 100 and then 50
            // bytes report 100 and then 150.
            notifyObservers(new ProgressData(bytesWritten.addAndGet(bytesIn), null));
        }

        @Override
        public void close() throws IOException {
            out.close();
        }

        @Override
        public void flush() throws IOException {
            out.flush();
        }
    }
}

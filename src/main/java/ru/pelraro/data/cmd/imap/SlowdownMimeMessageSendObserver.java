/*
 * Wraps the stream a MIME message is written to so that sending can be held back: writes go
 * straight through until the running byte count reaches the message size. The write that reaches
 * it first waits on a CommandDelayer, which was started when writing began. Both writeTo overloads
 * install a fresh wrapper, so each send gets its own counter and timer.
 */
package ru.pelraro.data.cmd.imap;

import java.io.IOException;
import java.io.OutputStream;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import ru.pelraro.data.cmd.CommandDelayer;
import ru.pelraro.data.cmd.CommandDelayerImpl;

class SlowdownMimeMessageSendObserver extends MimeMessageSendObserver {

    private class SlowdownOutputStream extends OutputStream {
        /**
         * Built from the outer instance's delayMillis before the constructor body runs, which is
         * why start() can be called there.
         */
        private final CommandDelayer delayer = new CommandDelayerImpl(delayMillis);
        private final OutputStream delegate;

        /**
         * Counts the bytes before checking. With totalSize 1000 and writes of 600 then 400, the
         * first returns true at once; the second brings the count to 1000, so awaitDelay() is
         * called and its result decides whether that final chunk is forwarded.
         */
        private boolean canWrite(int bytes) {
            bytesWritten += bytes;
            return (bytesWritten < totalSize) || delayer.awaitDelay();
        }

        private long bytesWritten;
        private final int totalSize;

        @Override
        public void write(int oneByte) throws IOException {
            if (canWrite(1)) {
                delegate.write(oneByte);
            }
        }

        private SlowdownOutputStream(OutputStream outputStream) throws MessagingException {
            this.delegate = outputStream;
            bytesWritten = 0;
            totalSize = getSize();
            // Starting the timer here measures the delay from the start of writing rather than
            // from the final chunk.
            delayer.start();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            if (canWrite(count)) {
                delegate.write(buffer, offset, count);
            }
        }

        @Override
        public void write(byte[] buffer) throws IOException {
            if (canWrite(buffer.length)) {
                delegate.write(buffer);
            }
        }
    }

    private final long delayMillis;

    SlowdownMimeMessageSendObserver(MimeMessage message, long delayMillis) {
        super(message);
        this.delayMillis = delayMillis;
    }

    @Override
    public void writeTo(OutputStream os, String[] ignoreList) throws IOException, MessagingException {
        super.writeTo(new SlowdownOutputStream(os), ignoreList);
    }

    @Override
    public void writeTo(OutputStream os) throws IOException, MessagingException {
        super.writeTo(new SlowdownOutputStream(os));
    }
}

/*
 * Serializes the wrapped message once, at construction, into a stream that only counts bytes, and
 * reports that byte count from getSize. The size is therefore the length of the full encoded
 * message as it was at construction time. Changes made to the message afterwards are not
 * reflected.
 */
package ru.pelraro.data.cmd.imap;

import java.io.IOException;
import java.io.OutputStream;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

/**
 * Wrapper class that computes the message size once on creation
 * and returns it thereafter
 */
class MimeMessageKnownSize extends MimeMessageWrapper {

    private final int size;

    public MimeMessageKnownSize(MimeMessage message) throws IOException, MessagingException {
        super(message);
        size = computeSize(message);
    }

    private int computeSize(MimeMessage message) throws IOException, MessagingException {
        LengthCounterOutputStream out = new LengthCounterOutputStream();
        message.writeTo(out);
        return out.count;
    }

    @Override
    public int getSize() {
        return size;
    }

    /**
     * Discards all data; count is the sum of the lengths passed to every write overload.
     */
    private static class LengthCounterOutputStream extends OutputStream {
        private int count;

        @Override
        public void write(byte[] b) throws IOException {
            count += b.length;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            count += len;
        }

        @Override
        public void write(int b) throws IOException {
            count++;
        }
    }
}

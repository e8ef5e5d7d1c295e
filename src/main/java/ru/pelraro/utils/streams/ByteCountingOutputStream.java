package ru.pelraro.utils.streams;

import java.io.OutputStream;

/**
 * Discards what is written and only counts the bytes.
 */
public class ByteCountingOutputStream extends OutputStream {

    private long count;

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        count += len;
    }

    public long getCount() {
        return count;
    }
}

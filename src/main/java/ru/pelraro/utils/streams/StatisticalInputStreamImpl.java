package ru.pelraro.utils.streams;

import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read through it.
 */
public class StatisticalInputStreamImpl extends StatisticalInputStream {

    private final InputStream in;
    private long count;

    public StatisticalInputStreamImpl(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        int b = in.read();
        if (b != -1) {
            count++;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int read = in.read(b, off, len);
        if (read > 0) {
            count += read;
        }
        return read;
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    @Override
    public long getCount() {
        return count;
    }
}

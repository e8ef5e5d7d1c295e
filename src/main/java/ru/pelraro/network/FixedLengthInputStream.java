/*
 * Wraps a stream and stops the three-argument read after a set number of bytes, returning -1 once
 * that many have been read through it. Every other method delegates straight to the source.
 */
package ru.pelraro.network;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class FixedLengthInputStream extends InputStream {

    private InputStream source;
    /**
     * Count of bytes returned so far by the three-argument read, compared with length to end the
     * stream.
     */
    private long bytesRead;
    private long length;

    public FixedLengthInputStream(InputStream source, long length) {
        this.source = source;
        this.length = length;
    }

    @Override
    public int read() throws IOException {
        return source.read();
    }

    @Override
    public int read(@NonNull byte[] buffer) throws IOException {
        return source.read(buffer);
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        if (bytesRead >= length) {
            return -1;
        }
        // Asks for no more than what is left. With length 10 and 7 already read, a 4096-byte
        // request becomes 3, and if the source supplies all 3 the next call returns -1.
        int readed = source.read(buffer, byteOffset, (int) Math.min(byteCount, length - bytesRead));
        bytesRead += readed;
        return readed;
    }

    @Override
    public int available() throws IOException {
        return source.available();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public void mark(int readLimit) {
        source.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return source.markSupported();
    }

    @Override
    public void reset() throws IOException {
        source.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return source.skip(byteCount);
    }
}

/*
 * FilterOutputStream that reports write progress and stops writing once the connection is
 * cancelled. Before each write it checks isCancelled; if cancelled, it disconnects and discards
 * the bytes without throwing. Otherwise it writes through, adds to the running count, and calls
 * the optional listener with the chunk size, running total and expected total.
 */
package ru.pelraro.network;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends FilterOutputStream {

    public interface ClosableConnection {

        boolean isCancelled();

        void disconnect();

    }

    private final ClosableConnection connection;
    private final ProgressUpdatable listener;
    private long bytesWritten = 0;
    private final long totalBytes;

    public ProgressOutputStream(ClosableConnection connection, ProgressUpdatable progressUpdatable, OutputStream base, long totalBytes) {
        super(base);
        this.totalBytes = totalBytes;
        this.connection = connection;
        this.listener = progressUpdatable;
        // The first callback reports (0, 0, total), so the listener sees the start before any
        // bytes are written.
        if (listener != null) {
            listener.onProgress(0, 0, totalBytes);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // A cancelled write returns normally, so the caller is not told, and each later write
        // calls disconnect again.
        if (connection.isCancelled()) {
            connection.disconnect();
        } else {
            out.write(buffer, offset, length);
            bytesWritten += length;
            if (listener != null) {
                // For example, writing 100 bytes and then 50 bytes of a 150-byte total reports
                // (100, 100, 150) and then (50, 150, 150).
                listener.onProgress(length, bytesWritten, totalBytes);
            }
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        if (connection.isCancelled()) {
            connection.disconnect();
        } else {
            out.write(oneByte);
            bytesWritten++;
            if (listener != null) {
                listener.onProgress(1, bytesWritten, totalBytes);
            }
        }
    }

}

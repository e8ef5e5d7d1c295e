/*
 * Copies an input stream into an output stream that subclasses create, with hooks for progress,
 * end, failure and abort. receive creates the output under the object lock, then reads in 16 KB
 * chunks, writing each under the same lock and passing the running total to onProgress. abort may
 * come from another thread. It closes the output under that lock, so a close never lands in the
 * middle of a write.
 */
package ru.pelraro.logic.cmd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.pelraro.util.log.Log;

public abstract class StreamReceiver<T extends OutputStream> {
    private static final Log log = Log.getLog(StreamReceiver.class);
    private volatile boolean aborted;
    private volatile boolean written;
    private volatile IOException writeError;
    protected T output;

    protected void onFailure() {
        onFinished();
    }

    protected abstract void onReceiveEnd();

    protected void onProgress(long writtenSize) {
    }

    protected void onFinished() {
    }

    protected void onAbort() {
        onFinished();
    }

    protected abstract T createOutputStream() throws IOException;

    /**
     * A failed write is logged, clears written and is kept so that reading stops.
     */
    private void writeChunk(final int size, final long totalSize, byte[] buffer) {
        try {
            synchronized (this) {
                output.write(buffer, 0, size);
            }
            onProgress(totalSize);
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
            writeError = e;
        }
    }

    private void readStream(final InputStream inputStream) throws IOException {
        long totalSize = 0;
        int size;
        final byte[] buffer = new byte[16384];
        writeError = null;

        // The loop ends at end of stream (-1), on a read that returns 0, on an abort or on a
        // failed write.
        do {
            size = inputStream.read(buffer, 0, buffer.length);
            if (size >= 0) {
                totalSize += size;
                writeChunk(size, totalSize, buffer);
            }
        } while (!aborted && size > 0 && writeError == null);
        // A write error after abort is expected, since abort closed the output, so it is
        // swallowed; otherwise it surfaces as the IOException from receive.
        if (writeError != null && !aborted) {
            throw writeError;
        }
    }

    public void abort() {
        log.d("Abort file receive");

        synchronized (this) {
            aborted = true;
            if (output != null) {
                try {
                    output.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            onAbort();
        }
    }

    public boolean isWritten() {
        synchronized (this) {
            return written;
        }
    }

    /**
     * onReceiveEnd runs on both paths. On failure it is followed by onFailure, which by default
     * calls onFinished, and the error is rethrown; a normal end calls only onReceiveEnd.
     */
    public void receive(final InputStream inputStream) throws IOException {
        try {
            synchronized (this) {
                output = createOutputStream();
            }
            readStream(inputStream);
        } catch (Throwable e) {
            onReceiveEnd();
            onFailure();
            throw e;
        }
        onReceiveEnd();
    }
}

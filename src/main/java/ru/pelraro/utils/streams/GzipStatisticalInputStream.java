package ru.pelraro.utils.streams;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Unzips a gzip body; the count is of the compressed bytes that came over the network.
 */
public class GzipStatisticalInputStream extends StatisticalInputStream {

    private final StatisticalInputStreamImpl counted;
    private GZIPInputStream gzip;

    public GzipStatisticalInputStream(InputStream in) {
        this.counted = new StatisticalInputStreamImpl(in);
    }

    private GZIPInputStream gzip() throws IOException {
        if (gzip == null) {
            gzip = new GZIPInputStream(counted);
        }
        return gzip;
    }

    @Override
    public int read() throws IOException {
        return gzip().read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return gzip().read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        if (gzip != null) {
            gzip.close();
        } else {
            counted.close();
        }
    }

    @Override
    public long getCount() {
        return counted.getCount();
    }
}

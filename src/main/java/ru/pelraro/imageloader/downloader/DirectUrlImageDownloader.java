package ru.pelraro.imageloader.downloader;

import android.content.Context;

import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.ImageParameters;

/**
 * Fetches the image straight from its URL (http, https or file), without account cookies or tokens.
 */
public class DirectUrlImageDownloader implements ImageDownloader {

    private Date lastModified;

    @Override
    public Result download(ImageParameters params, Context context, int width, int height) {
        URLConnection connection = null;
        try {
            connection = new URL(params.getUrl()).openConnection();
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code / 100 != 2) {
                    return Result.createError(new IOException("HTTP " + code + " for " + params.getUrl()));
                }
            }
            long modified = connection.getLastModified();
            lastModified = modified > 0 ? new Date(modified) : null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return new Result(true, new ByteArrayInputStream(out.toByteArray()));
        } catch (IOException | RuntimeException e) {
            return Result.createError(e);
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public Date getLastModified() {
        return lastModified;
    }
}

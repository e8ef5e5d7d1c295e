/*
 * Supplies Glide with an image stream fetched by the model's downloader. loadData asks the
 * downloader for the image at the requested size. On success it stores the downloader's
 * last-modified date as the expiry, saves the image parameters to the table, keeps the stream and
 * hands it to Glide. On failure it reports the downloader's exception, or a generic one. cleanup
 * closes the kept stream, and cancel only stops a load that has not yet checked the flag.
 */
package ru.pelraro.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import ru.pelraro.imageloader.models.GlideModel;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "GlideDataFetcher")
public class GlideDataFetcher implements DataFetcher<InputStream> {

    private static final Log log = Log.getLog(GlideDataFetcher.class);
    private final GlideModel model;
    private final int width;
    private final int height;
    private final Context context;
    /**
     * Kept so cleanup can close it after Glide has consumed it; it stays null when no load
     * succeeded.
     */
    private InputStream stream;

    /**
     * cancel writes this flag and loadData reads it, possibly on another thread, so volatile makes
     * the write visible.
     */
    private volatile boolean cancelled;

    public GlideDataFetcher(Context context, GlideModel model, int width, int height) {
        // Holds the application context so the fetcher keeps no reference to a shorter-lived
        // context.
        this.context = context.getApplicationContext();
        this.model = model;
        this.width = width;
        this.height = height;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        log.d("Start load data for key " + model.getImageParameters().getKey());

        // Checked only once before downloading. A cancelled load returns without calling the
        // callback, and a cancel after this point does not stop the download.
        if (cancelled) {
            return;
        }

        ImageDownloader downloader = model.getImageDownloader();
        // Without a downloader there is nothing to fetch, so the load fails at once with a generic
        // exception.
        if (downloader == null) {
            log.w("ImageDownloader is null");
            callback.onLoadFailed(new Exception("ImageDownloader is null"));
            return;
        }
        ImageDownloader.Result loadingResult = downloader.download(model.getImageParameters(), context, width, height);

        if (loadingResult.isSuccess()) {
            Date lastModifiedDate = downloader.getLastModified();
            // The expiry is replaced only when the downloader knows a last-modified date;
            // otherwise the existing expiry stays.
            if (lastModifiedDate != null) {
                model.getImageParameters().setExpiredDate(lastModifiedDate);
            }

            // The parameters are saved before the stream is handed over, so they are stored even
            // if decoding fails later.
            ImageParametersTable.updateOrInsert(context, model.getImageParameters());
            log.d("Image params were saved in cache with key " + model.getImageParameters().getKey());

            stream = loadingResult.getStream();
            callback.onDataReady(stream);
        } else {
            // The downloader's own exception is passed on when it has one, so Glide can report the
            // real cause.
            if (loadingResult.getException() != null) {
                log.w("Image not loaded", loadingResult.getException());
                callback.onLoadFailed(loadingResult.getException());
            } else {
                log.w("Image not loaded");
                callback.onLoadFailed(new Exception("Image not loaded"));
            }
        }
    }

    @Override
    public void cleanup() {
        // Nothing to close after a failed, cancelled or missing load.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                log.w("Failed to close stream", e);
            }
        }

    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public @NonNull Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public @NonNull DataSource getDataSource() {
        // Glide is told whichever source the model's downloader reports, such as network or local.
        return model.getImageDownloader().getDataSource();
    }
}

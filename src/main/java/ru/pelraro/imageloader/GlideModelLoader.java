/*
 * Glide ModelLoader that claims every GlideModel and gives it a GlideDataFetcher sized to the
 * request. The model itself serves as the source key, so its identity decides cache hits.
 */
package ru.pelraro.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import ru.pelraro.imageloader.models.GlideModel;

public class GlideModelLoader implements ModelLoader<GlideModel, InputStream> {

    private final Context context;

    public GlideModelLoader(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideModel glideModel, int widthPx, int heightPx, @NonNull Options options) {
        return new LoadData<>(glideModel, new GlideDataFetcher(context, glideModel, widthPx, heightPx));
    }

    @Override
    public boolean handles(@NonNull GlideModel glideModel) {
        // Accepts every GlideModel, so any registered GlideModel load is routed here.
        return true;
    }
}

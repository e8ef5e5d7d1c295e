/*
 * Factory that Glide calls to create GlideModelLoader instances, all sharing the one context given
 * here.
 */
package ru.pelraro.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import ru.pelraro.imageloader.models.GlideModel;

public class GlideModelLoaderFactory implements ModelLoaderFactory<GlideModel, InputStream> {

    private final Context context;

    public GlideModelLoaderFactory(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<GlideModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new GlideModelLoader(context);
    }

    @Override
    public void teardown() {
    }

}

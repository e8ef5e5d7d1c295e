package ru.pelraro.imageloader.models;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.ImageParameters;

/**
 * What Glide loads: the image's parameters and the downloader that fetches it. The model is its
 * own cache key, so two models for the same parameters share cache entries.
 */
public class GlideModel implements Key {

    private final ImageParameters parameters;
    private final ImageDownloader downloader;

    public GlideModel(ImageParameters parameters, ImageDownloader downloader) {
        this.parameters = parameters;
        this.downloader = downloader;
    }

    public ImageParameters getImageParameters() {
        return parameters;
    }

    public ImageParameters getParameters() {
        return parameters;
    }

    public ImageDownloader getImageDownloader() {
        return downloader;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(String.valueOf(parameters.getKey()).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideModel && parameters.equals(((GlideModel) o).parameters);
    }

    @Override
    public int hashCode() {
        return parameters.hashCode();
    }

    @Override
    public String toString() {
        return "GlideModel{" + parameters.getKey() + "}";
    }
}

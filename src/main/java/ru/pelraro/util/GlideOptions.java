/*
 * Subclass of Glide's RequestOptions that re-declares the chainable option setters with
 * GlideOptions as the return type, so a chain started on GlideOptions keeps that type to its end.
 * Every override delegates to the same method in RequestOptions and casts the result. The cast
 * holds because the base methods return either this object or a copy made through clone, and clone
 * keeps the runtime class. Results are marked CheckResult because, after autoClone, a setter may
 * hand back a new copy rather than change the receiver.
 */
package ru.pelraro.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
    @CheckResult
    @Override
    public @NonNull GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    @Override
    public <Y> @NonNull GlideOptions optionalTransform(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @CheckResult
    @Override
    public <Y> @NonNull GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideOptions) super.set(option, y);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions sizeMultiplier(@FloatRange float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions timeout(@IntRange int timeout) {
        return (GlideOptions) super.timeout(timeout);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions transform(@NonNull Transformation<Bitmap> o) {
        return (GlideOptions) super.transform(o);
    }

    @CheckResult
    @Override
    public <Y> @NonNull GlideOptions transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> o) {
        return (GlideOptions) super.transform(resourceClass, o);
    }

    /**
     * Java accepts SafeVarargs on an instance method only when it is final or private, which is
     * why the varargs overrides are final.
     */
    @SafeVarargs
    @CheckResult
    @Override
    public final @NonNull GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transform(transformations);
    }

    /**
     * Deprecated in Glide in favour of the varargs transform above; the warning is suppressed
     * because the body calls the deprecated base method.
     */
    @SuppressWarnings("deprecation")
    @Deprecated
    @SafeVarargs
    @CheckResult
    @Override
    public final @NonNull GlideOptions transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transforms(transformations);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions useAnimationPool(boolean useAnimationPool) {
        return (GlideOptions) super.useAnimationPool(useAnimationPool);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions apply(@NonNull BaseRequestOptions<?> other) {
        // Copies the options set on other onto this object; values set in other replace those
        // already here.
        return (GlideOptions) super.apply(other);
    }

    @Override
    public @NonNull GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @CheckResult
    @Override
    public GlideOptions clone() {
        // Produces an unlocked copy; the cast holds because clone keeps the runtime class
        // GlideOptions.
        return (GlideOptions) super.clone();
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions disallowHardwareConfig() {
        // Stops Glide from decoding into hardware bitmaps, for callers that must read or draw
        // pixels in software.
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions dontTransform() {
        // Removes every transformation set so far, including those added earlier in the same
        // chain.
        return (GlideOptions) super.dontTransform();
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions encodeQuality(@IntRange int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public @NonNull GlideOptions fallback(@DrawableRes int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions frame(@IntRange long frameTimeMicros) {
        // Picks the video frame at this time, in microseconds, when the source is a video.
        return (GlideOptions) super.frame(frameTimeMicros);
    }

    @Override
    public @NonNull GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @CheckResult
    @Override
    public @NonNull GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }
}

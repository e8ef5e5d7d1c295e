/*
 * Contract for loading a thumbnail into an ImageView at a requested size without blocking,
 * reporting the outcome through a ThumbnailLoadCallback, with a downsample strategy that can be
 * set for later loads.
 */
package ru.pelraro.filemanager.loaders;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import ru.pelraro.filemanager.thumbsource.Thumbnail;
import ru.pelraro.imageloader.DownsampleStrategyWrapper;

public interface AsyncThumbnailLoader {
    public <Target extends ImageView> void load(Thumbnail thumbnail,
                                                Target target,
                                                int targetWidth,
                                                int targetHeight,
                                                ThumbnailLoadCallback callback,
                                                long timeout);

    void setDownsampleStrategy(@Nullable DownsampleStrategyWrapper strategy);
}

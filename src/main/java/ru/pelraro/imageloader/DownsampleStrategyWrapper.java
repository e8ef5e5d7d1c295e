/*
 * Lets callers choose one of Glide's downsample strategies by an enum constant. Each constant
 * holds its Glide strategy, which getGlideDownsampleStrategy returns.
 */
package ru.pelraro.imageloader;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public enum DownsampleStrategyWrapper {
    FIT_CENTER(DownsampleStrategy.FIT_CENTER),
    CENTER_OUTSIDE(DownsampleStrategy.CENTER_OUTSIDE),
    CENTER_INSIDE(DownsampleStrategy.CENTER_INSIDE),
    AT_LEAST(DownsampleStrategy.AT_LEAST),
    AT_MOST(DownsampleStrategy.AT_MOST),
    NONE(DownsampleStrategy.NONE),
    /**
     * DEFAULT and FIT_CENTER are separate constants that give Glide the same strategy.
     */
    DEFAULT(DownsampleStrategy.FIT_CENTER);

    private final DownsampleStrategy mGlideDownsampleStrategy;

    private DownsampleStrategyWrapper(DownsampleStrategy downsampleStrategy) {
        this.mGlideDownsampleStrategy = downsampleStrategy;
    }

    public DownsampleStrategy getGlideDownsampleStrategy() {
        return mGlideDownsampleStrategy;
    }
}

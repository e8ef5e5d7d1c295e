package ru.pelraro.imageloader;

/**
 * Hands out one ImageLoader per account plus shared default and stickers loaders.
 */
public interface ImageLoaderRepository {

    /**
     * Gives repository-wide default loader
     */
    ImageLoader getDefaultLoader();

    /**
     * Removes the loader bound to the given account
     */
    ImageLoader removeLoader(String accountName);

    /**
     * Size of the in-memory image cache.
     */
    long getMemoryCacheSize();

    /**
     * Clears the disk cache.
     */
    void clearCache();

    /**
     * Releases images held in memory.
     */
    void clearMemory2();

    /**
     * Builds an avatar loader for the given account name.
     */
    SafeAvatarLoader createAvatarLoader(String accountName);

    /**
     * Returns the loader for the account, creating it on first use.
     */
    ImageLoader getLoader(String accountName);

    /**
     * Loader dedicated to stickers.
     */
    StickersImageLoader getStickersLoader();

    /**
     * Asks every loader to cancel its requests.
     */
    void cancelAllRequests();
}

package ru.pelraro.imageloader.cache;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.models.GlideModel;

/**
 * Glide's disk cache split by owner: one shared cache, one for stickers and one per registered
 * account. An entry goes to the cache that its model's parameters name; keys of other models go
 * to the shared cache.
 */
public class GlideDiskLruCacheWrapper implements DiskCache {

    public enum DiskCacheType {
        SHARED, ACCOUNT, STICKERS
    }

    private static final long DEFAULT_SIZE = DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE;

    private final DiskCache sharedCache;
    private final DiskCache stickersCache;
    private final Map<String, DiskCache> accountCaches = new ConcurrentHashMap<>();

    public GlideDiskLruCacheWrapper(Context context) {
        File root = context.getCacheDir();
        sharedCache = DiskLruCacheWrapper.create(new File(root, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR), DEFAULT_SIZE);
        stickersCache = DiskLruCacheWrapper.create(new File(root, "stickers_disk_cache"), DEFAULT_SIZE);
    }

    /**
     * Gives the account its own cache in the directory; a null account uses the shared cache.
     */
    public void registerCache(@Nullable String account, File cacheDir, long maxSize) {
        if (account != null) {
            accountCaches.put(account, DiskLruCacheWrapper.create(cacheDir, maxSize));
        }
    }

    public void clearAccountCache(String account) {
        DiskCache cache = accountCaches.get(account);
        if (cache != null) {
            cache.clear();
        }
    }

    @Nullable
    @Override
    public File get(Key key) {
        return cacheFor(key).get(key);
    }

    @Override
    public void put(Key key, Writer writer) {
        cacheFor(key).put(key, writer);
    }

    @Override
    public void delete(Key key) {
        cacheFor(key).delete(key);
    }

    @Override
    public void clear() {
        sharedCache.clear();
        stickersCache.clear();
    }

    private DiskCache cacheFor(Key key) {
        Key source = sourceKey(key);
        if (source instanceof GlideModel) {
            ImageParameters parameters = ((GlideModel) source).getParameters();
            if (parameters.getDiskCacheType() == DiskCacheType.STICKERS) {
                return stickersCache;
            }
            if (parameters.getDiskCacheType() == DiskCacheType.ACCOUNT && parameters.getAccount() != null) {
                DiskCache cache = accountCaches.get(parameters.getAccount());
                if (cache != null) {
                    return cache;
                }
            }
        }
        return sharedCache;
    }

    /**
     * Glide wraps the model's key in its own data and resource keys; both hold it as sourceKey.
     */
    private static Key sourceKey(Key key) {
        try {
            Field field = key.getClass().getDeclaredField("sourceKey");
            field.setAccessible(true);
            return (Key) field.get(key);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return key;
        }
    }
}

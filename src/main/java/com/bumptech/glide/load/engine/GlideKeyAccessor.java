/*
 * Unwraps Glide disk-cache keys to reach the app GlideModel they were built from. A static block
 * looks up ResourceCacheKey's private sourceKey field by reflection once. getWrappedKey checks a
 * DataCacheKey through its getter and a ResourceCacheKey through that field. It returns the inner
 * GlideModel when it finds one, and the given key otherwise.
 */
package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.Key;

import java.lang.reflect.Field;

import ru.pelraro.imageloader.models.GlideModel;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "GlideKeyAccessor")
public class GlideKeyAccessor {

    private static Log LOG = Log.getLog(GlideKeyAccessor.class);

    /**
     * Stays null when the field can't be found, and then getWrappedKey skips the ResourceCacheKey
     * branch.
     */
    private static Field sSourceKeyField = null;
    static {
        try {
            sSourceKeyField = ResourceCacheKey.class.getDeclaredField("sourceKey");
            sSourceKeyField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public static Key getWrappedKey(Key key) {
        Key modelKey = key;
        if (key instanceof DataCacheKey) {
            DataCacheKey dataCacheKey = (DataCacheKey) key;
            if (dataCacheKey.getSourceKey() instanceof GlideModel) {
                modelKey = dataCacheKey.getSourceKey();
            }
        }

        if (key instanceof ResourceCacheKey && sSourceKeyField != null) {
            try {
                Object sourceKey = sSourceKeyField.get(key);

                if (sourceKey instanceof GlideModel) {
                    modelKey = (Key) sourceKey;
                }

            } catch (IllegalAccessException e) {
                LOG.d("sourceKey field have not access", e);
            }
        }


        return modelKey;
    }
}

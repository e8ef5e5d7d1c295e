/*
 * Forwards an image URL string and a download callback to a DivImageLoader, through its a method
 * for a load and its b method for a preload, and returns the loader's LoadReference.
 */
package div.image.loading;

import androidx.annotation.NonNull;

import com.yandex.div.core.images.DivImageDownloadCallback;
import com.yandex.div.core.images.DivImageLoader;
import com.yandex.div.core.images.LoadReference;

public final class DivImageLoaderHelper {
    @NonNull
    public static LoadReference loadImage(DivImageLoader loader, @NonNull String str, @NonNull DivImageDownloadCallback callback, int i) {
        return loader.a(str, callback);
    }

    @NonNull
    public static LoadReference preloadImage(DivImageLoader loader, @NonNull String str, @NonNull DivImageDownloadCallback callback, int i) {
        return loader.b(str, callback);
    }
}

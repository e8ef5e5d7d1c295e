/*
 * Decides from decoded bounds alone whether an image can be loaded directly. Non-BMP images always
 * pass, while BMP images pass only when their pixel count fits a quarter of the heap. An instance
 * also keeps the application context and the default image loader from the repository found
 * through the Locator.
 */
package ru.pelraro.filemanager.thumbsource;

import android.content.Context;
import android.graphics.BitmapFactory;

import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.MemoryUtils;

@LogConfig(logLevel = Level.D, logTag = "BitmapLoader")
public class BitmapLoader implements BitmapSource {

    private static final Log log = Log.getLog(BitmapLoader.class);
    private final Context appContext;
    private final ImageLoader imageLoader;

    public BitmapLoader(Context context) {
        // Keeps the application context, which lives as long as the process, instead of the
        // context that was passed in.
        this.appContext = context.getApplicationContext();
        imageLoader = Locator.from(context).locate(ImageLoaderRepository.class).getDefaultLoader();
    }

    // A quarter of the memory, at 4 bytes per pixel, must hold the whole bitmap
    private static boolean fitsInMemory(BitmapFactory.Options options) {
        // Example: with a 256 MiB heap limit, 64 MiB is available, which gives 16,777,216 pixels,
        // so a 4096 by 4096 BMP fits exactly.
        double availableMem = (Runtime.getRuntime().maxMemory() * 0.25f);
        long sizeInBytes = (long) availableMem / 4L;
        // Widening to long before multiplying keeps large width times height products from
        // overflowing int.
        return sizeInBytes >= (long) options.outWidth * options.outHeight;
    }

    public static boolean canLoadDirectly(BitmapFactory.Options options) {
        // The || short-circuits, so the memory check runs only for BMP images.
        return isNotBmp(options) || fitsInMemory(options);
    }

    private static boolean isNotBmp(BitmapFactory.Options options) {
        return !"image/bmp".equals(options.outMimeType);
    }
}

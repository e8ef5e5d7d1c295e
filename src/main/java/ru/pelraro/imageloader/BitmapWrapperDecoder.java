/*
 * Decodes an image stream into a bitmap paired with the image's original pixel size. decode first
 * reads only the header bounds, then rewinds the stream and passes it to Glide's stream decoder,
 * which returns a bitmap that may be downsampled. Both results are wrapped in a resource whose
 * byte size and recycling are taken from the bitmap. handles accepts every stream, so this decoder
 * is offered every InputStream it is registered for.
 */
package ru.pelraro.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;

import ru.pelraro.util.log.Log;

public class BitmapWrapperDecoder implements ResourceDecoder<InputStream, StickersImageLoader.BitmapWithDimensions> {

    private static final Log log = Log.getLog(BitmapWrapperDecoder.class);

    private final StreamBitmapDecoder streamDecoder;
    private final Resources resources;
    private final BitmapPool bitmapPool;

    public BitmapWrapperDecoder(StreamBitmapDecoder streamDecoder, Resources resources, BitmapPool bitmapPool) {
        this.streamDecoder = streamDecoder;
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    /**
     * Decodes only the bounds, so no pixel memory is allocated. It then rewinds the stream so the
     * full decode starts from the first byte. A failed reset is only logged, and the later decode
     * then reads from wherever the stream stopped. If the header cannot be read, the point holds
     * whatever BitmapFactory left in outWidth and outHeight.
     */
    private Point readBitmapSize(InputStream inputStream) {
        // The mark limit is 10 * 1024 * 1024 = 10,485,760 bytes, and reset is only valid if the
        // bounds pass reads no further than that.
        inputStream.mark(10 * 1024 * 1024);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);

        try {
            inputStream.reset();
        } catch (IOException e) {
            log.d("InputStream.reset() exception", e);
        }

        Point result = new Point();
        result.set(options.outWidth, options.outHeight);
        return result;
    }


    /**
     * The size is read before the full decode because both share one stream. The reported size is
     * the original one: a 4000x3000 image decoded to 1000x750 still carries 4000x3000. A null from
     * the stream decoder is passed on as null.
     */
    @Nullable
    @Override
    public Resource<StickersImageLoader.BitmapWithDimensions> decode(@NonNull InputStream source, int width, int height,
                                                     @NonNull Options options) throws IOException {
        Point bitmapSize = readBitmapSize(source);
        Resource<Bitmap> bitmapResource = streamDecoder.decode(source, width, height, options);
        if (bitmapResource != null) {
            StickersImageLoader.BitmapWithDimensions bitmapDrawable = new StickersImageLoader.BitmapWithDimensions(resources, bitmapResource.get(), bitmapSize);
            return new ResourceBitmapWithDimensions(bitmapDrawable, bitmapPool);
        }

        return null;
    }


    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        return true;
    }

    /**
     * The resource handed to Glide's cache; its size and recycling follow the wrapped bitmap.
     */
    private static class ResourceBitmapWithDimensions implements Resource<StickersImageLoader.BitmapWithDimensions> {

        private final StickersImageLoader.BitmapWithDimensions dimensions;
        private final BitmapPool bitmapPool;

        private ResourceBitmapWithDimensions(StickersImageLoader.BitmapWithDimensions dimensions, BitmapPool bitmapPool) {
            this.dimensions = dimensions;
            this.bitmapPool = bitmapPool;
        }

        @NonNull
        @Override
        public StickersImageLoader.BitmapWithDimensions get() {
            return dimensions;
        }

        @NonNull
        @Override
        public Class<StickersImageLoader.BitmapWithDimensions> getResourceClass() {
            return StickersImageLoader.BitmapWithDimensions.class;
        }

        /**
         * Byte size of the bitmap, for example 100x100 in ARGB_8888 gives 100*100*4 = 40,000
         * bytes.
         */
        @Override
        public int getSize() {
            return Util.getBitmapByteSize(dimensions.getBitmap());
        }

        @Override
        public void recycle() {
            // Returns the bitmap to the pool for reuse, so the wrapper must not be used after
            // recycling.
            bitmapPool.put(dimensions.getBitmap());
        }
    }
}

package ru.pelraro.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Decodes files scaled down so they fit roughly within a requested size.
 */
@LogConfig(logLevel = Level.D, logTag = "ImageResizer")
public abstract class ImageResizer {

    private final static Log log = Log.getLog(ImageResizer.class);

    public static Bitmap decodeSampledBitmapFile(String imagePath, int reqWidth,
                                                 int reqHeight) throws DecodeBitmapFileMemoryError.HolderException {


        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the dimensions into outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Makes the decoded bitmap mutable so it can be edited later.
        options.inMutable = true;
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // Raw dimensions are saved before decoding so they can be put into the error report.
        final int heightPos = options.outHeight;
        final int widthPos = options.outWidth;

        try {
            return BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError reference) {
            // A decode that runs out of memory is rethrown as a checked exception with file and
            // sampling details.
            final DecodeBitmapFileMemoryError.Builder errorBuilder = new DecodeBitmapFileMemoryError.Builder(reference);
            errorBuilder
                    .appendFileInfo(new File(imagePath))
                    .appendBitmapOptions(heightPos, widthPos, options.inSampleSize, reqHeight, reqWidth);
            throw new DecodeBitmapFileMemoryError.HolderException(errorBuilder);
        }
    }

    /**
     * Picks the smaller of the two rounded ratios, then raises it while the sampled image has more
     * than twice the requested pixels. For example, 4000x3000 into 400x300 gives 10.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 when the image already fits both bounds. A zero requested size leads to division
        // by zero.
        int inSampleSize = 1;
        log.d("calculateInSampleSize[rawWidht=" + width + ", rawHeight=" + height + "]");

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // In case the image has a strange aspect ratio the total pixels might
            // still be too large, so sample down further.
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // A 4000x100 image into 100x100 gets ratio 1; 400000 pixels is above the 20000 cap, so
            // the loop stops at 5.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Equality and hash code depend only on the bitmap, not on isDecoded.
     */
    public static class BitmapDecodeResult {
        private Bitmap bitmap = null;
        private boolean isDecoded = false;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BitmapDecodeResult that = (BitmapDecodeResult) o;

            return bitmap != null ? bitmap.equals(that.bitmap) : that.bitmap == null;
        }

        @Override
        public int hashCode() {
            return bitmap != null ? bitmap.hashCode() : 0;
        }
    }
}

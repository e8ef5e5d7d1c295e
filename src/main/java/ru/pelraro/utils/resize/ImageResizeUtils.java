/*
 * Shrinks images to a JPEG in the app cache until the file is at most 3 MB or three decode passes
 * have run. Resizer.compress reads only the bounds and picks a power-of-two sample size from both
 * the pixel dimensions and the byte size. decodeAndCompress then decodes the image. compressBitmap
 * writes the JPEG and copies the EXIF orientation; if the file is still over 3 MB, it re-enters
 * decodeAndCompress on the new file with the level raised. The other static helpers size samples,
 * build fit matrices and handle EXIF orientation on their own.
 */
package ru.pelraro.utils.resize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * This utility class contains some methods to compress images at Android
 */
@LogConfig(
        logLevel = Level.D,
        logTag = "ImageResizeUtils"
)
public class ImageResizeUtils {

    private static final Log log = Log.getLog(ImageResizeUtils.class);

    /**
     * Holds one source and the path of the last result; getCompressedPath returns null until
     * compress produces a file.
     */
    public static class Resizer {

        private final InputStreamWrapper wrapper;
        private String compressedPath = null;

        public Resizer(InputStreamWrapper wrapper) {
            this.wrapper = wrapper;
        }

        /**
         * Bounds that cannot be read give CANT_OPEN_SOURCE_FILE, and either side under 180 px
         * gives IMAGE_SIZE_TOO_SMALL. Otherwise the image is decoded and rewritten even at sample
         * size 1; the two branches differ only in the status chosen for a null result or an
         * IOException.
         */
        public Status compress(Context context, int size) {
            BitmapFactory.Options options;
            try {
                options = computeSampleOptions(wrapper, context, size);
            } catch (IOException e) {
                return Status.CANT_OPEN_SOURCE_FILE;

            }
            if (options.inSampleSize == -1) {
                return Status.IMAGE_SIZE_TOO_SMALL;
            }
            if (options.inSampleSize == 1) {
                try {
                    // The options still ask for bounds only, as set by readImageBounds; without
                    // clearing this, decodeStream returns no bitmap.
                    options.inJustDecodeBounds = false;
                    compressedPath = decodeAndCompress(wrapper, options, context, size, 0);
                    return compressedPath == null ? Status.NO_NEED_COMPRESS : Status.COMPRESSED;
                } catch (IOException e) {
                    return Status.NO_NEED_COMPRESS;
                }
            } else {
                try {
                    options.inJustDecodeBounds = false;
                    compressedPath = decodeAndCompress(wrapper, options, context, size, 0);
                    return compressedPath == null ? Status.ERROR_IN_COMPRESS_PROCESS : Status.COMPRESSED;
                } catch (IOException e) {
                    return Status.ERROR_IN_COMPRESS_PROCESS;
                }
            }
        }

        public String getCompressedPath() {
            return compressedPath;
        }
    }

    public enum Status {
        NO_NEED_COMPRESS,
        COMPRESSED,
        ERROR_IN_COMPRESS_PROCESS,
        IMAGE_SIZE_TOO_SMALL,
        CANT_OPEN_SOURCE_FILE
    }


    /**
     * Returns 1 when both sides fit, else round(0.5 + the larger ratio). Example: 4000x3000
     * against 1000x1000 gives ratios 3.0 and 4.0, and round(4.5) = 5.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final float heightRatio = (float) height / reqHeight;
            final float widthRatio = (float) width / reqWidth;
            inSampleSize = (int) Math.round(0.5 + (heightRatio > widthRatio ? heightRatio : widthRatio));
        }
        return inSampleSize;
    }

    /**
     * Example: 7 MB against a 3 MB limit gives round(2.33 + 0.5) = 3; any size at or below the
     * limit gives 1.
     */
    public static int calculateSizeRatio(long size, long sizeLimit) {
        if (size <= sizeLimit) {
            return 1;
        }
        return (int) Math.round(((float) size / sizeLimit) + 0.5);
    }

    /**
     * Throws when neither dimension was read and marks images under 180 px on either side with -1.
     * Otherwise it takes the larger of the pixel ratio and the byte ratio and rounds it up to a
     * power of two, so 5 becomes 8, while 4 and 1 stay as they are.
     */
    private static BitmapFactory.Options computeSampleOptions(InputStreamWrapper wrapper, Context context, int requiredSizePx) throws IOException {
        BitmapFactory.Options options = readImageBounds(wrapper, context);

        int width = options.outWidth;
        int height = options.outHeight;
        options.inSampleSize = 1;
        if (width == -1 && height == -1) {
            throw new IOException("not image file");
        }

        if (width < 180 || height < 180) {
            options.inSampleSize = -1;
            return options;
        }

        int inSampleSize = calculateInSampleSize(options, requiredSizePx, requiredSizePx);
        int sizeSampleSize = calculateSizeRatio(wrapper.getSize(), 3 * 1024 * 1024); // 3Mb

        inSampleSize = Math.max(sizeSampleSize, inSampleSize);
        double log2 = log2(inSampleSize);
        if (log2 % 1.0 > 0) {
            inSampleSize = (int) Math.pow(2.0, (int) log2 + 1);
        }

        options.inSampleSize = inSampleSize;
        return options;
    }

    private static double log2(int number) {
        return Math.log(number) / Math.log(2);
    }

    /**
     * Decodes only the header, so outWidth and outHeight are filled without allocating pixels; the
     * stream is closed even if decoding throws.
     */
    private static BitmapFactory.Options readImageBounds(InputStreamWrapper wrapper, Context context) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream input = null;
        try {
            input = wrapper.openInputStream(context);
            BitmapFactory.decodeStream(input, null, options);
        } finally {
            if (input != null) {
                input.close();
            }
        }
        return options;
    }

    /**
     * Writes the bitmap to a new cache file as a quality-100 JPEG and then recycles it, so the
     * caller must not use it afterwards. Returns null when compress fails or the file cannot be
     * opened; other IOExceptions propagate.
     */
    public static String compressBitmap(
            Bitmap bitmap,
            Context context,
            int requiredSizePx,
            int levelOfCompress,
            int exifOrientation
    ) throws IOException {
        FileOutputStream fos = null;
        try {
            File scaledImageFile = createTempImageFile(context);
            String scaledImagePath = scaledImageFile.getAbsolutePath();
            fos = new FileOutputStream(scaledImageFile);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return null;
            }
            // The orientation is stored on the new file, so a further pass that reads this path
            // gets it back through readExifOrientation.
            setExifOrientation(scaledImagePath, exifOrientation);
            bitmap.recycle();

            log.d("compressImage scaledImageFile.length()=" + scaledImageFile.length());
            // Still over 3 MB: the written file is resampled with fresh options at the next level.
            if (scaledImageFile.length() > (3 * 1024 * 1024)) { // 3Mb
                fos.close();
                InputStreamWrapper wrapper = new FileInputStreamWrapper(scaledImagePath);
                BitmapFactory.Options options = computeSampleOptions(wrapper, context, requiredSizePx);
                options.inJustDecodeBounds = false;
                return decodeAndCompress(wrapper, options, context, requiredSizePx, levelOfCompress + 1);
            } else {
                fos.close();
                return scaledImagePath;
            }
        } catch (FileNotFoundException ignored) {
            return null;
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * The level guard limits the recursion with compressBitmap to levels 0, 1 and 2. A source with
     * no file path, such as a URI source, gets orientation 1 written instead of its own.
     */
    public static String decodeAndCompress(
            InputStreamWrapper wrapper,
            BitmapFactory.Options options,
            Context context,
            int requiredSizePx,
            int levelOfCompress
    ) throws IOException {
        log.d("compressImage recurseLevel=" + levelOfCompress);
        if (levelOfCompress > 2) {
            return null;
        }
        InputStream input = null;
        try {
            String originalImagePath = wrapper.getFilePath();
            input = wrapper.openInputStream(context);

            Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
            if (bitmap == null) {
                return null;
            }

            return compressBitmap(
                    bitmap,
                    context,
                    requiredSizePx,
                    levelOfCompress,
                    originalImagePath == null ? 1 : readExifOrientation(originalImagePath)
            );
        } finally {
            if (input != null) {
                input.close();
            }
        }
    }

    /**
     * Doubles the factor while halving the size moves it closer to the target. Example: from 1000
     * to 300, 700>200 and 200>50 hold, then -50>175 fails, so 4 is returned; a target of 0 returns
     * 1.
     */
    public static int countHalvingSteps(int initSize, int destinationPx) {
        int halvingFactor = 1;
        int testSize = initSize;
        while (testSize - destinationPx > Math.abs(testSize / 2 - destinationPx) && destinationPx != 0) {
            halvingFactor *= 2;
            testSize /= 2;
        }
        return halvingFactor;
    }

    /**
     * Create matrix for fit bitmap at dest with rotation.
     *
     * @param width   Image width.
     * @param height  Image height.
     * @param endX    Destination area width.
     * @param endY    Destination area height.
     * @param degrees Rotation degrees.
     * @return matrix for fit bitmap to bounds with rotation.
     */
    public static Matrix createFitMatrix(float width, float height, float endX, float endY, int degrees) {
        // The rectangle is rotated to find its bounding box, which setRectToRect scales and
        // centers into the destination while keeping the aspect ratio. This also undoes the
        // negative origin a rotation can give; for example, 100x50 at 90 degrees maps to left -50,
        // right 0.
        final RectF rect = new RectF(0, 0, width, height);
        Matrix m = new Matrix();
        m.postRotate(degrees);
        m.mapRect(rect);
        final Matrix matrix = new Matrix();
        matrix.setRectToRect(rect, new RectF(0, 0, endX, endY), Matrix.ScaleToFit.CENTER);
        m.postConcat(matrix);
        return m;
    }

    /**
     * Rotate 270 is returned as the equivalent -90; flips, transposes and unknown values give 0.
     */
    public static int orientationToDegrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return -90;
            default:
                return 0;
        }
    }

    /**
     * Falls back to 1, the normal orientation, for a null path, a missing tag, an IOException or a
     * NullPointerException.
     */
    public static int readExifOrientation(@Nullable String imagePath) {
        if (imagePath == null) {
            return 1;
        }
        int result = 1;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            result = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // Ignore this exception
        } catch (NullPointerException nullPointerException) {
            result = 1;
        }
        return result;
    }

    public static File createTempImageFile(Context context) throws IOException {
        return File.createTempFile("temp-avatar-", ".jpg", context.getCacheDir());
    }

    /**
     * Doubles the factor until half of each side, divided by it, fits its limit. Example:
     * 4000x3000 within 1000x1000 halves to 2000x1500; 1 fails, and 2 gives 1000 and 750, so 2 is
     * returned.
     */
    public static int calculateSampleSizeLimit(int width, int height, int widthLimit, int heightLimit) {
        int inSampleSize = 1;
        if (width > widthLimit || height > heightLimit) {
            final int halfWidth = width / 2;
            final int halfHeight = height / 2;
            while ((halfWidth / inSampleSize) > widthLimit || (halfHeight / inSampleSize) > heightLimit) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Rewrites the orientation tag in the file itself; an IOException propagates, and a
     * NullPointerException is only logged.
     */
    public static void setExifOrientation(String path, int exifOrientation) throws IOException {
        try {
            final ExifInterface exifInterface = new ExifInterface(path);
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
            exifInterface.saveAttributes();
        } catch (NullPointerException e) {
            log.e("setImageOrientation error", e);
        }
    }
}

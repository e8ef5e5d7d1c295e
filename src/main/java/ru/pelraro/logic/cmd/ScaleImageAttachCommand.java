/*
 * Estimates how large an image attachment would be after downscaling to a chosen ScaleSize, and
 * which sample size gives that size. onExecute first reads only the image bounds and derives a
 * sample size from the larger side. It then decodes at that sample size and measures the bitmap's
 * JPEG encoding at quality 100. The original file size with sample size 1 is returned instead when
 * the scale is ACTUAL, no reduction is needed, decoding yields nothing, reading throws, or the
 * re-encoded image is not smaller. The work runs on the FILE_IO executor.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.resize.ImageResizeUtils;
import ru.pelraro.utils.streams.ByteCountingOutputStream;

public class ScaleImageAttachCommand extends Command<ScaleImageAttachCommand.Params, ScaleImageAttachCommand.Result> {

    /**
     * Two params are equal when they have an equal attachment and the identical scale size, so
     * equal requests hash alike.
     */
    public static class Params {

        private final MailAttacheEntry attach;
        private final CalcImageAttachSizes.ScaleSize scaleSize;

        public Params(MailAttacheEntry attach, CalcImageAttachSizes.ScaleSize scaleSize) {
            this.attach = attach;
            this.scaleSize = scaleSize;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof Params)) {
                return false;
            }

            Params params = (Params) o;

            if (!attach.equals(params.attach)) {
                return false;
            }
            return scaleSize == params.scaleSize;
        }

        @Override
        public int hashCode() {
            // Example: an attachment hash of 10 and a scale size hash of 3 give 10 * 31 + 3 = 313.
            return attach.hashCode() * 31 + scaleSize.hashCode();
        }

        public MailAttacheEntry getAttach() {
            return attach;
        }

        public CalcImageAttachSizes.ScaleSize getScaleSize() {
            return scaleSize;
        }
    }

    /**
     * The size in bytes reported for the chosen scale, and the sample size that produced it; a
     * sample size of 1 means the image is left unscaled.
     */
    public static class Result {
        private final double size;
        private final int sampleSize;

        public Result(double size, int sampleSize) {
            this.size = size;
            this.sampleSize = sampleSize;
        }

        public int getSampleSize() {
            return sampleSize;
        }

        double getSize() {
            return size;
        }
    }

    private final Context context;

    public ScaleImageAttachCommand(Context context, Params params) {
        super(params);
        this.context = context;
    }

    /**
     * Compresses into a byte-counting stream, so only the byte count is kept. It also recycles the
     * bitmap, so the bitmap must not be used after this call.
     */
    private double measureJpegSize(Bitmap bitmap) {
        ByteCountingOutputStream stream = new ByteCountingOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        bitmap.recycle();
        return stream.getCount();
    }

    @Override
    protected Result onExecute(ExecutorSelector executorSelector) {
        double origSize = getParams().attach.getFileSizeInBytes();
        // ACTUAL needs no decoding, so the attachment's own size is reported directly.
        if (getParams().scaleSize == CalcImageAttachSizes.ScaleSize.ACTUAL) {
            return new Result(origSize, 1);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // first pass is cheap.
        options.inJustDecodeBounds = true;
        try {
            // Each stream opened on the attachment is closed once decoded.
            try (InputStream in = getParams().attach.getInputStreamBlocking(context)) {
                BitmapFactory.decodeStream(in, new Rect(), options);
            }
            // The larger of height and width is compared with the target size of the chosen scale
            // to get the sample size.
            int sampleSize = ImageResizeUtils
                    .countHalvingSteps(Math.max(options.outHeight, options.outWidth), getParams().scaleSize.getSize());
            options.inSampleSize = sampleSize;
            // The same options are reused for a full decode, so the sample size just set applies
            // to it.
            options.inJustDecodeBounds = false;
            // A sample size of 1 means no reduction, so the full decode and re-encode are skipped.
            if (sampleSize == 1) {
                return new Result(origSize, sampleSize);
            }
            Bitmap scaled;
            // A second stream is opened because the first was consumed and closed by the bounds
            // pass.
            try (InputStream in = getParams().attach.getInputStreamBlocking(context)) {
                scaled = BitmapFactory.decodeStream(in, new Rect(), options);
            }
            // An image that cannot be decoded is reported unscaled, as a read failure is.
            if (scaled == null) {
                return new Result(origSize, 1);
            }
            double filteredSize = measureJpegSize(scaled);

            // A scaled estimate is reported only if it is smaller than the original. Example: an
            // original of 2,000,000 bytes re-encoded to 600,000 gives Result(600000, sampleSize),
            // but re-encoded to 2,100,000 it gives Result(2000000, 1).
            return filteredSize < origSize ? new Result(filteredSize, options.inSampleSize) : new Result(origSize, 1);

        } catch (IOException e) {
            // An IOException from opening or reading either stream falls back to the unscaled
            // size.
            return new Result(origSize, 1);
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}

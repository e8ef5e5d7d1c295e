/*
 * Command that decodes an image file into a Bitmap sampled for a square target size, run on the
 * executor the selector returns for FILE_IO. A null file path yields a Result with a null bitmap
 * instead of an error. A memory-error holder exception from the decoder is replaced by the error
 * its builder produces, with cache size data built from the context.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import ru.pelraro.imageloader.DecodeBitmapFileMemoryError;
import ru.pelraro.imageloader.ImageResizer;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.bitmapfun.upgrade.CacheSizeInfoImpl;

class LoadAvatarRegistration extends Command<LoadAvatarRegistration.Params, LoadAvatarRegistration.Result> {

    private final Context context;

    public LoadAvatarRegistration(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected Result onExecute(ExecutorSelector executorFactory) {
        Bitmap bitmap = null;
        if (getParams().filePath != null) {
            try {
                // The same value is passed as requested width and height, so size is the edge of a
                // square target.
                bitmap = ImageResizer.decodeSampledBitmapFile(getParams().filePath, getParams().size, getParams().size);
            } catch (DecodeBitmapFileMemoryError.HolderException e) {
                throw e.getBuilder().build(CacheSizeInfoImpl.create(context));
            }
        }
        return new Result(bitmap);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorFactory) {
        return executorFactory.getExecutor("FILE_IO");
    }

    /**
     * Immutable input. size is used as both requested dimensions, and filePath may be null.
     */
    public static class Params {

        private final int size;
        private final String filePath;

        public Params(int size, String filePath) {
            this.size = size;
            this.filePath = filePath;
        }
    }

    /**
     * Immutable output. getBitmap returns null when no path was given.
     */
    public static class Result {

        private final Bitmap bitmap;

        public Result(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

}

/*
 * Prepares a chosen avatar image. It first compresses it to the given maximum size, then decodes
 * either the compressed file or the untouched source into a Drawable together with its EXIF
 * orientation. Success yields an OK status carrying Result. Resize failures are mapped to a
 * ChangeAvatarError. The work runs on the FILE_IO executor.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import ru.pelraro.logic.content.ChangeAvatarError;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.resize.FileInputStreamWrapper;
import ru.pelraro.utils.resize.ImageResizeUtils;
import ru.pelraro.utils.resize.InputStreamWrapper;

public class CheckAvatarSizeAndCompress extends Command<CheckAvatarSizeAndCompress.Params, CommandStatus<?>> {

    private final Context context;
    /**
     * Set only when compression produced a file. Otherwise it stays null, and Result's path is
     * null too.
     */
    private String compressedPath;
    private ImageResizeUtils.Status resizeStatus;
    private ChangeAvatarError error;

    public CheckAvatarSizeAndCompress(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        ImageResizeUtils.Resizer resizer = new ImageResizeUtils.Resizer(getParams().source);
        resizeStatus = resizer.compress(context, getParams().maxSize);
        // A COMPRESSED status with a null path falls through to buildErrorStatus. That status
        // matches neither special case there, so the error becomes
        // AVATAR_IMAGE_SIZE_LIMIT_EXCEEDED.
        if (resizeStatus.equals(ImageResizeUtils.Status.COMPRESSED)) {
            compressedPath = resizer.getCompressedPath();
            if(compressedPath != null) {
                return decodeImage(new FileInputStreamWrapper(compressedPath));
            } else {
                return buildErrorStatus();
            }
        } else if (resizeStatus.equals(ImageResizeUtils.Status.NO_NEED_COMPRESS)) {
            // No compression was needed, so the original source is decoded directly.
            return decodeImage(getParams().source);
        } else {
            return buildErrorStatus();
        }
    }

    private CommandStatus<?> decodeImage(InputStreamWrapper source) {
        InputStream inputStream = null;
        try {
            inputStream = source.openInputStream(context);
            // BitmapFactory.decodeStream returns null for data it cannot decode. The drawable is
            // then built without a bitmap, and the status is still OK.
            Drawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(inputStream));
            // Orientation is read from the same source's file path, so it matches whichever image
            // was decoded.
            int orientation = ImageResizeUtils.readExifOrientation(source.getFilePath());
            return new CommandStatus.OK<>(new Result(drawable, compressedPath, orientation, source));
        } catch (FileNotFoundException e) {
            return new CommandStatus.ERROR<>(e);
        } finally {
            // The stream is closed even on error. A failure to close is printed, not returned.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Maps the stored resize status to an avatar error: IMAGE_SIZE_TOO_SMALL gives
     * PHOTO_TOO_SMALL, CANT_OPEN_SOURCE_FILE gives UNKNOWN_FORMAT, and anything else gives
     * AVATAR_IMAGE_SIZE_LIMIT_EXCEEDED. Every branch assigns error, so the returned ERROR always
     * carries it. resizeStatus must already be set by onExecute.
     */
    protected CommandStatus<?> buildErrorStatus(){
        if (resizeStatus.equals(ImageResizeUtils.Status.IMAGE_SIZE_TOO_SMALL)) {
            error = ChangeAvatarError.PHOTO_TOO_SMALL;
        } else if (resizeStatus.equals(ImageResizeUtils.Status.CANT_OPEN_SOURCE_FILE)) {
            error = ChangeAvatarError.UNKNOWN_FORMAT;
        } else {
            error = ChangeAvatarError.AVATAR_IMAGE_SIZE_LIMIT_EXCEEDED;
        }
        return error != null ? new CommandStatus.ERROR<>(error) : new CommandStatus.ERROR<>();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    public static class Params {
        /**
         * Limit passed unchanged to Resizer.compress.
         */
        private final int maxSize;
        private final InputStreamWrapper source;

        public Params(InputStreamWrapper source, int maxSize) {
            this.source = source;
            this.maxSize = maxSize;
        }
    }

    /**
     * Successful outcome. path is the compressed file, or null when the source was used as is.
     */
    public static class Result {
        private final Drawable drawable;
        private final String path;
        private final int orientation;
        private final InputStreamWrapper source;

        public Result(Drawable drawable, String path, int orientation, InputStreamWrapper source) {
            this.drawable = drawable;
            this.path = path;
            this.orientation = orientation;
            this.source = source;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public int getOrientation() {
            return orientation;
        }

        public String getPath() {
            return path;
        }
    }
}

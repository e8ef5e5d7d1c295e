/*
 * Renders a source bitmap through a transformation matrix into a square ARGB_8888 bitmap of size
 * by size pixels and compresses it through ImageResizeUtils, running on the FILE_IO executor. On
 * success it returns an OK status wrapping a Result that holds the string compressBitmap returned.
 * An IOException from compression yields an ERROR status instead. Params carries the source
 * bitmap, the matrix and the edge length.
 */
package ru.pelraro.data.cmd.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.io.IOException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.resize.ImageResizeUtils;

public class CropAvatarCommand extends Command<CropAvatarCommand.Params, CommandStatus<?>> {

    private Context context;

    public CropAvatarCommand(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        // The canvas is exactly size by size pixels, so any part of the source that the matrix
        // maps outside that square is clipped.
        Bitmap bitmapTmp = Bitmap.createBitmap(getParams().size, getParams().size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapTmp);
        canvas.drawBitmap(getParams().bitmap, getParams().matrix, new Paint());
        try {
            String url = ImageResizeUtils.compressBitmap(bitmapTmp, context, getParams().size, 0, 1);
            // The temporary bitmap is recycled only after compressBitmap, which receives it, has
            // returned. The source bitmap in Params is not recycled here.
            bitmapTmp.recycle();
            return new CommandStatus.OK<>(new Result(url));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when compression threw. The exception is printed and the caller gets an
        // ERROR status with no result.
        return new CommandStatus.ERROR<>();
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    public static class Params {
        private final Bitmap bitmap;
        private final Matrix matrix;
        private final int size;

        public Params(Bitmap bitmap, Matrix matrix, int size) {
            this.bitmap = bitmap;
            this.matrix = matrix;
            this.size = size;
        }
    }

    public static class Result {
        private final String path;

        public Result(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}

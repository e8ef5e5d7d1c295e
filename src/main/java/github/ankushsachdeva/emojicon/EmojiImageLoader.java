/*
 * Loads sticker images either straight into an ImageView at a given size or through a callback
 * that can report cancellation.
 */
package github.ankushsachdeva.emojicon;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public interface EmojiImageLoader {
    interface DimensionResolvedCallback {
        void onDimensionsResolved(Point dimension);
    }

    /**
     * The dimension callback may be null.
     */
    void loadStickerWithDimensions(int width, int height, String url, ImageView view, @Nullable DimensionResolvedCallback callback);

    void loadSticker(String url, StickerLoadCallback callback, View view);

    interface StickerLoadCallback {
        boolean onStickerLoaded(BitmapDrawable drawable);

        boolean isCancelled();
    }
}

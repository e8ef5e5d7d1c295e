/*
 * Binds Sticker items into the popup's sticker grid. The constructor reads the thumbnail size and
 * column count from resources once. bindItem then hands the column width, thumbnail size and
 * sticker path to the base adapter's image loader. It also passes a callback that writes the
 * resolved dimensions back into that Sticker through setPosition.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

public class StickersAdapter extends EmojiAdapter<Sticker, StickersAdapter.ViewHolder> {

    private final int thumbSize;
    private final int columnWidth;

    public StickersAdapter(Context context) {
        super(context);
        final Resources resources = context.getResources();
        this.thumbSize = resources.getDimensionPixelSize(R.dimen.sticker_thumb_size);
        final int columnCount = resources.getInteger(R.integer.sticker_columns);

        // Each column gets an equal share of the screen width, with the remainder dropped: 1080
        // pixels over 4 columns gives 270.
        this.columnWidth = resources.getDisplayMetrics().widthPixels / columnCount;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.sticker_item;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(ViewHolder viewHolder, Sticker sticker) {
        getImageLoader().loadStickerWithDimensions(columnWidth, thumbSize,
                sticker.getPath(), viewHolder.imageView,
                new StickerDimensionsResolvedCallback(sticker)
        );
    }

    class ViewHolder extends EmojiAdapter.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.sticker_image);
        }
    }

    /**
     * Holds the sticker being bound at that moment, so dimensions resolved later are written to
     * it.
     */
    private static class StickerDimensionsResolvedCallback implements EmojiImageLoader.DimensionResolvedCallback {

        private final Sticker sticker;

        private StickerDimensionsResolvedCallback(Sticker sticker) {
            this.sticker = sticker;
        }

        @Override
        public void onDimensionsResolved(Point dimension) {
            sticker.setPosition(dimension);
        }
    }
}

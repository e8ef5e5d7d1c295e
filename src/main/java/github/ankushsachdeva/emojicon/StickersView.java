/*
 * Sticker page of the emoji popup. It supplies the base root view with the layouts for the root,
 * the pages and the page dots. It reuses the backspace view found in its own layout instead of
 * building one. It also loads each group's preview URL into its tab icon as a square thumbnail of
 * the sticker thumb size, with no dimensions callback.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class StickersView extends EmojiPopupRootView<Sticker, StickersGroup> {

    public StickersView(Context context) {
        this(context, null);
    }

    @Override
    protected void bindGroupIcon(StickersGroup group, ImageView iconView) {
        final int thumbnailSize = getResources().getDimensionPixelSize(R.dimen.sticker_thumb_size);
        getImageLoader().loadStickerWithDimensions(thumbnailSize, thumbnailSize,
                group.getPreviewUrl(), iconView, null
        );
    }

    public StickersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getDotLayoutId() {
        return R.layout.stickers_dot;
    }

    @Override
    protected int getPageLayoutId() {
        return R.layout.stickers_page;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.stickers_root;
    }

    @Override
    protected View createBackspaceButton(LinearLayout topLayout) {
        return findViewById(R.id.backspace);
    }
}

/*
 * Callback told after a sticker tag was inserted into text.
 */
package github.ankushsachdeva.emojicon;

public interface OnStickerInsertedListener {
    void onStickerInserted(Sticker sticker);
}

/*
 * Generic callback receiving the smile or sticker tapped in the popup.
 */
package github.ankushsachdeva.emojicon;

public interface OnEmojiconClickedListener<T> {
    void onEmojiconClicked(T emojicon);
}

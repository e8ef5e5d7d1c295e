/*
 * Holds a named group of stickers with a preview image URL, and on request builds a
 * StickersAdapter filled with the group's sticker list.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;

import java.util.List;
import java.util.Objects;

public class StickersGroup implements EmojiGroup<Sticker> {

    private final List<Sticker> stickers;
    private String name;
    private String previewUrl;
    /**
     * Package-visible position that takes part in equals and hashCode with the other fields, so it
     * should be set before a group is used as a hash key.
     */
    int index;

    public StickersGroup(String name, String previewUrl, List<Sticker> stickers) {
        this.name = name;
        this.previewUrl = previewUrl;
        this.stickers = stickers;
    }

    @Override
    public EmojiAdapter<Sticker, ?> createAdapter(Context context) {
        final StickersAdapter stickersAdapter = new StickersAdapter(context);
        // setItems gets the list returned by getStickers, which is the one passed to the
        // constructor.
        stickersAdapter.setItems(getStickers());
        return stickersAdapter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final StickersGroup that = (StickersGroup) o;
        return index == that.index &&
                Objects.equals(name, that.name) &&
                Objects.equals(previewUrl, that.previewUrl) &&
                Objects.equals(stickers, that.stickers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, name, previewUrl, stickers);
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public String getName() {
        return name;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}

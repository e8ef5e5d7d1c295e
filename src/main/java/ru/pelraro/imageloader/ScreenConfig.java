package ru.pelraro.imageloader;

/**
 * Screen size in pixels, and whether the screen is wide (a tablet) or narrow in height (landscape):
 * either one makes a contact card show the small avatar.
 */
public class ScreenConfig {

    private final int height;
    private final int width;
    private final boolean wide;
    private final boolean narrow;

    public ScreenConfig(int height, int width, boolean wide, boolean narrow) {
        this.height = height;
        this.width = width;
        this.wide = wide;
        this.narrow = narrow;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isWide() {
        return wide;
    }

    public boolean isNarrow() {
        return narrow;
    }
}

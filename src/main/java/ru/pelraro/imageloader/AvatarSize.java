/*
 * Fixed avatar sizes that the server is asked for, in the same units as the requested size.
 */
package ru.pelraro.imageloader;

public enum AvatarSize {
    IMAGE_SIZE_32x32(32),
    IMAGE_SIZE_45x45(45),
    IMAGE_SIZE_90x90(90),
    IMAGE_SIZE_180x180(180);

    private final int size;

    AvatarSize(int size) {
        this.size = size;
    }

    /**
     * Rounds a requested size up to the smallest bucket that holds it. For example, 40 gives 45,
     * 32 gives 32 and 91 gives 180. Anything above 90 gives 180, and zero or negative values give
     * 32.
     */
    public static int getBestAvatarImageSize(int sizeInDp) {
        if (sizeInDp <= IMAGE_SIZE_32x32.getSize()) {
            return IMAGE_SIZE_32x32.getSize();
        } else if (sizeInDp <= IMAGE_SIZE_45x45.getSize()) {
            return IMAGE_SIZE_45x45.getSize();
        } else if (sizeInDp <= IMAGE_SIZE_90x90.getSize()) {
            return IMAGE_SIZE_90x90.getSize();
        }
        return IMAGE_SIZE_180x180.getSize();
    }

    public int getSize() {
        return size;
    }
}

/*
 * Holds one avatar `BitmapDrawable`. `SmallAvatar` and `BigAvatar` add no behavior; they only let
 * callers tell the two sizes apart by type. All constructors are package-private, so only this
 * package creates instances.
 */
package ru.pelraro.imageloader;

import android.graphics.drawable.BitmapDrawable;

public class AvatarPicture {
    private final BitmapDrawable drawable;

    AvatarPicture(BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    public BitmapDrawable getDrawable() {
        return drawable;
    }

    public static class SmallAvatar extends AvatarPicture {
        SmallAvatar(BitmapDrawable drawable) {
            super(drawable);
        }
    }

    public static class BigAvatar extends AvatarPicture {
        BigAvatar(BitmapDrawable drawable) {
            super(drawable);
        }
    }
}

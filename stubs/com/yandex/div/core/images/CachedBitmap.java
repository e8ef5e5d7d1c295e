// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.core.images;

import android.graphics.Bitmap;
import android.net.Uri;

public class CachedBitmap {
    public CachedBitmap(Bitmap bitmap, Uri uri, BitmapSource source) {
    }
}

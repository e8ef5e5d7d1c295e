/*
 * Creates the ThumbnailSource as a ContentProviderSource built from the application context.
 */
package ru.pelraro.filemanager.thumbsource;

import android.content.Context;

public class ThumbnailSourceFactory {

    public static ThumbnailSource create(Context context) {
        return new ContentProviderSource(context.getApplicationContext());
    }
}

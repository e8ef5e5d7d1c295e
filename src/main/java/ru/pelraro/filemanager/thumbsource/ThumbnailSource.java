/*
 * Contract for listing thumbnails: the latest up to a limit, all of them, or those filtered by a
 * Selection of ids.
 */
package ru.pelraro.filemanager.thumbsource;

import androidx.annotation.NonNull;

import java.util.List;

public interface ThumbnailSource extends BitmapSource {

    interface Selection {

        Long[] getIds();
    }

    @NonNull
    List<Thumbnail> getLatest(int limit);

    @NonNull
    List<Thumbnail> getAll();

    @NonNull
    List<Thumbnail> getFiltered(Selection sel);

}

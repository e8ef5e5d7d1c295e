/*
 * Loads the newest media items from a ThumbnailSource as a background command and turns each into
 * a ThumbnailViewModel. The command parameter is how many items to fetch; onExecute runs on the
 * COMPUTATION executor and passes that count to getLatest. Each model gets its mime type and file
 * length from the source path, dimensions swapped for quarter-turn orientations, a duration in
 * seconds for items with playback data, and a content URI in the matching MediaStore collection.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.content.ContentUris;
import android.graphics.Point;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.pelraro.filemanager.thumbsource.Thumbnail;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.FileUtils;

public class LoadThumbnailsCommand extends Command<Integer, ArrayList<ThumbnailViewModel>> {

    private final ThumbnailSource thumbnailSource;

    public LoadThumbnailsCommand(Integer thumbnailsCount, ThumbnailSource thumbnailSource) {
        super(thumbnailsCount);
        this.thumbnailSource = thumbnailSource;
    }

    /**
     * Swaps x and y in place on the given point for 90 or 270 degrees; null passes through
     * unchanged.
     */
    private Point rotatePoint(@Nullable Point point, int rotation) {
        if (point != null && (rotation == 270 || rotation == 90)) {
            int temp = point.x;
            point.x = point.y;
            point.y = temp;
        }
        return point;
    }

    private ArrayList<ThumbnailViewModel> toViewModels(List<Thumbnail> thumbnails) {
        ArrayList<ThumbnailViewModel> result = new ArrayList<>(thumbnails.size());
        for (Thumbnail thumbnail : thumbnails) {
            Thumbnail.PlaybackData playbackData = thumbnail.getPlaybackData();
            int orientation = thumbnail.getOrientation();
            // Items with playback data get a duration and a Video collection URI; the rest get -1
            // and an Images collection URI. Both URIs have the item id appended.
            ThumbnailViewModel model = new ThumbnailViewModel(thumbnail.getId(), thumbnail.getSource(),
                    FileUtils.getMimeType(new java.io.File(thumbnail.getSource().getPath()), false, null),
                    rotatePoint(thumbnail.getDimensions(), orientation),
                    playbackData == null ? -1L : toDurationSeconds(playbackData.getDuration()),
                    orientation,
                    ContentUris.withAppendedId(playbackData == null ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, thumbnail.getId()),
                    FileUtils.getFileLength(thumbnail.getSource().getPath()));
            result.add(model);
        }
        return result;
    }

    /**
     * Rounds down to whole seconds but never goes below 1 for short clips: 800 ms and 1000 ms give
     * 1, and 2500 ms gives 2.
     */
    private long toDurationSeconds(long durationMilliseconds) {
        return durationMilliseconds <= 1000 ? 1 : TimeUnit.MILLISECONDS.toSeconds(durationMilliseconds);
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("COMPUTATION");
    }

    @Override
    protected ArrayList<ThumbnailViewModel> onExecute(ExecutorSelector selector) {
        return toViewModels(thumbnailSource.getLatest(getParams()));
    }
}

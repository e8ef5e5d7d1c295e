/*
 * Finds which thumbnails in a range still need producing and returns their list positions. It
 * checks on the file-IO executor whether each thumbnail's file has any content.
 */
package ru.pelraro.logic.cmd;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.ThumbnailsRange;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.ThumbnailViewModel;
import ru.pelraro.utils.FileUtils;

public class UpdateThumbnailsCommand extends Command<ThumbnailsRange, List<Integer>> {
    public UpdateThumbnailsCommand(ThumbnailsRange params) {
        super(params);
    }

    @Nullable
    @Override
    protected List<Integer> onExecute(ExecutorSelector executorSelector) {
        List<Integer> needUpdate = new ArrayList<>();
        List<ThumbnailViewModel> thumbnails = getParams().getThumbnails();
        // The range is half-open, so start 2 and end 5 checks indices 2, 3 and 4. An end past the
        // list size makes get throw.
        for (int i = getParams().getStart(); i < getParams().getEnd(); i++) {
            if (!isFileNonEmpty(thumbnails.get(i))) {
                needUpdate.add(i);
            }
        }
        return needUpdate;
    }

    private static boolean isFileNonEmpty(ThumbnailViewModel thumbnail) {
        // A thumbnail whose file length is not above zero counts as needing an update.
        return FileUtils.getFileLength(thumbnail.getThumbnailUri().getPath()) > 0;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executors) {
        return executors.getExecutor("FILE_IO");
    }
}

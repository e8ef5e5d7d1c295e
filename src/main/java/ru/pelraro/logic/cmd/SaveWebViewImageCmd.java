/*
 * Loads an image referenced by a mail web view and writes it to a destination Uri. The constructor
 * queues a load command. When that command finishes, onExecuteCommand passes its result to
 * onImageLoaded, which queues a save command with the decoded bitmap, the Uri and the file name.
 * The save command's status becomes the group's result. A load result without a drawable ends the
 * group with an error status, and no save is added.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.image.LoadImageCommand;
import ru.pelraro.imageloader.cmd.SaveImageCommand;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.mailbox.MailWebViewClient;

public class SaveWebViewImageCmd extends CommandGroup {
    /**
     * Inputs for both steps: load parameters for the image, plus the destination Uri and file name
     * used only by the save step.
     */
    public static class Params {
        private final LoadImageCommand.Params imageParams;
        private final Uri uri;
        private final String fileName;

        public Params(LoadImageCommand.Params imageParams, Uri uri, String fileName) {
            this.imageParams = imageParams;
            this.uri = uri;
            this.fileName = fileName;
        }
    }

    private final Context context;
    private final Params params;

    public SaveWebViewImageCmd(Context context, Params params) {
        this.params = params;
        this.context = context;
        // The downloader is chosen from the image url at construction, so the load command is the
        // first one queued.
        addCommand(new LoadImageCommand(context, selectDownloader(params.imageParams.getUrl()), params.imageParams));
    }

    /**
     * Urls matching the mail web view client's read-message pattern are fetched as inline
     * attachments; every other url goes through the common downloader.
     */
    private LoadImageCommand.Downloader selectDownloader(@NonNull String url) {
        if (MailWebViewClient.readMessagePattern.matcher(url).matches()) {
            return LoadImageCommand.Downloader.INLINE_ATTACH;
        } else {
            return LoadImageCommand.Downloader.COMMON;
        }
    }

    /**
     * Casts the load result to LoadImageCommand.Result. With a drawable, it queues a save of that
     * drawable's bitmap; without one, it sets an error result instead.
     */
    private <R> void onImageLoaded(R code) {
        LoadImageCommand.Result result = (LoadImageCommand.Result) code;
        BitmapDrawable drawable = result.getDrawable();
        if (drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            SaveImageCommand.Params saveParams = new SaveImageCommand.Params(bitmap, params.uri, params.fileName);
            addCommand(new SaveImageCommand(context.getContentResolver(), saveParams));
        } else {
            setResult(new CommandStatus.ERROR<>("BitmapDrawable == null"));
        }
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        // The command's result is checked by command type: a load result drives the save step, and
        // a save result becomes the group's result.
        R result = super.onExecuteCommand(command, selector);
        if (command instanceof LoadImageCommand) {
            onImageLoaded(result);
        } else if (command instanceof SaveImageCommand) {
            setResult(result);
        }
        return result;
    }
}

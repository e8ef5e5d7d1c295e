/*
 * Downloads an image straight into a file named by the parameters' key, inside a directory each
 * subclass picks, using a cookie-less load command the subclass builds. The file and its folder
 * are created if missing, and the command's output goes into the file. The file is then reopened
 * for reading and handed back with the success flag. A failed execution or a file error deletes
 * the file.
 */
package ru.pelraro.imageloader.downloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.cmd.LoadPreviewCommandWithoutCookie;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.Locator;

public abstract class BaseImageDownloader implements ImageDownloader{

    static final Log LOG = Log.getLog(BaseImageDownloader.class);

    /**
     * Folder that holds downloaded files; download creates it on demand.
     */
    @NonNull
    protected abstract File getDownloadDir(Context context);

    @Override
    public Result download(ImageParameters imageParameters, Context context, int width, int height) {
        File downloadDir = getDownloadDir(context);
        File image = new File(downloadDir, imageParameters.getKey());
        try {
            // Because && binds tighter than ||, this fails when the folder is missing and cannot
            // be made, or when the file is missing and cannot be made.
            if (!downloadDir.exists() && !downloadDir.mkdirs() || !image.exists() && !image.createNewFile()) {
                LOG.e("Cant create file");
                return Result.createError(new Exception("Cant create file"));
            }
            MailboxContext mailboxContext = ((MailApplication) context.getApplicationContext()).getMailboxContext();
            FileOutputStream outputStream = new FileOutputStream(image);
            Command loadCmd = createLoadCommand(imageParameters, context, MailboxContextUtil.getLogin(mailboxContext),
                    MailboxContextUtil.getFolderState(mailboxContext), outputStream, BaseSettingsActivity.getThemeId(context));
            RequestArbiter arbiter = Locator.from(context).locate(RequestArbiter.class);
            CommandStatus<?> result = null;
            try {
                result = (CommandStatus<?>) loadCmd.execute(arbiter).getOrThrow();
            } catch (InterruptedException e) {
                // interrupted: result stays null
            } catch (ExecutionException e) {
                // An execution failure removes the partly written file before rethrowing
                // unchecked.
                FileUtils.delete(image);
                throw new RuntimeException(e);
            } finally {
                // Closed on every path out of the try, before the file is reopened for reading
                // below.
                outputStream.close();
            }
            FileInputStream inputStream = new FileInputStream(image);
            // The caller receives an open stream on the file along with the file itself; after an
            // interrupt, the file is returned with a null status.
            return new Result(NetworkCommand.statusOK(result), inputStream, image);
        } catch (IOException e) {
            // Errors in creating or opening the file remove it and come back as an error result
            // instead of an exception.
            FileUtils.delete(image);
            return Result.createError(e);
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public Date getLastModified() {
        return null;
    }

    @NonNull
    protected abstract LoadPreviewCommandWithoutCookie createLoadCommand(ImageParameters imageParameters, Context context, String login, FolderState folderState, FileOutputStream outputStream, int themeId);
}

package ru.pelraro.imageloader.downloader;

import android.content.Context;

import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.cmd.LoadPreviewCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.utils.Locator;

/**
 * Loads images that belong to a letter, such as inline attachments, through the current
 * account's transport, so the account's session goes with the request.
 */
public class CommonImageDownloader implements ImageDownloader {

    private Date lastModified;

    @Override
    public Result download(ImageParameters params, Context context, int width, int height) {
        MailboxContext mailboxContext = ((MailApplication) context.getApplicationContext()).getMailboxContext();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            LoadPreviewCommand command = mailboxContext.getTransport().loadPreview(context, mailboxContext, params, outputStream);
            RequestArbiter arbiter = Locator.from(context).locate(RequestArbiter.class);
            CommandStatus<?> status = (CommandStatus<?>) command.execute(arbiter).getOrThrow();
            if (!NetworkCommand.statusOK(status)) {
                return Result.createError(new IllegalStateException("Image not loaded: " + status));
            }
            LoadPreviewCommand.Result data = (LoadPreviewCommand.Result) status.getData();
            lastModified = data != null ? new Date() : null;
            return new Result(true, new ByteArrayInputStream(outputStream.toByteArray()));
        } catch (Exception e) {
            return Result.createError(e);
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public Date getLastModified() {
        return lastModified;
    }
}

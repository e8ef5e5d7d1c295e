/*
 * Loads an avatar into memory for the image loader. It fetches the preview from the server, either
 * as an authorized request for the matching account or as a cookie-less request when no account is
 * set, and buffers it. When the server reports no avatar and contacts permission is granted, it
 * tries the local address book instead. The chosen bytes are copied into a fresh wrapper whose
 * stream goes into the Result. Cache metadata from the response is kept in fields, and
 * getLastModified works only after a download has stored an expiry date.
 */
package ru.pelraro.imageloader.downloader;

import android.content.Context;

import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.cmd.LoadAvatarFromLocalAdressbookCommand;
import ru.pelraro.imageloader.cmd.LoadPreviewCommand;
import ru.pelraro.imageloader.cmd.LoadPreviewCommandWithoutCookie;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.streams.AbstractByteArrayOutputStreamWrapper;

@LogConfig(logLevel = Level.D, logTag = "AvatarDownloader")
public class AvatarDownloader implements ImageDownloader{

    private static final Log LOG = Log.getLog(AvatarDownloader.class);
    /**
     * Expiry of the last applied avatar, written by download and read by getLastModified; it stays
     * null until a successful download sets it.
     */
    private Date expiredDate = null;
    /**
     * Etag and max age from the last web response, kept on the instance; the address book path
     * leaves them unchanged.
     */
    private String etag = null;
    private long maxAge = 0;

    /**
     * Copies the converted local avatar into outputStream, returning true on success and false on
     * an IOException. Stage, which holds the web bytes not used here, and both other streams are
     * closed whatever the outcome.
     */
    private boolean applyLocalAddressBookAvatar(AbstractByteArrayOutputStreamWrapper outputStream, ByteArrayOutputStream stage, ByteArrayOutputStream convertStage) {
        LOG.d("Apply avatar from address book");

        try {
            convertStage.writeTo(outputStream);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (stage != null) {
                try {
                    stage.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (convertStage != null) {
                try {
                    convertStage.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Copies the buffered web bytes into out and closes both streams in every case; a write
     * failure is logged and gives false.
     */
    private boolean applyWebAvatar(OutputStream out, ByteArrayOutputStream in) {
        try {
            in.writeTo(out);
            return true;
        } catch (IOException e) {
            LOG.e("Apply avatar from web error", e);
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps the current context unless the requested account is a different login that is not an
     * unauthorized one. In that case a context is built around the profile stored for that login.
     * Example: current login a and data account b, with b authorized, gives a context for b's
     * profile.
     */
    private MailboxContext resolveMailboxContext(Context context, MailboxContext mailboxContext, ImageParameters data) {
        if (!mailboxContext.getProfile().getLogin().equals(data.getAccount()) && !MailboxProfile.isUnauthorized(data.getAccount(), Authenticator.getAccountManager(context))) {
            MailboxProfile profile = CommonDataManager.getInstance(context).findProfileByLogin(data.getAccount());
            mailboxContext = new BaseMailboxContext(profile);
        }
        return mailboxContext;
    }

    /**
     * Runs the address-book command through the arbiter and blocks on its outcome; an interrupt
     * gives null and an execution failure is rethrown unchecked.
     */
    private CommandStatus<?> loadLocalAddressBookAvatar(Context context, ByteArrayOutputStream outputStream, ImageParameters params) {
        Command cmd = new LoadAvatarFromLocalAdressbookCommand(outputStream, context, params);
        RequestArbiter arbiter = Locator.from(context).locate(RequestArbiter.class);
        CommandStatus<?> result = null;
        try {
            result = (CommandStatus<?>) cmd.execute(arbiter).getOrThrow();
        } catch (InterruptedException e) {
            return null;
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * With an account set, the request goes through the account's transport, wrapped as an
     * authorized command. Without one, a cookie-less command is sent with the url, etag, max age,
     * account and folder state. Either way the call blocks, returns null when interrupted and
     * rethrows execution failures unchecked.
     */
    private CommandStatus<?> loadPreview(ImageParameters imageParameters, Context context, ByteArrayOutputStream outputStream, MailboxContext mailboxContext) {
        LOG.d("Params : " + imageParameters);
        LOG.d("Params Current Acc: " + imageParameters.getAccount());
        LOG.d("Params Avatar Email: " + imageParameters.getAvatarEmail());
        RequestArbiter arbiter = Locator.from(context).locate(RequestArbiter.class);
        try {
            CommandStatus<?> status;
            if (imageParameters.getAccount() != null) {
                mailboxContext = resolveMailboxContext(context, mailboxContext, imageParameters);
                LoadPreviewCommand loadCommand = mailboxContext.getTransport().loadPreview(context, mailboxContext, imageParameters, outputStream);
                status = (CommandStatus<?>) AuthorizedCommandImpl.createAuthorizedCommand(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getFolderState(mailboxContext), loadCommand).execute(arbiter).getOrThrow();
                LOG.d("LoadPreviewCommand executed: " + status);
            } else {
                status = (CommandStatus<?>) new LoadPreviewCommandWithoutCookie(outputStream, context, new LoadPreviewCommand.Params(imageParameters.getUrl(), imageParameters.getEtag(),
                        imageParameters.getMaxAge(), MailboxContextUtil.getAccount(mailboxContext, CommonDataManager.getInstance(context)),
                        MailboxContextUtil.getFolderState(mailboxContext)), BaseSettingsActivity.getThemeId(context)).execute(arbiter).getOrThrow();
                LOG.d("LoadPreviewCommand without cookie executed: " + status);
            }
            return status;
        } catch (InterruptedException e) {
            LOG.w("Interrupted , data = " + imageParameters);
            return null;
        } catch (ExecutionException e) {
            LOG.e("Failed while loading avatar, data = " + imageParameters, e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Buffers the server response in stage and decides success. It then picks the local or the web
     * bytes and copies them into targetOut, whose stream is returned.
     */
    @Override
    public Result download(ImageParameters imageParameters, Context context, int width, int height) {
        MailApplication application = (MailApplication) context.getApplicationContext();
        ByteArrayOutputStream stage = new ByteArrayOutputStream();
        CommandStatus<?> status = loadPreview(imageParameters, context, stage, application.getMailboxContext());
        LOG.d("Download result: " + (status == null ? "null" : status.getClass().getSimpleName()));
        // A NOT_MODIFIED status also counts as success, so its data goes through the same apply
        // path as an OK one.
        boolean applyResult = NetworkCommand.statusOK(status) || (status instanceof CommandStatus.NOT_MODIFIED);

        AbstractByteArrayOutputStreamWrapper.Default targetOut = createWrapper();
        if (applyResult) {
            // Both accepted statuses are expected to carry a LoadPreviewCommand.Result here.
            LoadPreviewCommand.Result data = (LoadPreviewCommand.Result) status.getData();
            // The address book is tried only when the server sent no avatar and contacts may be
            // read.
            if (!data.isAvatarLoaded() && Permission.READ_CONTACTS.isGranted(context)) {
                LOG.d("Not avatar loaded from web");
                ByteArrayOutputStream convertStage = new ByteArrayOutputStream();
                CommandStatus<?> localStatus = loadLocalAddressBookAvatar(context, convertStage, imageParameters);
                if (NetworkCommand.statusOK(localStatus)) {
                    LoadAvatarFromLocalAdressbookCommand.Result result = (LoadAvatarFromLocalAdressbookCommand.Result) ((CommandStatus.OK) localStatus).getData();
                    applyResult = applyLocalAddressBookAvatar(targetOut, stage, convertStage);
                    if (applyResult) {
                        LOG.d("Avatar from local addressbook applied");
                        // Only the expiry date comes from the local result, and the method returns
                        // at once, skipping the web metadata below.
                        expiredDate = result.getExpiredDate();
                        return new Result(true, targetOut.toInputStream());
                    } else {
                        LOG.w("Avatar from local addressbook was not applied");
                    }
                } else {
                    LOG.w("Load avatar from local provider failed: " + localStatus);
                }
            }
            // Reached on the plain web path, and also when the address book fallback failed, in
            // which case the web bytes in stage are used.
            maxAge = data.getMaxAge();
            etag = data.getEtag();
            expiredDate = data.getExpiredDate();
            applyResult = applyWebAvatar(targetOut, stage);
            LOG.d("Avatar from web applied");
        }
        // When the status was not accepted, applyResult is false and the stream of the still empty
        // wrapper is returned with it.
        return new Result(applyResult, targetOut.toInputStream());
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    /**
     * Returns a copy so callers cannot change the stored date; calling it before any download has
     * stored an expiry throws IllegalStateException.
     */
    @Override
    public Date getLastModified() {
        if (expiredDate == null) {
            throw new IllegalStateException("run getExpiredDate() if load status == ok");
        }
        return (Date) expiredDate.clone();
    }

    /**
     * Each download gets its own fresh in-memory buffer to write the final image into.
     */
    private AbstractByteArrayOutputStreamWrapper.Default createWrapper() {
        return new AbstractByteArrayOutputStreamWrapper.Default(new ByteArrayOutputStream());
    }
}

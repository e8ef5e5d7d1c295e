/*
 * Declares the operations a mail transport offers to the rest of the app: sending, loading,
 * searching, moving, marking and deleting mail, working with folders and profiles, loading
 * previews and thumbnails, and uploading attachments. Almost every operation returns a Command, a
 * CommandGroup, a list of commands or a LoadPreviewCommand, which the caller runs. Most operations
 * take a Context plus a MailboxContext for the mailbox they act on. The mail list loads instead
 * take LoadMailsParams keyed by Long and a RequestInitiator. Only the transport name and the
 * checks on a login string and an account answer directly.
 */
package ru.pelraro.data.transport;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.OutputStream;
import java.util.List;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.cmd.LoadPreviewCommand;
import ru.pelraro.logic.cmd.GetSearchSuggestionsCmd;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.FolderLogin;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.SendMessageParams;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ProgressListener;

public interface Transport {

    /**
     * Returns a group of commands rather than a single one. The first three arguments must not be
     * null, while the progress listener may be null when the caller wants no progress reports.
     */
    CommandGroup sendMessage(@NonNull Context context, @NonNull MailboxContext mailboxContext, @NonNull SendMessageParams mailboxParams, @Nullable ProgressListener<ProgressData> progressListener);

    /**
     * Gets no MailboxContext, so everything beyond the Context comes from the params and the
     * request initiator. loadMailsSince and loadMailsBefore share this shape.
     */
    Command<?, ?> loadMails(final Context context,
                                   final LoadMailsParams<Long> params,
                                   final RequestInitiator requestInitiator);

    Command<?, ? extends CommandStatus<?>> processMailIds(Context context, MailboxContext mailboxContext, String[] ids);

    Command<?, ?> loadProfile(Context context, MailboxProfile mailboxProfile);

    Command<?, ?> loadMailBody(final Context context, MailboxContext mailboxContext, final String threadId, final RequestInitiator requestInitiator);

    /**
     * The caller supplies the OutputStream together with the image parameters, and gets back the
     * concrete LoadPreviewCommand type. loadThumbnail has the same shape.
     */
    LoadPreviewCommand loadPreview(final Context context, MailboxContext mailboxContext, final ImageParameters params, final OutputStream requestOutputStream);

    Command<?, ?> removeMail(final Context context, MailboxContext mailboxContext, final long mailId);

    String getTransportName();

    Command<?, ?> loginFolder(Context context, MailboxContext mailboxContext, FolderLogin folderLogin);

    Command<?, Object> loadFolders(Context context, MailboxContext mailboxContext);

    /**
     * The target folder is a numeric id, while the mails to move are given as string ids, as in
     * the other batch operations.
     */
    Command<?, ? extends CommandStatus<?>> moveMails(Context applicationContext, MailboxContext mailboxContext, long folderIdTo, String[] ids);

    Command<?, ?> searchMails(Context context, MailboxContext mailboxContext, int page, int limit, int maxLettersOnPage, int filter, MailboxSearch search);

    Command<?, ? extends CommandStatus<?>> deleteMails(Context applicationContext, MailboxContext mailboxContext, String[] ids);

    Command<?, ?> loadMailsSince(Context applicationContext,
                                        LoadMailsParams<Long> params,
                                        RequestInitiator requestInitiator);

    Command<?, ?> loadMailsBefore(Context applicationContext,
                                        LoadMailsParams<Long> params,
                                        RequestInitiator requestInitiator);

    /**
     * One call may yield several commands, so a caller has to run every element of the returned
     * list.
     */
    List<Command<?, ?>> loadFolderList(Context context, MailboxContext mailboxContext, boolean isUserEvent);

    Command<?, ?> syncFolders(Context applicationContext, MailboxContext mailboxContext);

    GetSearchSuggestionsCmd getSearchSuggestions(Context context, MailboxContext mailboxContext, String queryString);

    Command<?, ? extends CommandStatus<?>> markFolderMails(Context applicationContext, MailboxContext mailboxContext, MailBoxFolder folder, String[] ids);

    /**
     * Takes no Context or mailbox, so it can only judge the login string itself.
     */
    boolean isLoginValid(String login);

    boolean isAccountSupported(Context context, Account accountInfo);

    Command<?, ?> uploadAttachment(Context applicationContext, final MailboxContext mailboxContext,
                                   final String filePath, final String url, final AttachInformation filePrefix,
                                   ProgressListener<AttachRequest.ProgressData> progressListener);

    Command<?, ?> refreshMailbox(Context applicationContext, MailboxContext mailboxContext);

    LoadPreviewCommand loadThumbnail(Context context, MailboxContext mailboxContext, ImageParameters imageParameters, OutputStream outputStream);

    /** The command that signs the profile out on the server; a transport without one does nothing. */
    default Command<?, ?> createLogoutCommand(Context context, MailboxProfile profile) {
        // Each call builds a new UnsupportedRequestCommand. A transport with a real logout request
        // has to override this default to supply it.
        return new ru.pelraro.data.cmd.server.UnsupportedRequestCommand();
    }
}

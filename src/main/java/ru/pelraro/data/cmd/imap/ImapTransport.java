/*
 * Implements the Transport interface for IMAP accounts by mapping each mail operation to a command
 * object that the caller then runs. Most operations build IMAP command groups, passing the
 * activation state provider from CommonDataManager. Others return an UnsupportedRequestCommand,
 * and deleteMails, loadFolders and getSearchSuggestions throw RuntimeException. The only state is
 * a builder for send commands.
 */
package ru.pelraro.data.cmd.imap;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.UnsupportedRequestCommand;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.transport.Transport;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.cmd.LoadPreviewCommand;
import ru.pelraro.imageloader.cmd.LoadPreviewCommandWithoutCookie;
import ru.pelraro.logic.cmd.GetSearchSuggestionsCmd;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.MarkNoSpamRequest;
import ru.pelraro.logic.cmd.MarkSpamRequest;
import ru.pelraro.logic.cmd.SyncFoldersWithMoveFlagCommand;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.FolderLogin;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.SendMessageParams;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.utils.Locator;

public class ImapTransport implements Transport {
    /**
     * Reused for every sendMessage call.
     */
    private final ImapSendCommandBuilder sendCommandBuilder = new ImapSendCommandBuilder();

    @Override
    public LoadPreviewCommand loadPreview(@NotNull Context context,
                                          @NotNull MailboxContext mailboxContext,
                                          @NotNull ImageParameters imageParameters,
                                          @NotNull OutputStream outputStream) {
        // Builds the preview command from the image URL, etag and max age, plus the account and
        // folder state of the mailbox, and passes the app's user agent.
        return new LoadPreviewCommandWithoutCookie(
                outputStream, context,
                new LoadPreviewCommand.Params(imageParameters.getUrl(), imageParameters.getEtag(), imageParameters.getMaxAge(),
                        MailboxContextUtil.getAccount(mailboxContext, CommonDataManager.from(context)), MailboxContextUtil.getFolderState(mailboxContext)),
                BaseSettingsActivity.getUserAgent(context));
    }

    @Override
    public LoadPreviewCommand loadThumbnail(@NotNull Context context,
                                            @NotNull MailboxContext mailboxContext,
                                            @NotNull ImageParameters imageParameters,
                                            @NotNull OutputStream outputStream) {
        // Builds exactly the same command as loadPreview; only the image parameters passed in
        // differ.
        return new LoadPreviewCommandWithoutCookie(outputStream, context,
                new LoadPreviewCommand.Params(imageParameters.getUrl(), imageParameters.getEtag(), imageParameters.getMaxAge(),
                        MailboxContextUtil.getAccount(mailboxContext, CommonDataManager.from(context)), MailboxContextUtil.getFolderState(mailboxContext)),
                BaseSettingsActivity.getUserAgent(context));
    }

    @Override
    public Command<?, ? extends CommandStatus<?>> markFolderMails(Context context, MailboxContext mailboxContext, MailBoxFolder folder, String[] ids) {
        ImapActivationStateProvider activationStateProvider = CommonDataManager.from(context).getActivationStateProvider();
        // A folder id of -1 turns the request into a deletion of the given messages, and any other
        // id moves them into that folder. The raw Command casts let both groups fit the wildcard
        // return type.
        return folder.getId() == -1L ?
                (Command) new ImapDeleteMessagesCommandGroup(context, activationStateProvider, mailboxContext, ids) :
                (Command) new ImapMoveMessageCommandGroup(context, activationStateProvider, mailboxContext, folder, ids);
    }

    @Override
    public Command<?, ? extends CommandStatus<?>> processMailIds(Context context, MailboxContext mailboxContext, String[] ids) {
        ImapActivationStateProvider stateProvider = CommonDataManager.from(context).getActivationStateProvider();
        // Builds a no-spam marking group for the given ids.
        return (Command) new ImapMarkMessagesNoSpamCommandGroup(context, stateProvider, mailboxContext, ids);
    }

    @Override
    public Command<?, ? extends CommandStatus<?>> moveMails(Context context, MailboxContext mailboxContext, long pos, String[] ids) {
        ImapActivationStateProvider stateProvider = CommonDataManager.from(context).getActivationStateProvider();
        // Builds a spam-marking group for the given ids.
        return (Command) new ImapMarkMessagesSpamCommandGroup(context, stateProvider, mailboxContext, ids);
    }

    @Override
    public Command<?, ? extends CommandStatus<?>> deleteMails(Context context, MailboxContext mailboxContext, String[] fromIds) {
        // Always throws, so callers must not route this operation to IMAP.
        throw new RuntimeException("Not supported for IMAP");
    }

    @Override
    public Command<?, ?> loadMailsSince(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        // Newer mails are loaded through an IMAP status command built from the same params and
        // initiator.
        return new ImapMessagesStatusCommand(context, params, initiator);
    }

    @Override
    public Command<?, ?> loadMailsBefore(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        // Returns an UnsupportedRequestCommand rather than throwing, unlike the operations that
        // throw RuntimeException.
        return new UnsupportedRequestCommand();
    }

    @Override
    public Command<?, Object> loadFolders(Context context, MailboxContext mailboxContext) {
        // Always throws; refreshMailbox is the IMAP way to reload folders.
        throw new RuntimeException("Not supported for IMAP");
    }

    @Override
    public List<Command<?, ?>> loadFolderList(Context context, MailboxContext mailboxContext, boolean isOffline) {
        // Returns four commands in a fixed order: the IMAP mark-mails group, then the spam
        // request, the no-spam request and the folder sync. The last three receive the offline
        // flag.
        return Arrays.asList(
                (Command<?, ?>)
                new ImapMarkMailsCommandGroup(context, CommonDataManager.from(context).getActivationStateProvider(), mailboxContext),
                new MarkSpamRequest(context, mailboxContext, isOffline),
                new MarkNoSpamRequest(context, mailboxContext, isOffline),
                new SyncFoldersWithMoveFlagCommand(context, mailboxContext, isOffline));
    }

    @Override
    public Command<?, ?> searchMails(Context context, MailboxContext mailboxContext, int start, int count, int offset, int chunksNumber, MailboxSearch mailboxSearch) {
        // Pages hold count results each and are counted from 1: start=0 gives page 1, and
        // start=count gives page 2. The count argument is passed as the page size. SearchCheckNew
        // already moves start on by count for each further page and passes the number of items
        // loaded so far as offset, so offset is not added again (that would skip page 2).
        int page = start / count + 1;
        // count must be positive, because zero makes the division above throw ArithmeticException.
        // With start 25 and count 10 the integer division gives page 3, so a start inside a page
        // maps to that page.
        return new ImapSearchCommandGroup(context, CommonDataManager.from(context).getActivationStateProvider(), mailboxContext, page, count, mailboxSearch);
    }

    @Override
    public Command<?, ?> loadMails(Context context, LoadMailsParams<Long> mailsParams, RequestInitiator initiator) {
        return new UnsupportedRequestCommand();
    }

    @Override
    public Command<?, ?> loadProfile(Context context, MailboxProfile mailboxProfile) {
        return new UnsupportedRequestCommand();
    }

    @Override
    public Command<?, ?> loadMailBody(Context context, MailboxContext mailboxContext, String messageId, RequestInitiator initiator) {
        // Message bodies are fetched by an IMAP group keyed by the message id string.
        return new ImapGetMessageContentCommandGroup(context, mailboxContext, messageId);
    }

    @Override
    public CommandGroup sendMessage(@NotNull Context context, @NotNull MailboxContext mailboxContext, @NotNull SendMessageParams sendMessageParams, @Nullable ProgressListener progressListener) {
        // Delegates the whole send pipeline to the shared builder and returns its command group.
        return sendCommandBuilder.build(context, mailboxContext, sendMessageParams, progressListener);
    }

    @Override
    public Command<?, ?> uploadAttachment(Context context, MailboxContext mailboxContext, String s, String s1, AttachInformation attachInformation, ProgressListener<AttachRequest.ProgressData> progressListener) {
        // The two string arguments are passed through unchanged. The attach information must be an
        // Attach, or the cast fails.
        return new ImapLoadAttachCommandGroup(context, CommonDataManager.from(context).getActivationStateProvider(), mailboxContext, s, s1, (Attach) attachInformation, progressListener);
    }

    @Override
    public Command<?, ?> removeMail(Context context, MailboxContext mailboxContext, long pos) {
        // Builds a folder-clearing group for the position pos.
        return new ImapClearFolderCommandGroup(context, CommonDataManager.from(context).getActivationStateProvider(), mailboxContext, pos);
    }

    @Override
    public String getTransportName() {
        return "ImapTransport";
    }

    @Override
    public GetSearchSuggestionsCmd getSearchSuggestions(Context context, MailboxContext mailboxContext, String query) {
        // Always throws; IMAP offers no search suggestions here.
        throw new RuntimeException("Not supported for IMAP");
    }

    @Override
    public Command<?, ?> loginFolder(Context context, MailboxContext mailboxContext, FolderLogin folderLogin) {
        return new UnsupportedRequestCommand();
    }

    @Override
    public Command<?, ?> syncFolders(Context context, MailboxContext mailboxContext) {
        return new UnsupportedRequestCommand();
    }

    @Override
    public boolean isLoginValid(String login) {
        // Accepts the string only if it parses as a three-part key in the format
        // ImapValuesConverter.formatKey produces.
        return new ImapValuesConverter().isValidMessageId(login);
    }

    @Override
    public Command<?, ?> refreshMailbox(Context context, MailboxContext mailboxContext) {
        // Refreshing reloads the folder list through an IMAP group.
        return new ImapLoadFoldersCommandGroup(context, mailboxContext);
    }

    @Override
    public boolean isAccountSupported(final Context context, Account account) {
        // Clears the account's stored password, then logs out any cached session held by the
        // arbiter's controller; a null controller skips the logout.
        Authenticator.getAccountManager(context).setPassword(account, null);
        final RequestArbiter arbiter = Locator.locate(context, RequestArbiter.class);
        ImapSessionCacheController controller = arbiter.getCacheController(ImapSessionCacheController.class);
        if (controller != null) {
            controller.logout();
        }
        // A plain ImapCommandGroup for the account is executed later from the main thread. The
        // method does not wait for it and returns true in every case.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MailboxProfile mailboxProfile = new MailboxProfile(account.name);
                BaseMailboxContext mailboxContext = new BaseMailboxContext(mailboxProfile);
                new ImapCommandGroup(context, CommonDataManager.from(context).getActivationStateProvider(),
                        MailboxContextUtil.getLogin(mailboxContext),
                        MailboxContextUtil.getFolderState(mailboxContext))
                                .execute(arbiter);
            }
        });
        return true;
    }
}

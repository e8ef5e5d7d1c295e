package ru.pelraro.data.transport;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.server.BatchSmartStatusCommand;
import ru.pelraro.data.cmd.server.FolderLoginCommandImpl;
import ru.pelraro.data.cmd.fs.AttachRequestCompositeCommand;
import ru.pelraro.data.cmd.server.AttachRequestCommand;
import ru.pelraro.data.cmd.server.LoadFoldersCommand;
import ru.pelraro.data.cmd.server.LoadMailMessageCommand;
import ru.pelraro.data.cmd.server.MessagesStatusCommand;
import ru.pelraro.data.cmd.server.RefreshUserDataCmd;
import ru.pelraro.data.cmd.server.RemoveAllMessageCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.SearchMailsCommand;
import ru.pelraro.data.cmd.server.SmartThreadStatusCommand;
import ru.pelraro.data.cmd.server.ThreadStatusCommand;
import ru.pelraro.data.cmd.server.TornadoMoveMessage;
import ru.pelraro.data.cmd.server.UnsupportedRequestCommand;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.transport.send.HttpSendCommandFactory;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.cmd.LoadPreviewCommand;
import ru.pelraro.logic.cmd.GetSearchSuggestionsCmd;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.MarkMailsCmd;
import ru.pelraro.logic.cmd.MarkNoSpamRequest;
import ru.pelraro.logic.cmd.SyncFoldersWithMoveFlagCommand;
import ru.pelraro.logic.cmd.SyncMarkSpamRequest;
import ru.pelraro.logic.cmd.SyncMovedThreadsCmd;
import ru.pelraro.logic.cmd.SyncPendingOperationCmd;
import ru.pelraro.logic.cmd.SyncUnsubscribeMessageRequest;
import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.logic.cmd.sync.SyncPendingActionsCommandGroup;
import ru.pelraro.logic.cmd.sync.threads.SyncMarkedThreadsCmd;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.DataManager;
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
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.util.Limits;
import ru.pelraro.util.config.MigrateToPostUtils;

/**
 * Base of the HTTP transports: each operation is a request to the mail server. Subclasses choose
 * how logout is sent and name themselves.
 */
public abstract class HttpTransport implements Transport {

    private final HttpSendCommandFactory sendCommandFactory = new HttpSendCommandFactory();

    public abstract Command<?, ?> createLogoutCommand(Context context, MailboxProfile profile);

    private static DataManager dataManager(Context context) {
        return CommonDataManager.getInstance(context);
    }

    /** Moves the messages into a folder: spam, inbox, trash and user folders alike. */
    private static Command<?, ? extends CommandStatus<?>> move(Context context, MailboxContext mailboxContext, long folderId, String[] ids) {
        return new TornadoMoveMessage(context, new TornadoMoveMessage.Params(mailboxContext, dataManager(context), folderId, ids),
                MigrateToPostUtils.isMoveMessageMigrated(context));
    }

    private static BatchSmartStatusCommand.Params statusParams(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        BatchSmartStatusCommand.Params.Folder folder = new BatchSmartStatusCommand.Params.Folder(params.getContainerId(), params.getOffset(), params.getLimit());
        return new BatchSmartStatusCommand.Params(params, CommonDataManager.getInstance(context), Collections.singletonList(folder),
                Limits.getInstance(context).getPrimaryLimit(), initiator);
    }

    @Override
    public CommandGroup sendMessage(@NonNull Context context, @NonNull MailboxContext mailboxContext, @NonNull SendMessageParams params, @Nullable ProgressListener<ProgressData> listener) {
        return sendCommandFactory.createSendCommandGroup(context, mailboxContext, params, listener);
    }

    @Override
    public Command<?, ?> loadMails(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        return new ThreadStatusCommand(context, new ThreadStatusCommand.Params(params, dataManager(context), params.getLimit(), initiator), false);
    }

    /** Takes the messages out of spam back to the inbox. */
    @Override
    public Command<?, ? extends CommandStatus<?>> processMailIds(Context context, MailboxContext mailboxContext, String[] ids) {
        return move(context, mailboxContext, MailBoxFolder.FOLDER_ID_INBOX, ids);
    }

    @Override
    public Command<?, ?> loadProfile(Context context, MailboxProfile mailboxProfile) {
        return new RefreshUserDataCmd(context, new BaseMailboxContext(mailboxProfile));
    }

    @Override
    public Command<?, ?> loadMailBody(Context context, MailboxContext mailboxContext, String messageId, RequestInitiator requestInitiator) {
        return new LoadMailMessageCommand(context, new LoadMailMessageCommand.Params(mailboxContext, dataManager(context), messageId));
    }

    @Override
    public LoadPreviewCommand loadPreview(Context context, MailboxContext mailboxContext, ImageParameters imageParameters, OutputStream outputStream) {
        return new LoadPreviewCommand(outputStream, context,
                new LoadPreviewCommand.Params(imageParameters.getUrl(), imageParameters.getEtag(), imageParameters.getMaxAge(),
                        MailboxContextUtil.getAccount(mailboxContext, CommonDataManager.from(context)), MailboxContextUtil.getFolderState(mailboxContext)),
                0);
    }

    /** Empties the folder on the server. */
    @Override
    public Command<?, ?> removeMail(Context context, MailboxContext mailboxContext, long folderId) {
        return new RemoveAllMessageCommand(context, new RemoveAllMessageCommand.Params(mailboxContext, dataManager(context)).folderFromId(folderId),
                MigrateToPostUtils.isMigrationFlag15(context));
    }

    @Override
    public Command<?, ?> loginFolder(Context context, MailboxContext mailboxContext, FolderLogin folderLogin) {
        return new FolderLoginCommandImpl(context, new FolderLoginCommandImpl.Params(mailboxContext, dataManager(context), folderLogin));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Command<?, Object> loadFolders(Context context, MailboxContext mailboxContext) {
        return (Command) new LoadFoldersCommand(context, new ServerCommandEmailParams(
                MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager(context)), MailboxContextUtil.toFolderState(mailboxContext)));
    }

    /** Moves the messages to the spam folder. */
    @Override
    public Command<?, ? extends CommandStatus<?>> moveMails(Context context, MailboxContext mailboxContext, long folderIdTo, String[] ids) {
        return move(context, mailboxContext, folderIdTo, ids);
    }

    @Override
    public Command<?, ?> searchMails(Context context, MailboxContext mailboxContext, int offset, int limit, int loaded, int total, MailboxSearch search) {
        return new SearchMailsCommand(context, new SearchMailsCommand.Params(mailboxContext, dataManager(context), search, offset, limit));
    }

    /** Moves the messages to the trash. */
    @Override
    public Command<?, ? extends CommandStatus<?>> deleteMails(Context context, MailboxContext mailboxContext, String[] ids) {
        return move(context, mailboxContext, MailBoxFolder.getDefaultTrashFolderId(), ids);
    }

    @Override
    public Command<?, ?> loadMailsSince(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        return new MessagesStatusCommand(context, statusParams(context, params, initiator), MigrateToPostUtils.shouldUsePostForSmartStatus(context));
    }

    @Override
    public Command<?, ?> loadMailsBefore(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        return new SmartThreadStatusCommand(context, statusParams(context, params, initiator), MigrateToPostUtils.shouldUsePostForSmartStatus(context));
    }

    /** The commands that send the local changes (moves, marks, spam, unsubscribes) to the server. */
    @Override
    public List<Command<?, ?>> loadFolderList(Context context, MailboxContext mailboxContext, boolean isFirstRequest) {
        return Arrays.<Command<?, ?>>asList(
                new SyncPendingActionsCommandGroup(context, mailboxContext),
                new SyncMovedThreadsCmd(context, mailboxContext),
                new SyncMarkedThreadsCmd(context, mailboxContext),
                new MarkMailsCmd(context, mailboxContext, isFirstRequest),
                new SyncMarkSpamRequest(context, mailboxContext, false),
                new MarkNoSpamRequest(context, mailboxContext, isFirstRequest),
                new SyncUnsubscribeMessageRequest(context, mailboxContext, false),
                new SyncFoldersWithMoveFlagCommand(context, mailboxContext, false));
    }

    @Override
    public Command<?, ?> syncFolders(Context context, MailboxContext mailboxContext) {
        return new SyncPendingOperationCmd(context, mailboxContext);
    }

    /** The server offers no typed-text suggestions here, so the command ends with none. */
    @Override
    public GetSearchSuggestionsCmd getSearchSuggestions(Context context, MailboxContext mailboxContext, String query) {
        return new GetSearchSuggestionsCmd(context, mailboxContext, new UnsupportedRequestCommand());
    }

    @Override
    public Command<?, ? extends CommandStatus<?>> markFolderMails(Context context, MailboxContext mailboxContext, MailBoxFolder folder, String[] ids) {
        return move(context, mailboxContext, folder.getId(), ids);
    }

    @Override
    public boolean isLoginValid(String login) {
        return !TextUtils.isEmpty(login);
    }

    @Override
    public boolean isAccountSupported(Context context, Account account) {
        return true;
    }

    /** Downloads one attachment of the message into the account's attachment files, unless it is there already. */
    @Override
    public Command<?, ?> uploadAttachment(Context context, MailboxContext mailboxContext, String from, String messageId,
                                          AttachInformation attach, ProgressListener<AttachRequest.ProgressData> listener) {
        return new AttachRequestCompositeCommand(context, new AttachRequestCommand.Params(mailboxContext, dataManager(context), from, messageId, attach), listener, false);
    }

    @Override
    public Command<?, ?> refreshMailbox(Context context, MailboxContext mailboxContext) {
        return new RefreshUserDataCmd(context, mailboxContext);
    }

    @Override
    public LoadPreviewCommand loadThumbnail(Context context, MailboxContext mailboxContext, ImageParameters imageParameters, OutputStream outputStream) {
        return loadPreview(context, mailboxContext, imageParameters, outputStream);
    }
}

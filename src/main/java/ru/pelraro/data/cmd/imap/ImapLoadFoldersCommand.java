/*
 * Builds a flat list of the account's IMAP folders by walking the folder tree depth-first from the
 * store's default folder. Each folder gets a resolved id, a list index and a parent link, plus
 * message and unread counts unless counters are skipped. Ids come from the provider mapping, from
 * IMAP special-use attributes, or from a per-command mapper for unknown folders, which is given
 * the fixed ids before the walk. After execution the result is checked for the well-known ids, and
 * an analytics event lists any that are missing.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;
import android.text.TextUtils;

import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.mail.Folder;
import javax.mail.MessagingException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.FolderContainer;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ImapLoadFoldersCommand")
class ImapLoadFoldersCommand extends ImapCommand<String, FolderContainer> {
    private static final Log log = Log.getLog(ImapLoadFoldersCommand.class);

    /**
     * SKIP_COUNTERS leaves message and unread counts unset on every folder; DEFAULT reads them
     * from the server.
     */
    public enum RequestStrategy {
        DEFAULT,
        SKIP_COUNTERS
    }

    private final Context context;
    private final ProviderInfo providerInfo;
    private final HashcodeToIdMapper hashcodeIdMapper = new HashcodeToIdMapper(); // For unknown folders
    private final RequestStrategy requestStrategy;

    public ImapLoadFoldersCommand(Context context, ProviderInfo info, String login, IMAPStore store) {
        this(context, info, login, store, RequestStrategy.DEFAULT);
    }

    public ImapLoadFoldersCommand(Context context, ProviderInfo info, String login, IMAPStore store, ImapLoadFoldersCommand.RequestStrategy requestStrategy) {
        super(login, store);
        this.context = context;
        this.providerInfo = info;
        this.requestStrategy = requestStrategy;
    }

    /**
     * Lists the children of orig and adds each one, followed by its whole subtree, before its next
     * sibling, so a folder's index is its position in a depth-first pre-order. A child whose
     * reading throws MessagingException is logged, and the loop moves on to the next sibling.
     * Cancellation is checked before listing and before each child, and it propagates.
     */
    private void readFolders(List<MailBoxFolder> folders, ProviderInfo info, @NotNull IMAPFolder orig, @Nullable MailBoxFolder current) throws MessagingException, CancelledException {
        throwIfCancelled();
        Folder[] imapFolders = orig.list();
        for (Folder f : imapFolders) {
            IMAPFolder folder = (IMAPFolder) f;
            throwIfCancelled();
            try {
                MailBoxFolder mailBoxFolder = buildMailBoxFolder(info, folder);
                mailBoxFolder.setIndex(folders.size());
                folders.add(mailBoxFolder);
                log.i("Folder '" + folder.getFullName() + "' was read");
                readSubFolders(folders, info, folder, mailBoxFolder);
                // The parent link is set only for children of a real folder; top-level folders
                // under the default folder get no parent.
                if (current != null) {
                    mailBoxFolder.setSubFolder(true);
                    mailBoxFolder.setParentId(current.getId());
                }
            } catch (MessagingException e) {
                log.w("Cannot read folder '" + folder.getFullName() + "'. Skipping.", e);
            }
        }
    }

    private void readSubFolders(List<MailBoxFolder> folders, ProviderInfo info, IMAPFolder folder, MailBoxFolder current) throws MessagingException, CancelledException {
        // Recurses only when the folder can hold folders and the server has not marked it
        // \HasNoChildren, which saves a LIST call on known leaves.
        if ((folder.getType() & Folder.HOLDS_FOLDERS) != 0 && !hasNoChildren(folder)) {
            readFolders(folders, info, folder, current);
        }
    }

    private boolean hasNoChildren(@NotNull IMAPFolder folder) throws MessagingException {
        for (String attribute: folder.getAttributes()) {
            if ("\\HasNoChildren".equals(attribute)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries each source in order and stops at the first result that is not -1. A folder named
     * INBOX, in any letter case, gets 0; then comes the provider's mapping by full name, then
     * special-use attributes, then an id allocated from the folder's name. A null ProviderInfo
     * goes straight to the attributes.
     */
    private long resolveFolderId(ProviderInfo info, IMAPFolder folder) throws MessagingException {
        if ("INBOX".equalsIgnoreCase(folder.getName())) {
            return 0L;
        }
        long folderId = info != null ? info.getFolderId(folder.getFullName()) : -1;
        if (folderId == -1) {
            folderId = idFromAttributes(folder);
        }
        if (folderId == -1) {
            folderId = hashcodeIdMapper.allocateId(folder.getName());
        }
        return folderId;
    }

    /**
     * The first attribute with a known mapping wins; a list with none of them yields -1.
     */
    private long idFromAttributes(IMAPFolder folder) throws MessagingException {
        for (String attribute : folder.getAttributes()) {
            switch (attribute) {
                case "\\Trash":
                    return MailBoxFolder.trashFolderId();

                case "\\Spam":
                case "\\Junk":
                    return 950L;

                case "\\Sent":
                    return 500000L;

                case "\\Drafts":
                    return 500001L;

                case "\\Inbox":
                    return 0L;
            }
        }
        return -1;
    }

    /**
     * Sends analytics only when the evaluator found well-known ids missing; a non-OK command
     * status produces no report.
     */
    private void reportMatchingFailure() {
        FolderListEvaluator evaluator = new FolderListEvaluator();
        String missingIds = evaluator.evaluate((CommandStatus) getResult());
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).sendIMAPmatchingFailureAnalytics(getAccountDomain(), missingIds);
        }
    }

    /**
     * Hands the mapper the same fixed ids that resolveFolderId and idFromAttributes can return,
     * before any folder is read.
     */
    private void seedKnownIds() {
        hashcodeIdMapper.reserveIds(MailBoxFolder.trashFolderId(),
                0L, 500000L,
                500001L, 950L);
    }

    private MailBoxFolder buildMailBoxFolder(ProviderInfo info, IMAPFolder folder) throws MessagingException {
        MailBoxFolder mailBoxFolder = new MailBoxFolder();
        mailBoxFolder.setName(folder.getName());
        String fullName = folder.getFullName();
        // A null or empty full name falls back to the short name.
        mailBoxFolder.setFullName(TextUtils.isEmpty(fullName) ? mailBoxFolder.getName() : fullName);
        mailBoxFolder.setAccountName(getParams());
        mailBoxFolder.setId(resolveFolderId(info, folder));
        mailBoxFolder.setAccessType(0);
        if (requestStrategy != RequestStrategy.SKIP_COUNTERS ) {
            // Folders that cannot hold messages get zero counts without a server query.
            if ((folder.getType() & Folder.HOLDS_MESSAGES) != 0) {
                mailBoxFolder.setMessagesCount(folder.getMessageCount());
                mailBoxFolder.setUnreadMessagesCount(folder.getUnreadMessageCount());
            } else {
                mailBoxFolder.setMessagesCount(0);
                mailBoxFolder.setUnreadMessagesCount(0);
            }
        }
        return mailBoxFolder;
    }

    @Override
    protected FolderContainer executeOnStore(IMAPStore store) throws MessagingException, CancelledException {
        seedKnownIds();
        ArrayList<MailBoxFolder> folders = new ArrayList<>();
        readFolders(folders, providerInfo, (IMAPFolder) store.getDefaultFolder(), null);
        return new FolderContainer(folders, null, null);
    }

    @Override
    protected void onExecutionComplete() {
        super.onExecutionComplete();
        reportMatchingFailure();
    }

    public String getAccountDomain() {
        // Expects the login in params to contain '@' and returns the segment after the first one.
        // A login without '@' makes index 1 out of range.
        return getParams().split("@")[1];
    }

    public Context getContext() {
        return context;
    }

    /**
     * Reports which well-known folder ids are absent from a loaded list. evaluate must run before
     * abort, since abort only reads the flag that evaluate sets.
     */
    public static class FolderListEvaluator implements LogEvaluator<CommandStatus<? extends FolderContainer>> {
        private boolean hasMissingIds;

        private Set<Long> findMissingIds(List<MailBoxFolder> folderList) {
            // LinkedHashSet keeps the insertion order
            Set<Long> unfoundIds = new LinkedHashSet<>(Arrays.asList(
                    0L,
                    950L,
                    500000L,
                    500001L,
                    MailBoxFolder.trashFolderId()));
            for (MailBoxFolder folder : folderList) {
                unfoundIds.remove(folder.getId());
            }
            return unfoundIds;
        }

        @Override
        public String evaluate(CommandStatus<? extends FolderContainer> folderListCommandStatus) {
            if (folderListCommandStatus instanceof CommandStatus.OK) {
                // For example, a list holding ids 0, 500000 and 500001 yields 950 followed by the
                // trash id, joined with commas in the set's insertion order.
                Set<Long> ids = findMissingIds(folderListCommandStatus.getData().getDirectoriesList());
                hasMissingIds = !ids.isEmpty();
                return TextUtils.join(",", ids);
            }
            // A non-OK status clears the flag, so abort returns true and no ids are reported.
            hasMissingIds = false;
            return null;
        }

        @Override
        public boolean abort() {
            return !hasMissingIds;
        }
    }
}

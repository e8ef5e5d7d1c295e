/*
 * Turns a list of moved mailbox folders or meta threads into one parameter object for a
 * folder-move update, holding the account, the target folder id and one FolderInfo per moved item.
 * The two static factories take the account name from the first item, or an empty string when the
 * list is empty. They wrap the list in a type-specific extractor, and fromExtractor reads it by
 * index into FolderInfo records. The extractor subclasses differ only in which entity getters feed
 * the folder id, last-modified value and last message id.
 */
package ru.pelraro.data.cmd.database.folders.move;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.database.folders.FolderInfo;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MetaThread;

public class UpdateFolderMoveParams {

    private final String accountName;
    /**
     * This field is not final because setFolderId can replace the target folder after
     * construction, while the account and the folder list stay fixed.
     */
    private long folderId;
    private final List<FolderInfo> folders;

    /**
     * Walks indices 0 to getCount()-1 and builds one FolderInfo per item in list order. The
     * account and folder id are passed through from the extractor unchanged, so a list of three
     * items gives three FolderInfo entries.
     */
    private static <T> UpdateFolderMoveParams fromExtractor(MoveValuesExtractor<T> extractor) {
        List<FolderInfo> movedFolders = new ArrayList<>();

        int size = extractor.getCount();

        for (int i = 0; i < size; i++) {
            movedFolders.add(new FolderInfo(extractor.getFolderIdAt(i), extractor.getLastModifiedAt(i), extractor.getLastMessageIdAt(i)));
        }
        String accountName = extractor.getAccountName();
        long folderId = extractor.getFolderId();

        return new UpdateFolderMoveParams(accountName, folderId, movedFolders);
    }

    public static UpdateFolderMoveParams ofMailBoxFolders(List<MailBoxFolder> movedFolders, long folderId) {
        // Only the first element's account is read, so the code assumes every folder in the list
        // belongs to the same account.
        String accountName = movedFolders.isEmpty() ? "" : movedFolders.get(0).getAccountName();
        return fromExtractor(new MailBoxFoldersValuesExtractor(movedFolders, accountName, folderId));
    }

    public static UpdateFolderMoveParams ofMetaThreads(List<MetaThread> movedFolders, long folderId) {
        String accountName = movedFolders.isEmpty() ? "" : movedFolders.get(0).getAccount();
        return fromExtractor(new MetaThreadValuesExtractor(movedFolders, accountName, folderId));
    }

    public UpdateFolderMoveParams(String accountName, long folderId, List<FolderInfo> movedFolders) {
        this.accountName = accountName;
        this.folderId = folderId;
        // The list is stored as passed, without a copy, so getFolders returns the caller's own
        // list.
        folders = movedFolders;
    }

    public String getAccountName() {
        return accountName;
    }

    public long getFolderId() {
        return folderId;
    }

    public List<FolderInfo> getFolders() {
        return folders;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    private static class MailBoxFoldersValuesExtractor extends MoveValuesExtractor<MailBoxFolder> {

        MailBoxFoldersValuesExtractor(List<MailBoxFolder> items, String accountName, long folderId) {
            super(items, accountName, folderId);
        }

        @Override
        long getFolderIdAt(int i) {
            return items.get(i).getId();
        }

        @Override
        long getLastModifiedAt(int i) {
            return items.get(i).getServerLastModified();
        }

        @Override
        String getLastMessageIdAt(int i) {
            return items.get(i).getServerLastMessageId();
        }
    }

    private static class MetaThreadValuesExtractor extends MoveValuesExtractor<MetaThread> {

        MetaThreadValuesExtractor(List<MetaThread> items, String accountName, long folderId) {
            super(items, accountName, folderId);
        }

        @Override
        long getFolderIdAt(int i) {
            return items.get(i).getFolderId();
        }

        @Override
        long getLastModifiedAt(int i) {
            // A meta thread has no server last-modified field, so its date is used as the
            // last-modified value for the FolderInfo.
            return items.get(i).getDate();
        }

        @Override
        String getLastMessageIdAt(int i) {
            return items.get(i).getServerLastMessageId();
        }
    }

    /**
     * Gives fromExtractor one index-based view over either entity type, plus the account and
     * target folder id it needs.
     */
    private static abstract class MoveValuesExtractor<T> {
        final List<T> items;

        private final String accountName;
        private final long folderId;

        MoveValuesExtractor(List<T> items, String accountName, long folderId) {
            // The read-only wrapper keeps subclasses from changing the caller's list while its
            // values are being read.
            this.items = Collections.unmodifiableList(items);
            this.accountName = accountName;
            this.folderId = folderId;
        }

        String getAccountName() {
            return accountName;
        }

        long getFolderId() {
            return folderId;
        }

        abstract long getFolderIdAt(int i);

        abstract long getLastModifiedAt(int i);

        abstract String getLastMessageIdAt(int i);

        int getCount() {
            return items.size();
        }
    }
}

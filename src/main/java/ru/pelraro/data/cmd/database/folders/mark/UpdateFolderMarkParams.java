package ru.pelraro.data.cmd.database.folders.mark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.database.folders.FolderInfo;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.cmd.MarkOperation;

/**
 * A mark operation over whole folders of one account. Each folder keeps the server time up to
 * which it is marked and its last known server message id.
 */
public class UpdateFolderMarkParams {

    private final String accountName;
    private final List<FolderInfo> folders;
    private final MarkOperation markOperation;

    public UpdateFolderMarkParams(String accountName, List<FolderInfo> folders, MarkOperation markOperation) {
        this.accountName = accountName;
        this.folders = Collections.unmodifiableList(folders);
        this.markOperation = markOperation;
    }

    /**
     * The account comes from the first folder, or is empty when there is none.
     */
    public static UpdateFolderMarkParams ofMailBoxFolders(List<MailBoxFolder> folders, MarkOperation operation) {
        String accountName = folders.isEmpty() ? "" : folders.get(0).getAccountName();
        List<FolderInfo> infos = new ArrayList<>();
        for (MailBoxFolder folder : folders) {
            infos.add(new FolderInfo(folder.getId(), folder.getServerLastModified(), folder.getServerLastMessageId()));
        }
        return new UpdateFolderMarkParams(accountName, infos, operation);
    }

    /**
     * Meta threads stand for their folder; their date is the marked time.
     */
    public static UpdateFolderMarkParams ofMetaThreads(List<MetaThread> metaThreads, MarkOperation operation) {
        String accountName = metaThreads.isEmpty() ? "" : metaThreads.get(0).getAccount();
        List<FolderInfo> infos = new ArrayList<>();
        for (MetaThread metaThread : metaThreads) {
            infos.add(new FolderInfo(metaThread.getFolderId(), metaThread.getDate(), metaThread.getServerLastMessageId()));
        }
        return new UpdateFolderMarkParams(accountName, infos, operation);
    }

    public String getAccountName() {
        return accountName;
    }

    public List<FolderInfo> getFolders() {
        return folders;
    }

    public List<Long> getFolderIds() {
        List<Long> ids = new ArrayList<>();
        for (FolderInfo folder : folders) {
            ids.add(folder.getFolderId());
        }
        return ids;
    }

    public MarkOperation getMarkOperation() {
        return markOperation;
    }
}

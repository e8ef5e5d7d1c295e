package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * The folders that exist only in the app: flagged, unread and with attachments. Each is a search
 * over the account's mail; negative ids keep them apart from the server's folders.
 */
public final class VirtualFoldersContainer {

    public enum TYPE {
        FLAGGED(-2L, "flagged"),
        UNREAD(-3L, "unread"),
        WITH_ATTACHMENTS(-4L, "attachments");

        private final long id;
        private final String queryValue;

        TYPE(long id, String queryValue) {
            this.id = id;
            this.queryValue = queryValue;
        }

        public long getId() {
            return id;
        }

        @Nullable
        static TYPE of(long id) {
            for (TYPE type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }
    }

    private VirtualFoldersContainer() {
    }

    public static boolean isVirtualFolderId(long folderId) {
        return TYPE.of(folderId) != null;
    }

    public static boolean isVirtualFolder(@Nullable MailBoxFolder folder) {
        return folder != null && folder.getId() != null && isVirtualFolderId(folder.getId());
    }

    public static boolean isFlaggedFolder(long folderId) {
        return folderId == TYPE.FLAGGED.id;
    }

    public static boolean isUnreadFolder(long folderId) {
        return folderId == TYPE.UNREAD.id;
    }

    public static boolean isWithAttachmentsFolder(long folderId) {
        return folderId == TYPE.WITH_ATTACHMENTS.id;
    }

    @Nullable
    public static MailBoxFolder getVirtualFolder(long folderId) {
        TYPE type = TYPE.of(folderId);
        return type == null ? null : new MailBoxFolder(type.queryValue, type.id);
    }

    public static List<MailBoxFolder> getVirtualFolders() {
        List<MailBoxFolder> folders = new ArrayList<>();
        for (TYPE type : TYPE.values()) {
            folders.add(new MailBoxFolder(type.queryValue, type.id));
        }
        return folders;
    }

    /**
     * What the server search takes in place of a folder id.
     */
    @Nullable
    public static String getVirtualFolderQueryValue(long folderId) {
        TYPE type = TYPE.of(folderId);
        return type == null ? null : type.queryValue;
    }
}

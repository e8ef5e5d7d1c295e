/*
 * Static predicates that classify mail folders, mostly by comparing an id with fixed values, plus
 * a resolver that maps recognised folders to localized names. Entry overloads delegate to the long
 * overloads. Some entry overloads also accept a matching FolderType, so a folder with a different
 * id can still qualify. The virtual checks defer to VirtualFoldersContainer, and getName runs the
 * predicates in a fixed order before falling back to the entry's own name.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.folder.R;

/**
 * Abstract entry whose only instance behaviour here is getName(Context); all other members are
 * static helpers.
 */
public abstract class ContextualMailBoxFolder implements MailBoxFolderEntry {

    /**
     * Builds a new list and leaves the input untouched. It keeps input order and omits each folder
     * for which isAllMail holds, so empty input yields an empty list.
     */
    public static List<MailBoxFolder> foldersWithoutAllMail(List<MailBoxFolder> items) {
        List<MailBoxFolder> itemsWithoutAllMail = new ArrayList<>();
        for (MailBoxFolder mailBoxFolder : items) {
            if (!isAllMail(mailBoxFolder)) {
                itemsWithoutAllMail.add(mailBoxFolder);
            }
        }
        return itemsWithoutAllMail;
    }

    /**
     * @param mailBoxFolderEntry folder
     * @return true if provided folder is the default trash
     */
    public static boolean isDefaultTrash(MailBoxFolderEntry mailBoxFolderEntry) {
        // Matches the trash id from MailBoxFolder or the TRASH type. Unlike
        // isTrash(MailBoxFolderEntry), a CHILD_TRASH folder does not count.
        return isDefaultTrash(mailBoxFolderEntry.getId()) || (mailBoxFolderEntry.getFolderType() == FolderType.TRASH);
    }

    /**
     * Works on the id alone. A folder that isToMyself(entry) accepts only by its TO_MYSELF type is
     * therefore not a meta folder unless its id matches too.
     */
    public static boolean isMetaFolder(long id) {
        return isSocials(id)
                || isDiscounts(id)
                || isMailings(id)
                || isToMyself(id)
                || isNews(id)
                || isOfficialNews(id)
                || isStudy(id)
                || isGames(id)
                || isReceipts(id);
    }

    /**
     * Broader than isDefaultTrash: it also accepts the CHILD_TRASH type.
     */
    public static boolean isTrash(MailBoxFolderEntry mailBoxFolderEntry) {
        return isTrash(mailBoxFolderEntry.getId()) ||
                (mailBoxFolderEntry.getFolderType() == FolderType.TRASH) ||
                (mailBoxFolderEntry.getFolderType() == FolderType.CHILD_TRASH);
    }

    /**
     * The entry forms of the virtual checks look only at the id and ignore the folder type.
     */
    public static boolean isVirtual(MailBoxFolderEntry mailBoxFolderEntry) {
        return isVirtual(mailBoxFolderEntry.getId());
    }

    public static boolean isVirtualFlagged(MailBoxFolderEntry mailBoxFolderEntry) {
        return isVirtualFlagged(mailBoxFolderEntry.getId());
    }

    public static boolean isVirtualUnread(MailBoxFolderEntry mailBoxFolderEntry) {
        return isVirtualUnread(mailBoxFolderEntry.getId());
    }

    public static boolean isVirtualWithAttachments(MailBoxFolderEntry mailBoxFolderEntry) {
        return isVirtualWithAttachments(mailBoxFolderEntry.getId());
    }

    public static boolean isVirtual(long folderId) {
        return VirtualFoldersContainer.isVirtualFolderId(folderId);
    }

    public static boolean isVirtualFlagged(long folderId) {
        return VirtualFoldersContainer.isFlaggedFolder(folderId);
    }

    public static boolean isVirtualUnread(long folderId) {
        return VirtualFoldersContainer.isUnreadFolder(folderId);
    }

    public static boolean isVirtualWithAttachments(long folderId) {
        return VirtualFoldersContainer.isWithAttachmentsFolder(folderId);
    }

    /**
     * isDefaultTrash(long) and isTrash(long) compare with the same id; their entry overloads
     * differ only in which folder types they accept.
     */
    public static boolean isDefaultTrash(long folderId) {
        return folderId == MailBoxFolder.trashFolderId();
    }

    public static boolean isTrash(long folderId) {
        return folderId == MailBoxFolder.trashFolderId();
    }

    public static boolean isAllMail(long folderId) {
        return folderId == 500009L;
    }

    public static boolean isAllMail(MailBoxFolderEntry mailBoxFolderEntry) {
        return isAllMail(mailBoxFolderEntry.getId());
    }

    public static boolean isArchive(long folderId) {
        return folderId == 500010L;
    }

    /**
     * Asks the entry itself rather than comparing its id, as isArchive(long) does.
     */
    public static boolean isArchiveFolder(MailBoxFolderEntry mailBoxFolderEntry) {
        return mailBoxFolderEntry.isArchive();
    }

    public static boolean isDiscounts(long folderId) {
        return folderId == 500012L;
    }

    public static boolean isDiscounts(MailBoxFolderEntry mailBoxFolderEntry) {
        return isDiscounts(mailBoxFolderEntry.getId());
    }

    public static boolean isDraft(long folderId) {
        return folderId == 500001L;
    }

    /**
     * isDraft, isIncoming, isSent, isSpam and isToMyself accept the matching FolderType in their
     * entry forms; the remaining entry overloads check the id only.
     */
    public static boolean isDraft(MailBoxFolderEntry mailBoxFolderEntry) {
        return isDraft(mailBoxFolderEntry.getId()) || mailBoxFolderEntry.getFolderType() == FolderType.DRAFTS;
    }

    public static boolean isGames(long folderId) {
        return folderId == 500022L;
    }

    public static boolean isGames(MailBoxFolderEntry mailBoxFolderEntry) {
        return isGames(mailBoxFolderEntry.getId());
    }

    public static boolean isIncoming(long folderId) {
        return folderId == 0L;
    }

    public static boolean isIncoming(MailBoxFolderEntry mailBoxFolderEntry) {
        return isIncoming(mailBoxFolderEntry.getId()) || mailBoxFolderEntry.getFolderType() == FolderType.INBOX;
    }

    public static boolean isKidsTrash(long folderId) {
        return folderId == 500018L;
    }

    public static boolean isKidsTrash(MailBoxFolderEntry mailBoxFolderEntry) {
        return isKidsTrash(mailBoxFolderEntry.getId());
    }

    public static boolean isMailings(long folderId) {
        return folderId == 500013L;
    }

    public static boolean isMailings(MailBoxFolderEntry mailBoxFolderEntry) {
        return isMailings(mailBoxFolderEntry.getId());
    }

    public static boolean isNews(long folderId) {
        return folderId == 500016L;
    }

    public static boolean isNews(MailBoxFolderEntry mailBoxFolderEntry) {
        return isNews(mailBoxFolderEntry.getId());
    }

    public static boolean isOfficialNews(long folderId) {
        return folderId == 500019L;
    }

    public static boolean isOfficialNews(MailBoxFolderEntry mailBoxFolderEntry) {
        return isOfficialNews(mailBoxFolderEntry.getId());
    }

    public static boolean isOnCheck(long folderId) {
        return folderId == 500017L;
    }

    public static boolean isOnCheck(MailBoxFolderEntry mailBoxFolderEntry) {
        return isOnCheck(mailBoxFolderEntry.getId());
    }

    public static boolean isOutbox(long folderId) {
        return folderId == 500014L;
    }

    public static boolean isOutbox(MailBoxFolderEntry mailBoxFolderEntry) {
        return isOutbox(mailBoxFolderEntry.getId());
    }

    /**
     * Only an id form exists, as with isTemplate; neither has an entry overload.
     */
    public static boolean isPermanentTrash(long folderId) {
        return folderId == -1L;
    }

    public static boolean isReceipts(long folderId) {
        return folderId == 500020L;
    }

    public static boolean isReceipts(MailBoxFolderEntry mailBoxFolderEntry) {
        return isReceipts(mailBoxFolderEntry.getId());
    }

    public static boolean isSent(long folderId) {
        return folderId == 500000L;
    }

    public static boolean isSent(MailBoxFolderEntry mailBoxFolderEntry) {
        return isSent(mailBoxFolderEntry.getId()) || mailBoxFolderEntry.getFolderType() == FolderType.SENT;
    }

    public static boolean isSocials(long folderId) {
        return folderId == 500011L;
    }

    public static boolean isSocials(MailBoxFolderEntry mailBoxFolderEntry) {
        return isSocials(mailBoxFolderEntry.getId());
    }

    public static boolean isSpam(long folderId) {
        return folderId == 950L;
    }

    public static boolean isSpam(MailBoxFolderEntry mailBoxFolderEntry) {
        return isSpam(mailBoxFolderEntry.getId()) || mailBoxFolderEntry.getFolderType() == FolderType.SPAM;
    }

    public static boolean isStudy(long folderId) {
        return folderId == 500021L;
    }

    public static boolean isStudy(MailBoxFolderEntry mailBoxFolderEntry) {
        return isStudy(mailBoxFolderEntry.getId());
    }

    public static boolean isTemplate(long folderId) {
        return folderId == 500006L;
    }

    public static boolean isToMyself(long folderId) {
        return folderId == 500015L;
    }

    public static boolean isToMyself(MailBoxFolderEntry mailBoxFolderEntry) {
        return isToMyself(mailBoxFolderEntry.getId()) || (mailBoxFolderEntry.getFolderType() == FolderType.TO_MYSELF);
    }

    /**
     * Rejects virtual ids, and spam or trash by either id or type, CHILD_TRASH included. For
     * example, a folder of type SPAM with an ordinary id is excluded.
     */
    public static boolean supportFilter(MailBoxFolderEntry mailBoxFolder) {
        return !isVirtual(mailBoxFolder.getId()) && !isSpam(mailBoxFolder) && !isTrash(mailBoxFolder);
    }

    /**
     * The first matching check wins, so order matters: a folder with the trash id but the INBOX
     * type gets the inbox name. Outbox and archive are checked by id only. Anything unmatched,
     * such as folders isSocials accepts or CHILD_TRASH folders, falls back to getName().
     */
    @Override
    public String getName(Context context) {
        if (isIncoming(this)) {
            return context.getString(R.string.folder_name_inbox);
        } else if (isSpam(this)) {
            return context.getString(R.string.folder_name_spam);
        } else if (isSent(this)) {
            return context.getString(R.string.folder_name_sent);
        } else if (isDraft(this)) {
            return context.getString(R.string.folder_name_drafts);
        } else if (isDefaultTrash(this)) {
            return context.getString(R.string.folder_name_trash);
        } else if (isOnCheck(this)) {
            return context.getString(R.string.folder_name_on_check);
        } else if (isKidsTrash(this)) {
            return context.getString(R.string.folder_name_kids_trash);
        } else if (isAllMail(this)) {
            return context.getString(R.string.folder_name_all_mail);
        } else if (isVirtualUnread(this)) {
            return context.getString(R.string.folder_name_unread);
        } else if (isVirtualFlagged(this)) {
            return context.getString(R.string.folder_name_flagged);
        } else if (isVirtualWithAttachments(this)) {
            return context.getString(R.string.folder_name_with_attachments);
        } else if(isOutbox(getId())) {
            return context.getString(R.string.folder_name_outbox);
        } else if(isArchive(getId())) {
            return context.getString(R.string.folder_name_archive);
        }
        return getName();
    }
}

/*
 * Immutable snapshot of a mail folder built from constructor values. The Long id serves both as
 * entity id and holder id, and changing it is refused. Equality and hashing work on counts, flags,
 * names, type and share type, while archive and holder type take no part in either.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MailBoxFolderEntryImpl extends ContextualMailBoxFolder {

    private final Long id;
    private final FolderType folderType;
    private final int messagesCount;
    private final String name;
    private final int nestingLevel;
    private final int unreadMessagesCount;
    private final boolean hasParentFlag;
    private final boolean accessRestricted;
    private final boolean archive;
    private final EnumHolderType holderType;
    private final boolean synced;
    private final EnumShareType shareType;

    /**
     * Takes every field at once with no null checks. Equals later needs id, name, folder type and
     * share type to be non-null.
     */
    public MailBoxFolderEntryImpl(Long id, String name, boolean hasParentFlag, int messagesCount, boolean accessRestricted, int unreadMessagesCount, int nestingLevel, boolean archive, EnumHolderType holderType, boolean synced, FolderType folderType, EnumShareType shareType) {
        this.id = id;
        this.name = name;
        this.hasParentFlag = hasParentFlag;
        this.messagesCount = messagesCount;
        this.accessRestricted = accessRestricted;
        this.unreadMessagesCount = unreadMessagesCount;
        this.nestingLevel = nestingLevel;
        this.archive = archive;
        this.holderType = holderType;
        this.synced = synced;
        this.folderType = folderType;
        this.shareType = shareType;
    }

    /**
     * Requires exactly the same class and compares everything except archive and holder type.
     * Synced takes part here but not in hashCode, which still keeps equal objects with equal
     * hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MailBoxFolderEntryImpl that = (MailBoxFolderEntryImpl) o;

        return hasParentFlag == that.hasParentFlag
                && messagesCount == that.messagesCount
                && accessRestricted == that.accessRestricted
                && unreadMessagesCount == that.unreadMessagesCount
                && nestingLevel == that.nestingLevel
                && id.equals(that.id)
                && name.equals(that.name)
                && folderType.equals(that.folderType)
                && shareType.equals(that.shareType)
                && synced == that.synced;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Always throws, because the id is final and set only by the constructor.
     */
    @Override
    public void setId(Long id) {
        throw new UnsupportedOperationException("setId doesn't supported for this entry, clazz = " + MailBoxFolderEntryImpl.class + " id = " + id);
    }

    @Override
    public FolderType getFolderType() {
        return folderType;
    }

    /**
     * The folder's own id acts as the holder id.
     */
    @Override
    @Nullable
    public Long getHolderId() {
        return id;
    }

    @NonNull
    @NotNull
    @Override
    public EnumHolderType getHolderType() {
        return holderType;
    }

    @Override
    public int getMessagesCount() {
        return messagesCount;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getNestingLevel() {
        return nestingLevel;
    }

    @Override
    public int getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    @Override
    public boolean hasParent() {
        return hasParentFlag;
    }

    /**
     * Hashes a subset of the fields compared in equals, so equal folders always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, name, hasParentFlag, messagesCount, accessRestricted, unreadMessagesCount, nestingLevel, folderType, shareType);
    }

    @Override
    public boolean isAccessRestricted() {
        return accessRestricted;
    }

    @Override
    public boolean isArchive() {
        return archive;
    }

}

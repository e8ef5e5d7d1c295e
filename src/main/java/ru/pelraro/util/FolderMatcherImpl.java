/*
 * Accepts a folder when any one of several tests passes: it already exists, its title maps to a
 * standard folder type, its id is one of the ContextualMailBoxFolder system ids, or its id is in
 * the configured set. The Configuration is fetched once in the constructor and reused for every
 * later check.
 */
package ru.pelraro.util;

import android.content.Context;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.FolderType;

public class FolderMatcherImpl implements FolderMatcher {
    private Configuration configuration;

    public FolderMatcherImpl(Context context) {
        this.configuration = ConfigurationRepository.from(context).getConfiguration();
    }

    @Override
    public boolean matches(long folderId, String folderTitle, boolean isFolderExisting) {
        // Short-circuits left to right, so an existing folder is accepted without consulting its
        // title or id.
        return isFolderExisting
                || isStandardFolder(folderTitle)
                || ContextualMailBoxFolder.isIncoming(folderId)
                || ContextualMailBoxFolder.isSpam(folderId)
                || ContextualMailBoxFolder.isSent(folderId)
                || ContextualMailBoxFolder.isDraft(folderId)
                || ContextualMailBoxFolder.isTrash(folderId)
                || ContextualMailBoxFolder.isAllMail(folderId)
                || isConfiguredFolder(folderId);
    }

    private boolean isStandardFolder(String folderTitle) {
        // Every FolderType value outside the seven cases below returns false.
        switch (FolderType.getFolderEnum(folderTitle)) {
            case INBOX:
            case SPAM:
            case SENT:
            case DRAFTS:
            case TRASH:
            case ARCHIVE:
            case CHILD_TRASH:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isConfiguredFolder(long folderId) {
        // The long id is boxed to Long for the lookup.
        return configuration.getConfiguredFolderIds().contains(folderId);
    }
}

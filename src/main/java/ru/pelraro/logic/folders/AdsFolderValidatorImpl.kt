/*
 * Decides whether an ad type may be shown in one folder, based on configured folder filters. The
 * folder's type is derived once from its id through a chain of ContextualMailBoxFolder checks and
 * then lowercased. A filter matches on the id string, on that type name, or on the metathread
 * entry for meta folders. isAdsTypeAllowed tests the disabled filter first, then the
 * forbidden-folder filter combined with the forbidden ad types. The folder object itself is
 * fetched lazily, and only when no id check identifies the type.
 */
package ru.pelraro.logic.folders

import ru.pelraro.ads.model.source.FolderValidator
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.util.log.Log
import java.util.Locale

class AdsFolderValidatorImpl(
        private val folderId: Long,
        private val folderGetter: (folderId: Long) -> MailBoxFolder,
        private val logger: Log,
        config: Configuration.AdConfig.FolderFilterConfig
) : FolderValidator {

    private val folderFilterConfig: Configuration.AdConfig.FolderFilterConfig = config
    /**
     * Fetched at most once, and only if getFolderType falls through to the USER check.
     */
    private val lazyFolder = lazy {
        folderGetter(folderId)
    }
    private val lazyCurrentFolderType = lazy {
        getFolderType(folderId).name.lowercase(Locale.ROOT)
    }

    // Matches by folder id, by folder type name, or by the metathread entry for meta folders
    private fun matchesFolderFilter(names: Set<String>): Boolean {
        // Since && binds tighter than ||, the metathread entry counts only for meta folders. For
        // example, names {"spam"} matches a folder identified as spam, because its type name
        // becomes "spam". Matching is case-sensitive, so configured names must be lowercase.
        return names.contains(folderId.toString()) ||
                names.contains(currentFolderType) ||
                names.contains(FolderType.METATHREAD.name.lowercase(Locale.ROOT)) &&
                ContextualMailBoxFolder.isMetaFolder(folderId)
    }

    private val currentFolderType: String
        get() = lazyCurrentFolderType.value

    private fun getFolderType(folderId: Long): FolderType {
        // The first match wins, so the specific categories are tested before the generic ones.
        // Sent and outbox both map to OUTBOX, and a non-system folder that no check recognizes
        // becomes USER.
        return when {
            ContextualMailBoxFolder.isToMyself(folderId) -> FolderType.TO_MYSELF
            ContextualMailBoxFolder.isMailings(folderId) -> FolderType.MAILINGS
            ContextualMailBoxFolder.isSocials(folderId) -> FolderType.SOCIALS
            ContextualMailBoxFolder.isDiscounts(folderId) -> FolderType.DISCOUNTS
            ContextualMailBoxFolder.isNews(folderId) -> FolderType.NEWS
            ContextualMailBoxFolder.isOfficialNews(folderId) -> FolderType.OFFICIAL_NEWS
            ContextualMailBoxFolder.isStudy(folderId) -> FolderType.STUDY
            ContextualMailBoxFolder.isGames(folderId) -> FolderType.GAMES
            ContextualMailBoxFolder.isReceipts(folderId) -> FolderType.RECEIPTS
            ContextualMailBoxFolder.isIncoming(folderId) -> FolderType.INBOX
            ContextualMailBoxFolder.isSpam(folderId) -> FolderType.SPAM
            ContextualMailBoxFolder.isTrash(folderId) -> FolderType.TRASH
            ContextualMailBoxFolder.isArchive(folderId) -> FolderType.ARCHIVE
            ContextualMailBoxFolder.isSent(folderId) ||
                    ContextualMailBoxFolder.isOutbox(folderId) -> FolderType.OUTBOX
            ContextualMailBoxFolder.isDraft(folderId) -> FolderType.DRAFT
            ContextualMailBoxFolder.isVirtual(folderId) -> FolderType.VIRTUAL
            ContextualMailBoxFolder.isMetaFolder(folderId) -> FolderType.METATHREAD
            !folder.isSystem -> FolderType.USER
            else -> {
                logger.w("Unable to get folder type for $folderId")
                FolderType.UNKNOWN
            }
        }
    }

    override fun isAdsTypeAllowed(adsTypeName: String): Boolean {
        if (matchesFolderFilter(folderFilterConfig.disabledFolderFilter())) {
            logger.i("Ads are disabled for the current folder")
            return false
        }

        // Both the folder and the lowercased ad type must match. For example, "Banner" is looked
        // up as "banner".
        if (matchesFolderFilter(folderFilterConfig.forbiddenAdsFolderFilter()) &&
                folderFilterConfig.forbiddenAdTypes().contains(adsTypeName.lowercase(Locale.ROOT))) {
            logger.i("Ads of type $adsTypeName are forbidden for the current folder")
            return false
        }

        return true
    }

    private val folder: MailBoxFolder
        get() = lazyFolder.value

    enum class FolderType {
        INBOX,
        SPAM,
        TRASH,
        ARCHIVE,
        OUTBOX,
        DRAFT,
        VIRTUAL,
        USER,
        UNKNOWN,
        METATHREAD,
        TO_MYSELF,
        MAILINGS,
        SOCIALS,
        DISCOUNTS,
        NEWS,
        OFFICIAL_NEWS,
        STUDY,
        GAMES,
        RECEIPTS
    }

}

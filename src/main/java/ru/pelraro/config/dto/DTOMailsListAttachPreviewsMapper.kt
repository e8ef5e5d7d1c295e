/*
 * Builds the attach-preview config from the DTO's mailsListAttachesPreview section. The
 * folder-mode string becomes an enum, and the custom folder names become a set, which drops
 * duplicates.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration.MailsListAttachPreviewsConfig
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOMailsListAttachPreviewsMapper : DTOMapper<DTOConfiguration.Config, MailsListAttachPreviewsConfig> {

    override fun map(from: DTOConfiguration.Config) = from.mailsListAttachesPreview.let {
        val state = mapEnabledFoldersState(it.enabledInFolder)
        val customFolders = it.attachPreviewsCustomFolders.toSet()
        MailsListAttachPreviewsConfig(state, customFolders)
    }

    /**
     * Matching is exact and case-sensitive, so any other spelling, such as "All", maps to NONE.
     */
    private fun mapEnabledFoldersState(state: String): MailsListAttachPreviewsConfig.EnabledFoldersState {
        return when (state) {
            "custom_folders" -> MailsListAttachPreviewsConfig.EnabledFoldersState.CUSTOM_FOLDERS
            "all" -> MailsListAttachPreviewsConfig.EnabledFoldersState.ALL
            else -> MailsListAttachPreviewsConfig.EnabledFoldersState.NONE
        }
    }
}

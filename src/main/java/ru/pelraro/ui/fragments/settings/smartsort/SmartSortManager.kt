/*
 * Says whether a meta thread type is active or offered in settings for a mailbox, and whether a
 * folder is a smart-sort folder.
 */
package ru.pelraro.ui.fragments.settings.smartsort

import ru.pelraro.data.entities.MailboxProfile

interface SmartSortManager {
    fun isEnabled(type: MetaThreadType, profile: MailboxProfile): Boolean
    fun isAvailableInSettings(type: MetaThreadType, profile: MailboxProfile): Boolean
    fun isSmartSortFolder(folderId: Long): Boolean
}

package ru.pelraro.logic.content.sync

import ru.pelraro.data.entities.ChangeSnoozeSyncInfo
import ru.pelraro.data.entities.KarmaUnsubscribeInfo
import ru.pelraro.data.entities.sync.categories.ChangeMailCategorySyncInfo
import ru.pelraro.data.entities.sync.folders.ArchiveSyncInfo
import ru.pelraro.data.entities.sync.folders.ChangeFolderMarkSyncInfo
import ru.pelraro.data.entities.sync.folders.ChangeFolderMoveSyncInfo
import ru.pelraro.data.entities.sync.folders.ColoredTagsSyncInfo

/**
 * Kind of a queued offline action (stored by name in PendingSyncAction): how it is queued, how the
 * queue turns it into server commands, and which table holds its data.
 */
@Suppress("UNCHECKED_CAST")
enum class SyncActionType(
    addFactory: AddActionFactory<*>,
    val syncActionsFactory: SyncActionsFactory<*>,
    syncInfoClass: Class<*>,
) {
    CHANGE_MAIL_FOLDER_MARK(AddChangeFolderMarkFactory(), SyncChangeFolderMarkFactory(), ChangeFolderMarkSyncInfo::class.java),
    CHANGE_MAIL_FOLDER_MOVE(AddChangeFolderMoveFactory(), SyncChangeFolderMoveFactory(), ChangeFolderMoveSyncInfo::class.java),
    CHANGE_MAIL_FOLDER_ARCHIVE(AddChangeFolderArchiveFactory(), SyncChangeFolderArchiveFactory(), ChangeFolderMoveSyncInfo::class.java),
    ARCHIVE_MAIL(AddArchiveMailFactory(), SyncArchiveMailFactory(), ArchiveSyncInfo::class.java),
    CHANGE_MAIL_TRANSACTION_CATEGORY(AddChangeTransactionsCategoriesFactory(), SyncChangeMailCategoryFactory(), ChangeMailCategorySyncInfo::class.java),
    DROP_MAIL_CATEGORY(AddDropCategoriesFactory(), SyncChangeMailCategoryFactory(), ChangeMailCategorySyncInfo::class.java),
    CHANGE_MAIL_META_THREAD(AddChangeMetaThreadFactory(), SyncChangeMailCategoryFactory(), ChangeMailCategorySyncInfo::class.java),
    COLORED_TAG(AddChangeColoredTagsFactory(), SyncColoredTagsFactory(), ColoredTagsSyncInfo::class.java),
    KARMA_UNSUBSCRIBE(AddKarmaUnsubscribeFactory(), SyncKarmaUnsubscribeFactory(), KarmaUnsubscribeInfo::class.java),
    CHANGE_MAIL_SNOOZE(AddRemindLetterFactory(), SyncSnoozeFactory(), ChangeSnoozeSyncInfo::class.java);

    val addActionsFactory: AddActionFactory<Any?> = addFactory as AddActionFactory<Any?>

    val deleteActionsFactory = DeleteActionsFactory(syncInfoClass)
}

/*
 * Drives the folder settings screen. On creation it shows the configured folder nesting level and
 * asks the interactor to reload folders. Each list the interactor publishes on its folders channel
 * then goes to the view, through a subscription made once in init. Edit requests hand the view a
 * copy of the folder, delete requests pass the original folder to the view, and updates go
 * straight to the interactor. Finished add, delete and rename events are only reported to
 * analytics.
 */
package ru.pelraro.ui.folder.settings.presenter

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.ui.folder.settings.interactor.FoldersSettingsInteractor

class FoldersSettingsPresenterImpl(interactorFactory: InteractorFactory,
                                   private val view: FoldersSettingsPresenter.View,
                                   private val analytics: MailAppAnalytics,
                                   private val configRepository: ConfigurationRepository) : FoldersSettingsPresenter {

    private val interactor: FoldersSettingsInteractor = interactorFactory.foldersSettingsInteractor

    init {
        // Subscribing in the constructor means folders loaded by reloadFolders in onViewCreated
        // already have a listener.
        interactor.foldersChannel.observe { view.showFolders(it.folders) }
    }


    /**
     * Builds a new MailBoxFolder field by field, so the edit view works on a separate object from
     * the one the caller holds.
     */
    private fun copyFolder(folder: MailBoxFolder): MailBoxFolder {
        return MailBoxFolder().apply {
            accountName = folder.accountName
            name = folder.name
            index = folder.index
            id = folder.id
            accessType = folder.accessType
            collectorId = folder.collectorId
            generatedId = folder.generatedId
            messagesCount = folder.messagesCount
            parentId = folder.parentId
            isSubFolder = folder.isSubFolder
            nestingLevel = folder.nestingLevel
            setUnreadCount(folder.unreadMessagesCount)
            setIsSystem(folder.isSystem)
        }
    }

    override fun onViewCreated() {
        val level = configRepository.configuration.folderNestingLevel
        view.showNestingLevel(level)
        interactor.reloadFolders()
    }

    override fun onFolderEdit(folder: MailBoxFolder) {
        view.showEditFolder(copyFolder(folder))
    }

    override fun onFolderUpdate(folder: MailBoxFolder) {
        interactor.updateFolder(folder)
    }

    override fun onFolderDelete(folder: MailBoxFolder) {
        view.showDeleteFolder(folder)
    }

    override fun onFolderAdded() {
        analytics.onFolderAdded()
    }

    override fun onFolderDeleted() {
        analytics.onFolderDeleted()
    }

    override fun onFolderRenamed() {
        analytics.onFolderRenamed()
    }

}

package ru.pelraro.ui.quickactions.folders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.FoldersManager

class FoldersWatcherInteractorImpl(
    private val dataManager: DataManager,
    private val foldersManager: FoldersManager
) : FoldersWatcherInteractor {

    private val allArchiveSystem = MutableStateFlow(true)

    override fun getAllArchiveSystem(): Flow<Boolean> = allArchiveSystem

    override suspend fun refresh() {
        val folders = try {
            foldersManager.getFolders(null).filterNotNull()
        } catch (e: Exception) {
            return
        }
        allArchiveSystem.value = folders.filter { it.isArchive }.all { foldersManager.isSystemFolder(it.id) }
    }
}

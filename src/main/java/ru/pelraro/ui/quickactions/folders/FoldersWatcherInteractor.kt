package ru.pelraro.ui.quickactions.folders

import kotlinx.coroutines.flow.Flow

/** Tells whether all archive folders of the current account are system folders. */
interface FoldersWatcherInteractor {
    fun getAllArchiveSystem(): Flow<Boolean>
    suspend fun refresh()
}

/*
 * Wraps one ad-choices stat URL as a suspend block that, when run, sends it as a one-item list to
 * the controller's ad tracking repository.
 */
package ru.pelraro.logic.folders

import kotlinx.coroutines.CoroutineScope

internal class FolderMessagesControllerGetStatTrackerOnAdChoicesClickClosure1x1(
    private val controller: FolderMessagesController,
    private val actionStat: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.adTrackingRepository.trackStatUrls(listOf(actionStat))
    }
}

/*
 * Holds a list of ad statistics and, when run as a coroutine block, submits the whole list through
 * the controller's ad tracking repository, ignoring the scope.
 */
package ru.pelraro.logic.folders

import kotlinx.coroutines.CoroutineScope
import ru.pelraro.ads.model.entity.AdStatisticEntity

internal class FolderMessagesControllerGetStatTrackerSendStatsClosure1x1(
    private val controller: FolderMessagesController,
    private val statistics: List<AdStatisticEntity>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.adTrackingRepository.submitStatistics(statistics)
    }
}

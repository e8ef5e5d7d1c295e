/*
 * Collects banner lists from a flow and passes each one to the list view, but only while the
 * controller reports ads as enabled.
 */
package ru.pelraro.logic.folders

import kotlinx.coroutines.flow.FlowCollector
import ru.pelraro.ads.model.data.FolderBanner

internal class FolderMessagesControllerOnStartClosure1x1(
    private val controller: FolderMessagesController,
) : FlowCollector<List<FolderBanner>> {
    override suspend fun emit(value: List<FolderBanner>) {
        handleBanners(value)
    }

    suspend fun handleBanners(banners: List<FolderBanner>) {
        // Checked on every emission, so banners that arrive after ads are switched off are
        // dropped.
        if (controller.isAdsEnabled) {
            controller.listView.showBanners(banners)
        }
    }
}

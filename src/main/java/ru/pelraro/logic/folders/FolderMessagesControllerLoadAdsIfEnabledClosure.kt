/*
 * Coroutine block that asks the ad repository to load its config, with settings built from the
 * preserveType flag and a folder validator made from the controller's current folder state.
 */
package ru.pelraro.logic.folders

import kotlinx.coroutines.CoroutineScope
import ru.pelraro.ads.model.source.AdsLoadSettings

internal class FolderMessagesControllerLoadAdsIfEnabledClosure(
    private val preserveType: Boolean,
    private val controller: FolderMessagesController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val folderId = controller.mailboxContextInfo.folderId
        val folderFilterConfig = controller.folderFilterConfig

        // The validator is given the current folder id and filter config, plus a lambda that hands
        // any folder lookup back to controller.findFolder.
        val validator = AdsFolderValidatorImpl(folderId, { controller.findFolder(it) }, FolderMessagesController.log, folderFilterConfig)
        controller.adRepository.loadConfig(AdsLoadSettings(preserveType = preserveType, folderValidator = validator))
    }
}

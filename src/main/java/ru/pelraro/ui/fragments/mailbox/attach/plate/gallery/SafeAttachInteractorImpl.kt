/*
 * Computes the plate status from the configured style, the excluded-folder list and the delegate's
 * all-safe check, publishes it through statusFlow, and reports shown and clicked events to
 * analytics with fixed labels. The shown event is logged only once updateAttachStatus has set a
 * non-None status. Every click logs and emits a popup event regardless of status.
 */
package ru.pelraro.ui.fragments.mailbox.attach.plate.gallery

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.logic.kaspersky.SafeAttachmentsDelegate
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.ui.fragments.adapter.AttachableEntity
import ru.pelraro.ui.fragments.mailbox.attach.plate.gallery.SafeAttachInteractor.AttachStatus

class SafeAttachInteractorImpl(
    private val plateConfig: Configuration.AttachSafetyPlate,
    private val plateExcludeFolders: List<Long>,
    private val safeAttachmentsDelegate: SafeAttachmentsDelegate,
    private val analytics: MailAppAnalytics
) : SafeAttachInteractor {

    /**
     * Starts as None, so no plate shows until updateAttachStatus decides otherwise.
     */
    override val statusFlow: MutableStateFlow<AttachStatus> = MutableStateFlow(AttachStatus.None)

    override val popupEvents: MutableEventFlow<SafeAttachInteractor.ShowPopupEvent> = MutableEventFlow()

    override fun onPlateShown() {
        if (statusFlow.value != AttachStatus.None) {
            analytics.attachStatusPlateShowed(
                "read_letter_screen",
                "healthy",
            )
        }
    }

    override fun onPlateClicked() {
        analytics.attachStatusPlateClicked(
            "read_letter_screen",
            "healthy",
        )
        // A new instance per click; with no equals override, each event is unequal to the previous
        // one.
        popupEvents.value = SafeAttachInteractor.ShowPopupEvent()
    }

    override fun updateAttachStatus(folderId: Long, attachableEntities: List<AttachableEntity>) {
        // If any gate fails (config NONE, folder excluded or no attachments), the status resets to
        // None; e.g. folderId 5 with plateExcludeFolders [5] gives None whatever the attachments
        // are.
        if (plateConfig != Configuration.AttachSafetyPlate.NONE
            && !plateExcludeFolders.contains(folderId)
            && attachableEntities.isNotEmpty()
        ) {
            let {
                if (safeAttachmentsDelegate.allAttachesSafe(attachableEntities).not()) {
                    statusFlow.value = AttachStatus.None
                    return
                }
                // Only NORMAL maps to the Normal style; any other non-NONE config value falls
                // through to Outline.
                statusFlow.value = if (plateConfig == Configuration.AttachSafetyPlate.NORMAL) {
                    AttachStatus.Safe.Normal
                } else {
                    AttachStatus.Safe.Outline
                }
            }
        } else {
            statusFlow.value = AttachStatus.None
        }
    }

    companion object
}

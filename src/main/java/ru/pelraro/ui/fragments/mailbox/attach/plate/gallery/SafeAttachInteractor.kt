/*
 * Declares the contract for deciding whether the safe-attachments plate appears and in which
 * style. The current status is exposed as a state flow, and requests to open the description popup
 * as an event flow.
 */
package ru.pelraro.ui.fragments.mailbox.attach.plate.gallery

import kotlinx.coroutines.flow.StateFlow
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.ui.fragments.adapter.AttachableEntity

interface SafeAttachInteractor {

    val statusFlow: StateFlow<AttachStatus>

    val popupEvents: MutableEventFlow<ShowPopupEvent>

    fun updateAttachStatus(folderId: Long, attachableEntities: List<AttachableEntity>)

    fun onPlateClicked()

    fun onPlateShown()

    /**
     * None hides the plate, and the two Safe variants pick between a normal and an outline plate
     * style.
     */
    sealed class AttachStatus {
        sealed class Safe : AttachStatus() {
            object Normal : Safe()
            object Outline : Safe()
        }
        object None : AttachStatus()
    }

    class ShowPopupEvent
}

/*
 * Connects the interactor to the view: each status emission hides or shows the plate, and each
 * popup event opens the description popup. Calls from the view are forwarded unchanged to the
 * interactor.
 */
package ru.pelraro.ui.fragments.mailbox.attach.plate.gallery

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.ui.fragments.adapter.AttachableEntity

@HiltViewModel
class SafeGalleryAttachViewModel @Inject constructor(
    private val interactor: SafeAttachInteractor
) : ViewModel<SafeGalleryAttachViewModel.View>() {

    override fun bind(consumer: FlowConsumer<View>) {
        // None is routed to hide here, so showStatus receives only Safe values from this
        // subscription.
        consumer.subscribe(interactor.statusFlow) { view, status ->
            when(status) {
                is SafeAttachInteractor.AttachStatus.None -> view.hide()
                else -> view.showStatus(status)
            }
        }
        consumer.subscribe(interactor.popupEvents) { view, _ ->
            view.showDescriptionPopup()
        }
    }

    /**
     * Reports the plate as shown; the interactor logs it only when the status is not None.
     */
    fun refreshStatus() {
        interactor.onPlateShown()
    }

    fun onPlateClicked() {
        interactor.onPlateClicked()
    }

    fun updateAttachStatus(folderId: Long, attachableEntities: List<AttachableEntity>) {
        interactor.updateAttachStatus(folderId, attachableEntities)
    }

    interface View {
        fun showStatus(type: SafeAttachInteractor.AttachStatus)
        fun showDescriptionPopup()
        fun hide()
    }
}

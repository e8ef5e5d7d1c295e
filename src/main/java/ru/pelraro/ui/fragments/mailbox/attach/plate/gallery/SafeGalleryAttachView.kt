/*
 * Android view side of the plate: it obtains SafeGalleryAttachViewModel bound to itself, inflates
 * the matching status layout into plateContainer, and anchors the description popup to that
 * container. Callers feed attachments through updateAttachments and report visibility through
 * refreshStatus, and both pass straight to the view model.
 */
package ru.pelraro.ui.fragments.mailbox.attach.plate.gallery

import android.view.View
import android.view.ViewGroup
import com.fly.app.mail.R
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.ui.attachmentsgallery.status.AttachStatusView
import ru.pelraro.ui.fragments.adapter.AttachableEntity
import ru.pelraro.ui.popup.MessageInfoPopup

class SafeGalleryAttachView constructor(
    val plateContainer: ViewGroup,
    private val messageInfoPopup: MessageInfoPopup,
    viewModelObtainer: ViewModelObtainer
) : SafeGalleryAttachViewModel.View {

    /**
     * Obtained with this as the view, so the view model's subscriptions call back into showStatus,
     * hide and showDescriptionPopup.
     */
    private var viewModel: SafeGalleryAttachViewModel = viewModelObtainer.obtainViewModel(SafeGalleryAttachViewModel::class.java, this)

    override fun showStatus(type: SafeAttachInteractor.AttachStatus) {
        when (type) {
            is SafeAttachInteractor.AttachStatus.None -> hide()
            is SafeAttachInteractor.AttachStatus.Safe.Normal -> AttachStatusView.SafeFiles.Normal.inflateInto(plateContainer)
            is SafeAttachInteractor.AttachStatus.Safe.Outline -> AttachStatusView.SafeFiles.Outline.inflateInto(plateContainer)
        }
        // This second pass runs after inflation to make the container visible and clickable; for
        // None the container is only hidden.
        when (type) {
            is SafeAttachInteractor.AttachStatus.None -> hide()
            else -> {
                plateContainer.visibility = View.VISIBLE
                plateContainer.setOnClickListener { handlePlateClick(it) }
            }
        }
    }

    override fun showDescriptionPopup() {
        val message = plateContainer.context.getString(R.string.attach_are_safe_description)
        messageInfoPopup.show(plateContainer, message, MessageInfoPopup.Align.AUTO_TOP)
    }

    private fun handlePlateClick(view: View) {
        viewModel.onPlateClicked()
    }

    override fun hide() {
        plateContainer.visibility = View.GONE
    }

    /**
     * Only leads to the interactor's shown-analytics call; the status is not recomputed here.
     */
    fun refreshStatus() {
        viewModel.refreshStatus()
    }

    fun updateAttachments(folderId: Long, attachableEntities: List<AttachableEntity>) {
        viewModel.updateAttachStatus(folderId, attachableEntities)
    }
}

/*
 * Builds the relevant-message plate and shows it inside a plate owner. shouldShowPlate decides
 * from configuration, message content and header whether the plate applies. bindPlateTitle fills
 * in the reason title and pushes visibility into the view model. The view model then calls render
 * with each new state, and render adds or removes the inflated view.
 */
package ru.pelraro.ui.fragments.mailbox.plates.relevant

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

class RelevantPlateView(
    private val activity: FragmentActivity,
    private val plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    private val contentOwner: RelevantPlateContentOwner,
    viewModelObtainer: ViewModelObtainer,
    configuration: Configuration,
) : RelevantPlateViewModel.View {

    private val isRelevantPlateEnabled = configuration.isRelevantIconEnabled
    /**
     * Inflated only on first access, so a plate that is never touched costs no inflation.
     */
    private val viewLazy = lazy { View.inflate(activity, R.layout.mail_view_relevant_plate, null) }
    private val view: View get() = viewLazy.value
    private var viewModel = viewModelObtainer.obtainViewModel(RelevantPlateViewModel::class.java, this)

    private fun getReasonText(reason: String): String? {
        // Maps each known reason code to a string resource; any other code returns null, which
        // bindPlateTitle treats as hiding the plate.
        val reasonResId = when (reason) {
            "redirect" -> R.string.reason_redirect
            "content_account" -> R.string.reason_content_account
            "content_order" -> R.string.reason_content_order
            "content_banking" -> R.string.reason_content_banking
            "content_shtraf" -> R.string.reason_content_shtraf
            "content_travel" -> R.string.reason_content_travel
            "content_important" -> R.string.reason_content_important
            else -> return null
        }
        return activity.resources.getString(reasonResId)
    }

    override fun render(viewState: RelevantPlateInteractor.RelevantPlateViewState) {
        // Only attaches or detaches the view; the title text must already have been set by
        // bindPlateTitle.
        if (viewState.isVisible) {
            plateViewOwner.addView(view)
        } else {
            plateViewOwner.removeView(view)
        }
    }


    fun shouldShowPlate(): Boolean {
        if (!isRelevantPlateEnabled) return false
        val content = contentOwner.mailMessageContent ?: return false
        val headerInfo = contentOwner.headerInfo ?: return false

        // Remember the message's unread state only the first time
        if (!viewModel.isInitialIsNewSet()) {
            viewModel.setNew(headerInfo.isNew)
        }

        // Newsletters never get the plate while the mailings meta-thread is off.
        if (!viewModel.isMailingsMetaThreadEnabled() && content.isNewsletter) {
            return false
        }
        // Uses the first recorded unread state, not the current header, so a message opened unread
        // and then marked read still shows the plate if it is unflagged, relevant and has a
        // reason.
        return viewModel.isNew() && !headerInfo.isFlagged && content.isRelevant && !content.actualReason.isNullOrEmpty()
    }

    fun bindPlateTitle() {
        val content = contentOwner.mailMessageContent ?: return
        when (val reasonText = getReasonText(content.actualReason)) {
            // An unknown or unmapped reason hides the plate even when shouldShowPlate returned
            // true.
            null -> viewModel.setVisible(false)
            else -> {
                view.findViewById<TextView>(R.id.plate_title).text = reasonText
                viewModel.setVisible(true)
            }
        }
    }

    fun hidePlate() {
        // Detaches the view without touching the state, so a later render with isVisible true adds
        // it back.
        plateViewOwner.removeView(view)
    }

    interface RelevantPlateContentOwner {
        val mailMessageContent: MailMessageContent?
        val headerInfo: HeaderInfo?
    }
}

package ru.pelraro.kaspersky.logo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import ru.pelraro.dependencies.AppModuleEntryPoint
import ru.pelraro.kaspersky.LogoState

/**
 * The Kaspersky logo block of a screen: the logo opens Kaspersky's page, the info button shows
 * the advertising notice in a popup. The block is shown while the logo is enabled; an inactive
 * logo is dimmed and not clickable. "from" names the screen in analytics.
 */
class KasperskyLogoView(
    private val container: LinearLayout,
    private val titleContainer: LinearLayout,
    private val logoView: ImageView,
    private val infoButton: TextView,
    private val from: String,
    private val infoPopupView: View,
    private val popupAboveButton: Boolean
) : KasperskyLogoViewModel.View {

    private var viewModel: KasperskyLogoViewModel? = null
    private var shownReported = false

    fun setViewModel(viewModel: KasperskyLogoViewModel) {
        this.viewModel = viewModel
        viewModel.attachInteractor(AppModuleEntryPoint.resolveKasperskyInteractor(container.context))
        logoView.setOnClickListener { viewModel.onLogoClicked(from) }
        infoButton.setOnClickListener { showInfoPopup() }
    }

    override fun showLogo(state: LogoState) {
        container.isVisible = state.enabled
        titleContainer.isVisible = state.enabled
        logoView.isEnabled = state.active
        logoView.alpha = if (state.active) 1f else 0.5f
        if (state.enabled && !shownReported) {
            shownReported = true
            viewModel?.onLogoShown(from)
        }
    }

    private fun showInfoPopup() {
        (infoPopupView.parent as? ViewGroup)?.removeView(infoPopupView)
        val popup = PopupWindow(infoPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val yOffset = if (popupAboveButton) -(infoButton.height + infoPopupView.measuredHeight) else 0
        popup.showAsDropDown(infoButton, 0, yOffset)
    }
}

/*
 * Shows a timed disclaimer inside the ad container when the law-info label is tapped. Showing it
 * hides the container's other children, shows the disclaimer text and the view with id b, and
 * hides the ad-choices view. A main-thread timer or a tap on the close icon restores them. Earlier
 * visibilities are kept in a map keyed by view id between showing and hiding, so the two calls are
 * meant to alternate. bind sets up the label for each model.
 */
package ru.pelraro.ads.ui.folder.holders

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.children
import androidx.core.view.isVisible
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.setSingleClickListener
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.DismissedBy

class DisclaimerDelegate(
    private val holder: BaseFolderBannerHolder,
    private val designConfig: AdConfiguration.DesignConfig,
    private val adContainer: Lazy<ViewGroup>,
    private val adChoicesViewProvider: () -> View? = { null },
    private val addDotAfterLabel: Boolean = true,
) {

    // Holds each hidden child's visibility from before showDisclaimer, keyed by view id; it is
    // emptied after hiding.
    private val savedVisibilities = mutableMapOf<Int, Int>()

    private val lawInfoLabel: TextView by lazy {
        holder.itemView.findViewById<TextView>(R.id.H)
    }

    private val lawInfo: TextView by lazy {
        // The disclaimer text is capped at the ad container's height as it is on first access.
        holder.itemView.findViewById<TextView>(R.id.G).apply {
            maxHeight = holder.adContainer.height
        }
    }

    // Restores the visibilities saved when the disclaimer was shown.
    private fun hideDisclaimer() {
        // Flow helpers are skipped both when showing and when hiding, so their visibility is never
        // changed.
        adContainer.value.children.forEach { view ->
            if (view is Flow) return@forEach
            // The disclaimer text is always hidden again, and the b view stays visible only when
            // the config shows a close control.
            if (view.id == R.id.G || (view.id == R.id.b && !designConfig.isShowClose)) {
                view.isVisible = false
            } else {
                // A view with no saved entry falls back to VISIBLE.
                view.visibility = savedVisibilities[view.id] ?: View.VISIBLE
            }
        }
        savedVisibilities.clear()
        adChoicesViewProvider()?.isVisible = true
        // This replaces the close-icon action set by showDisclaimer with the normal banner
        // dismissal.
        if (holder.closeIcon.isVisible) {
            holder.closeIcon.setSingleClickListener {
                holder.bannerActionListener.onBannerDismissed(holder.banner, DismissedBy.ICON_CLICK)
            }
        }
    }

    private fun showDisclaimer() {
        adContainer.value.children.forEach { view ->
            if (view is Flow) return@forEach
            if (view.id == R.id.b || view.id == R.id.G) {
                view.isVisible = true
            } else {
                savedVisibilities[view.id] = view.visibility
                view.visibility = View.INVISIBLE
            }
        }
        adChoicesViewProvider()?.visibility = View.INVISIBLE
        val handler = Handler(Looper.getMainLooper())
        val delayedMessage = Runnable { hideDisclaimer() }
        // The duration is in seconds: a value of 5 gives a 5 * 1000 = 5000 ms delay before
        // hideDisclaimer runs.
        handler.postDelayed(
            delayedMessage,
            designConfig.showDisclaimerDuration.toLong() * 1000
        )
        if (holder.closeIcon.isVisible) {
            // While the disclaimer is shown, the close icon cancels the pending timer and hides it
            // early instead of dismissing the banner.
            holder.closeIcon.setSingleClickListener {
                handler.removeCallbacks(delayedMessage)
                hideDisclaimer()
            }
        }
    }

    fun bind(model: BannersAdapter.FolderBannerModel) {
        if (model.domain.isNullOrEmpty()) {
            lawInfoLabel.isVisible = false
        } else {
            lawInfoLabel.setSingleClickListener {
                showDisclaimer()
            }
            lawInfo.text = model.domain
            val labelInfoText = holder.context.getString(R.string.f)
            // With the ad label visible and addDotAfterLabel true, a bullet separator is appended
            // to the text.
            lawInfoLabel.text = if (holder.label.isVisible && addDotAfterLabel) {
                "$labelInfoText • "
            } else {
                labelInfoText
            }
            lawInfoLabel.isVisible = true
        }
    }
}

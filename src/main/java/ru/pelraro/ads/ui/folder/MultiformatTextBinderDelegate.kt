/*
 * Fits a folder banner's title and description into a shared budget of text lines. In reduced mode
 * the title is capped first. A one-shot pre-draw listener then gives the description whatever
 * lines the laid-out title leaves, fades it in or removes it, and narrows the call-to-action
 * button to the lines view. Otherwise the title gets one line and the description gets the rest of
 * the budget.
 */
package ru.pelraro.ads.ui.folder

import android.content.Context
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import ru.pelraro.ads.utils.SystemUtils

object MultiformatTextBinderDelegate {

    fun adjustTextLines(holder: BaseFolderBannerHolder, designConfig: AdConfiguration.DesignConfig, disclaimer: String?) {
        // Without a title view nothing is changed.
        val title = holder.title ?: return

        val description = holder.description
        val maxTextLineCount = 3

        val isSmallReducedIcon = SystemUtils.isSmallIconWithReducedMode(holder.itemView.context)
        val shouldReduceText = SystemUtils.shouldReduceText(holder.itemView.context)
        val isMultiformatDesign = designConfig.isMultiformatAllowed(holder.itemView.context)

        if (shouldReduceText || isSmallReducedIcon) {
            val reservedCtaOffset = 1
            val multiformatOffset = if (isMultiformatDesign) 1 else 0

            // Example: with multiformat allowed the title may take 3 - 1 + 1 = 3 lines; without
            // it, 2.
            val titleMaxLines = maxTextLineCount - reservedCtaOffset + multiformatOffset
            if (title.maxLines != titleMaxLines) {
                title.maxLines = titleMaxLines
            }
            // INVISIBLE keeps the description's space but hides it until the pre-draw pass knows
            // its line count.
            description.visibility = View.INVISIBLE

            // The description gets the lines left after the title has been laid out
            OneShotPreDrawListener.add(title) {
                val linesView = (holder as? DynamicTextLinesHolder)?.linesView
                // A disclaimer takes a line only when its text is non-empty and the lines view is
                // measured taller than the call-to-action button.
                val hasDisclaimer = !disclaimer.isNullOrEmpty() && linesView != null &&
                        linesView.measuredHeight > holder.cta.measuredHeight

                val addHeight = if (isMultiformatDesign) 1 else 0
                val reducedOffset = if (hasDisclaimer) 1 else 0

                // Example: a 2-line title with multiformat and a disclaimer leaves 3 - 2 + 1 - 1 =
                // 1 line. A 3-line title without multiformat leaves 0, so the description is
                // removed.
                val maxDescriptionLines = maxTextLineCount - title.lineCount + addHeight - reducedOffset

                if (maxDescriptionLines < 1) {
                    description.visibility = View.GONE
                } else {
                    description.maxLines = maxDescriptionLines
                    description.alpha = 0f
                    description.visibility = View.VISIBLE
                    description.animate().alpha(1f).setDuration(150).setListener(null)
                }

                if (linesView != null && holder.cta.measuredWidth > linesView.measuredWidth) {
                    val layoutParams = holder.cta.layoutParams
                    holder.cta.width = linesView.measuredWidth
                    // Reassigning the same layout params requests a new layout pass, so the
                    // narrowed width takes effect.
                    holder.cta.layoutParams = layoutParams
                }
            }
        } else {
            // The budget is 4 lines with multiformat and 3 without, so the description gets 3 or 2
            // fixed lines under a one-line title.
            val maxMultiformatLines = maxTextLineCount + if (isMultiformatDesign) 1 else 0

            title.setLines(1)
            description.setLines(maxMultiformatLines - 1)
        }
    }

    /**
     * Needs a banner size of at least 124 and is never allowed when text is reduced. In the
     * reduced branch, multiformat can therefore apply only through the small-icon case.
     */
    private fun AdConfiguration.DesignConfig.isMultiformatAllowed(context: Context): Boolean = bannersSize >= 124 && !SystemUtils.shouldReduceText(context)
}

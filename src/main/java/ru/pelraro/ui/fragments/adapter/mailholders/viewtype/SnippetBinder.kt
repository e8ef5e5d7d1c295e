/*
 * Sets how many lines a mail snippet TextView may use, then sets its text. Colored tags or a small
 * size force a single line. An ordinary plate allows up to maxLines. Any other plate status takes
 * one line off for a short-snippet plate and one more for an order status, and always keeps at
 * least one line.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype

import android.widget.TextView

import kotlin.math.max

import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.MailViewType.ExtraContainerStatus

class SnippetBinder(private val maxLines: Int) {

    fun bind(
        textView: TextView,
        text: String?,
        extraPlateStatus: ExtraContainerStatus,
        hasOrderStatus: Boolean,
        isSmallSize: Boolean,
        isColoredTagsShown: Boolean
    ) {
        if (isColoredTagsShown || isSmallSize) {
            applyLines(textView, 1, true)
        } else when (extraPlateStatus) {
            ExtraContainerStatus.ORDINARY_PLATE -> applyMaxLines(textView)
            else -> {
                var linesForSnippet = maxLines
                if (extraPlateStatus == ExtraContainerStatus.PLATE_WITH_SHORT_SNIPPET) {
                    linesForSnippet -= 1
                }
                if (hasOrderStatus) {
                    linesForSnippet -= 1
                }
                // Example: maxLines 3 with a short-snippet plate and an order status leaves 1
                // line; maxLines 2 with both would give 0, which is raised to 1.
                applyLines(textView, max(linesForSnippet, 1), true)
            }
        }
        setTextIfChanged(textView, text.orEmpty())
    }

    private fun applyMaxLines(textView: TextView) =
        applyLines(textView, maxLines, false)


    private fun applyLines(textView: TextView, linesCount: Int, exactly: Boolean) {
        if (linesCount == 1) {
            textView.isSingleLine = true
        } else {
            textView.isSingleLine = false
            if (exactly) {
                textView.setLines(linesCount)
            } else {
                // minLines 0 lets the view shrink below maxLines, whereas setLines in the exact
                // branch fixes the height.
                textView.minLines = 0
                textView.maxLines = linesCount
            }
        }
    }

    private fun setTextIfChanged(textView: TextView, text: String) {
        if (textView.text != text) {
            textView.text = text
        }
    }
}

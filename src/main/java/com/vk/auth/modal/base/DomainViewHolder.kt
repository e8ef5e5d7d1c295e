/*
 * Shows domain cells: after the base bind, it writes the description, appending the domain when
 * the cell has one. Because it needs the view's laid-out width, it measures on pre-draw whether
 * "description · domain" fits on one line. If it fits, it uses one line with a dot separator;
 * otherwise it uses two lines split by a newline. In both cases the separator and the domain are
 * coloured with the subhead colour.
 */
package com.vk.auth.modal.base

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import com.vk.auth.common.R
import com.vk.auth.ui.TextLineCounterHelper
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.runOnPreDraw

class DomainViewHolder(
    parent: ViewGroup,
) : BaseViewHolder(parent) {

    override val parent = parent

    /**
     * Resolves to the TextLineCounterHelper object itself.
     */
    private val linesHelper: TextLineCounterHelper by lazy {
        TextLineCounterHelper
    }

    /**
     * Resolved from the theme attribute on first use.
     */
    private val subheadColor: Int by lazy {
        parent.context.resolveColor(R.attr.vk_text_subhead)
    }

    fun bind(scope: ModalAuthContract.InfoCell.InfoDomainCell, isUiLocked: Boolean) {
        super.bind(scope, isUiLocked)
        if (scope.domain == null) {
            description.text = scope.description
        } else {
            // Deferred until pre-draw because the description width is zero before layout.
            description.runOnPreDraw {
                val checkedText = "${scope.description} · ${scope.domain}"
                val fits = linesHelper.isTextFitsInLines(
                    checkedText,
                    minLinesToShow,
                    description.width.toFloat(),
                    description.paint
                )
                if (fits) {
                    description.text = createSpanText(scope.description, scope.domain, " · ")
                    description.setLines(minLinesToShow)
                    description.maxLines = minLinesToShow
                } else {
                    description.text = createSpanText(scope.description, scope.domain, "\n")
                    description.setLines(maxLinesToShow)
                    description.maxLines = maxLinesToShow
                }
            }
        }
    }

    /**
     * The span starts at description.length, so it covers the delimiter and the domain; for
     * example, "abc" plus " · " plus "de" gives a span from 3 to 8.
     */
    private fun createSpanText(description: String, domain: String, delimiter: String): CharSequence {
        return SpannableStringBuilder().apply {
            append(description)
            append(delimiter)
            append(domain)

            val spanStart = description.length
            val spanEnd = length
            setSpan(ForegroundColorSpan(subheadColor), spanStart, spanEnd, 0)
        }
    }

}

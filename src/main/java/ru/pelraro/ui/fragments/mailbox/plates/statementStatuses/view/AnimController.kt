/*
 * Drives the expand and collapse toggle of a status branch. At construction it picks the
 * small-round rows, except the "..." placeholder, sets their title and comment heights to zero,
 * and keeps those views in one flat list. Each onToggleClick swaps the toggle row's point shape
 * and label, reports the state to the callback, runs the animator over the kept views and flips
 * the flag.
 */
package ru.pelraro.ui.fragments.mailbox.plates.statementStatuses.view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.ui.view.statusesBranch.BranchPointType
import ru.pelraro.ui.view.statusesBranch.StatusBranchPointView
import ru.pelraro.ui.view.statusesBranch.StatusBranchRowViews
import ru.pelraro.uikit.animation.VerticalCollapsingAnimator

internal class AnimController(
    rowViewsList: List<StatusBranchRowViews>,
    onToggleChange: (isExpanded: Boolean) -> Unit,
    animator: VerticalCollapsingAnimator = VerticalCollapsingAnimator()
) {

    private val toggleListener = onToggleChange
    private val animator = animator
    /**
     * True means the next click expands the rows. It starts true because the constructor has
     * already set their heights to zero.
     */
    private var expanded = true

    /**
     * Holds the title and then the comment of each collapsible row, so its size is twice the row
     * count that the plural labels use.
     */
    private val collapsingViews = rowViewsList
        .collectSmallRows()
        .onEach { row ->
            row.title.height = 0
            row.comment.height = 0
        }
        .flatMap { row ->
            listOf(row.title, row.comment)
        }

    private fun List<StatusBranchRowViews>.collectSmallRows() =
        filter { row ->
            row.statusBranchPointView.pointType is BranchPointType.SmallRound
                    && row.title.text != "..."
        }

    private fun buildHideText(ctx: Context): String {
        val count = collapsingViews.size / 2

        val hideStatusOne =
            ctx.getString(R.string.plate_statement_status_hide_status_one)
        val hideStatusFew =
            ctx.getString(R.string.plate_statement_status_hide_status_few)
        val hideStatusOther =
            ctx.getString(R.string.plate_statement_status_hide_status_other)

        return BranchCreateHelper.formatPlural(
            count,
            hideStatusOne,
            hideStatusFew,
            hideStatusOther
        )
    }

    private fun buildMoreText(ctx: Context): String {
        val count = collapsingViews.size / 2

        val oneMoreStatuses =
            ctx.getString(R.string.plate_statement_status_more_statuses_one)
        val fewMoreStatuses =
            ctx.getString(R.string.plate_statement_status_more_statuses_few)
        val otherMoreStatuses =
            ctx.getString(R.string.plate_statement_status_more_statuses_other)

        return BranchCreateHelper.formatPlural(count, oneMoreStatuses, fewMoreStatuses, otherMoreStatuses)
    }

    private fun toggleAnimation(viewsHeight: Int) {
        if (expanded) {
            animator.expand(collapsingViews, viewsHeight)
        } else {
            animator.collapse(collapsingViews)
        }
        expanded = !expanded
    }

    fun onToggleClick(
        point: StatusBranchPointView?,
        title: TextView,
        img: ImageView?
    ) {
        // Without an arrow image or a point view the click is ignored and no state changes.
        img ?: return
        point ?: return
        // The current point colour is copied to all three parts of the new shape, so the toggle
        // row keeps its colour across clicks.
        val color = point.pointType.midElementColor
        if (expanded) {
            point.pointType = BranchPointType.BigRound().apply {
                topLineColor = color
                midElementColor = color
                bottomLineColor = color
            }
            title.text = buildHideText(ctx = title.context)
        } else {
            point.pointType = BranchPointType.DashLine().apply {
                topLineColor = color
                midElementColor = color
                bottomLineColor = color
            }
            title.text = buildMoreText(ctx = title.context)
        }
        // The callback gets the value from before the flip, so it receives true on a click that
        // expands.
        toggleListener(expanded)
        // The toggle title's own height is the target height for each view that expands.
        toggleAnimation(title.height)
        img.rotation += 180
    }
}

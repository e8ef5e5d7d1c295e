/*
 * Lays out a vertical stack of status rows inside a ConstraintLayout, with a branch-point column
 * on the left and text on the right. createRows adds one vertical guideline at branchWidth dp that
 * splits the two columns, then calls createRow once per entry, in list order. Each row adds a
 * title, a comment, an optional trailing icon, a bottom barrier over title and comment, and a
 * branch point. That barrier becomes the top anchor of the next row, so rows stack one under
 * another. All views go straight into root, so a second call appends another set rather than
 * replacing the first.
 */
package ru.pelraro.ui.view.statusesBranch

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import kotlin.math.roundToInt

/**
 * Holds only the target layout; every view it creates is added to root, which then owns it.
 */
class StatusBranchSectionCreator(private val root: ConstraintLayout) {

    /**
     * Builds one row under topView and returns its bottom barrier together with its views; the
     * caller passes the previous row's barrier as topView, or root for the first row.
     */
    private fun createRow(
        index: Int,
        guideline: Guideline,
        title: String,
        titleMaxLines: Int,
        topView: View,
        pointType: BranchPointType,
        titleTextSize: Int,
        commentTextSize: Int,
        titleTextColor: Int,
        commentTextColor: Int,
        typeFace: Typeface,
        statusMarginTop: Int,
        comment: String?,
        resImageAfterText: Int?,
        onClick: ((StatusBranchPointView?, TextView, TextView, ImageView?) -> Unit)?
    ): Pair<Barrier, StatusBranchRowViews> {
        // Title
        var point: StatusBranchPointView? = null
        val statusTitle = TextView(root.context).apply {
            id = View.generateViewId()
            root.addView(this)
            setTextColor(titleTextColor)
            typeface = typeFace
            // The title starts at the guideline and is bounded by the parent end minus 16.dp().
            // With an icon it wraps its text so the icon can follow it directly; otherwise it
            // fills that span. horizontalBias 0 keeps a wrapped title at the start.
            layoutParams = ConstraintLayout.LayoutParams(
                if (resImageAfterText != null) ConstraintLayout.LayoutParams.WRAP_CONTENT else ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                endToEnd = root.id
                startToStart = guideline.id
                // topToTop on a barrier puts this row's top on that barrier's line, which is the
                // bottom of the previous row, plus statusMarginTop.
                topToTop = topView.id
                topMargin = statusMarginTop
                horizontalBias = 0f
                marginEnd = 16.dp().roundToInt()
            }
            maxLines = titleMaxLines
            ellipsize = TextUtils.TruncateAt.END
            textSize = titleTextSize.toFloat()
            text = title
        }
        // Barrier
        val barrier = Barrier(root.context).apply {
            id = View.generateViewId()
            root.addView(this)
            // The bottom barrier follows whichever of title and comment reaches lower; its
            // referenced ids are filled in once the comment view exists.
            type = Barrier.BOTTOM
        }
        // Subtitle
        val statusSubtitle = TextView(root.context).apply {
            id = View.generateViewId()
            root.addView(this)
            textSize = commentTextSize.toFloat()
            text = comment
            typeface = typeFace
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                endToEnd = root.id
                horizontalBias = 0f
                startToStart = guideline.id
                topToBottom = statusTitle.id
                bottomToTop = barrier.id
                // There is no bottom gap when the comment is null or blank and a 16.dp() gap
                // otherwise, so a row without a comment ends right under its title.
                bottomMargin = if (comment.isNullOrBlank()) 0 else 16.dp().roundToInt()
            }
            setTextColor(commentTextColor)
            // Only a null comment hides the view; a blank comment stays visible but shows nothing.
            if (comment == null) {
                visibility = View.GONE
            }
        }.also {
            barrier.referencedIds = intArrayOf(statusTitle.id, it.id)
        }

        var imageAfterText: ImageView? = null
        if (resImageAfterText != null) {
            imageAfterText = ImageView(root.context).apply {
                id = View.generateViewId()
                setImageResource(resImageAfterText)
                // The icon is tinted with the title colour so that it matches the text.
                colorFilter = PorterDuffColorFilter(titleTextColor, PorterDuff.Mode.SRC_ATOP)
                root.addView(this)

                // Both sizes are MATCH_CONSTRAINT, the top and bottom are tied to the title, and
                // the ratio is W,1:1. The height therefore equals the title's height and the width
                // is set to the same value, which gives a square icon.
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                ).apply {
                    startToEnd = statusTitle.id
                    topToTop = statusTitle.id
                    bottomToBottom = statusTitle.id
                    dimensionRatio = "W,1:1"
                    marginStart = 2.dp().roundToInt()
                }
                // The listener reads point when the click happens. point is assigned only after
                // the listeners are attached, so clicks after createRow returns see the branch
                // point.
                onClick?.let {
                    setOnClickListener { _ ->
                        it.invoke(point, statusTitle, statusSubtitle, this)
                    }
                }
            }
        }
        onClick?.let {
            statusTitle.setOnClickListener { view ->
                val sp = point
                onClick.invoke(sp, view as TextView, statusSubtitle, imageAfterText)
            }
        }

        // Branch point
        point = createBranchPoint(statusTitle, topView, barrier, pointType, titleTextSize, statusMarginTop)

        return barrier to StatusBranchRowViews(index, point, statusTitle, statusSubtitle, imageAfterText)
    }

    /**
     * The branch point fills the row's left column, from the parent start to the title start and
     * from the row top down to the barrier, so it stretches with multi-line titles and comments.
     * statusMarginTop and the title text size are handed to the view as its topMargin and
     * pointSize.
     */
    private fun createBranchPoint(
        endView: View,
        topView: View,
        bottomViz: Barrier,
        type: BranchPointType,
        titlePointSize: Int,
        statusMarginTop: Int
    ) = StatusBranchPointView(root.context).apply {
        id = View.generateViewId()
        root.addView(this)
        pointType = type
        topMargin = statusMarginTop
        pointSize = titlePointSize
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            startToStart = root.id
            topToTop = topView.id
            bottomToTop = bottomViz.id
            endToStart = endView.id
        }
    }

    fun createRows(states: List<StatusBranchRow>, branchWidth: Int): List<StatusBranchRowViews> {

        // The guideline is created with plain params and only becomes vertical through the
        // ConstraintSet below. Its begin offset is branchWidth.dp() rounded, so the title and
        // comment of every row start there.
        val guideline = Guideline(root.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
            setGuidelineBegin(branchWidth.dp().roundToInt())
        }

        root.addView(guideline)

        val constraintSet = ConstraintSet()
        // clone reads the current constraints of every child, so applyTo keeps them while it
        // registers the guideline as vertical; this must run after addView(guideline).
        constraintSet.clone(root)
        constraintSet.create(guideline.id, ConstraintSet.VERTICAL_GUIDELINE)
        constraintSet.applyTo(root)

        // This is carried between iterations, and mapIndexed runs in list order, so row i anchors
        // to row i-1's barrier. For three states, row 0 hangs from root, row 1 from barrier 0 and
        // row 2 from barrier 1.
        var prevBarrier: Barrier? = null
        return states.mapIndexed { i, statusRow ->
            val currentBarrier = statusRow.run {
                createRow(
                    index = i,
                    guideline = guideline,
                    title = title,
                    titleMaxLines = titleMaxLines,
                    topView = prevBarrier ?: root,
                    pointType = branchPointType,
                    titleTextSize = titleTextSize,
                    titleTextColor = titleTextColor,
                    commentTextColor = commentTextColor,
                    commentTextSize = commentTextSize,
                    typeFace = font ?: Typeface.DEFAULT,
                    statusMarginTop = marginTop,
                    comment = comment,
                    resImageAfterText = resDrawAfterTitle,
                    // The row's listener needs the point and arrow views, which exist once laid out.
                    onClick = onRowClick?.let { click -> { p: StatusBranchPointView?, t: TextView, c: TextView, i: ImageView? -> if (p != null && i != null) click(p, t, c, i) } }
                )
            }
            // The barrier is kept for the next row and only the views are returned, so the result
            // keeps the input order and each entry's index equals its position.
            prevBarrier = currentBarrier.first
            currentBarrier.second
        }
    }
}

/*
 * Turns a StatementStatusesPlate into StatusBranchRow descriptions for a vertical status branch,
 * using theme colours and a font resolved from the section view. buildRows decides how many rows
 * there are, then maps each row index to a status row, a "more" row, a "..." placeholder or a
 * closing row. createPointType picks the point shape and line colours for each status. The shared
 * formatPlural chooses between the one, few and other string templates, and AnimController also
 * uses it for its toggle labels.
 */
package ru.pelraro.ui.fragments.mailbox.plates.statementStatuses.view

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.fly.app.mail.R
import com.google.android.material.color.MaterialColors
import ru.pelraro.logic.plates.StatementStatusesPlate
import ru.pelraro.ui.view.statusesBranch.BranchPointType
import ru.pelraro.ui.view.statusesBranch.StatusBranchPointView
import ru.pelraro.ui.view.statusesBranch.StatusBranchRow
import ru.pelraro.ui.view.statusesBranch.StatusBranchSection

internal class BranchCreateHelper(sectionView: StatusBranchSection) {

    private val section = sectionView

    /**
     * These colours are resolved once, at construction, from the section's theme attributes, and
     * every built row reuses them.
     */
    private val tertiaryIconColor =
        MaterialColors.getColor(sectionView, R.attr.vkuiColorIconTertiary)

    private val accentColor =
        MaterialColors.getColor(sectionView, R.attr.vkuiColorStrokePositive)

    private val secondaryTextColor =
        MaterialColors.getColor(sectionView, R.attr.vkuiColorTextSecondary)

    private val primaryTextColor =
        MaterialColors.getColor(sectionView, R.attr.vkuiColorTextPrimary)

    private val font: Typeface? = ResourcesCompat.getFont(sectionView.context, R.font.roboto_regular)

    private fun isIncomplete(
        plate: StatementStatusesPlate
    ) = !plate.isFinish

    /**
     * More than three names switches to the collapsible layout: an extra "more" row and
     * small-round middle points. The isSmallList check in createPointType is the complement of
     * this one.
     */
    private fun hasManyStatuses(plate: StatementStatusesPlate) =
        plate.statusNames.size > 3

    private fun createPointType(
        statuses: List<String>,
        index: Int,
        isCompleted: Boolean,
    ): BranchPointType {
        val isFirst = index == 0
        val isLast = index == statuses.lastIndex

        val isLastCompleted = isLast && isCompleted

        val isSmallList = statuses.size < 4

        // Order matters. isFirst is tested before isLast, so a single status gets the first-point
        // shape, and the last point is settled before the middle-point cases.
        return when {
            isFirst -> {
                val isSingle = statuses.size == 1
                BranchPointType.BigRound().apply {
                    topLineColor = null
                    midElementColor = accentColor
                    // The bottom line is absent for a single finished status. It is accent when
                    // the plate is finished or more statuses follow. Otherwise it is tertiary, as
                    // for a single unfinished status that leads into the grey placeholder rows.
                    bottomLineColor = when {
                        isSingle && isCompleted -> null
                        isCompleted || statuses.lastIndex >= 1 -> accentColor
                        else -> tertiaryIconColor
                    }
                }
            }

            isLastCompleted -> BranchPointType.BigRound().apply {
                topLineColor = accentColor
                midElementColor = accentColor
                bottomLineColor = null
            }

            // An unfinished last status keeps a tertiary bottom line into the "..." and closing
            // rows that buildRows appends.
            isLast -> BranchPointType.BigRound().apply {
                topLineColor = accentColor
                midElementColor = accentColor
                bottomLineColor = tertiaryIconColor
            }

            isSmallList -> BranchPointType.BigRound().apply {
                topLineColor = accentColor
                midElementColor = accentColor
                bottomLineColor = when {
                    index < statuses.lastIndex -> accentColor
                    else -> tertiaryIconColor
                }
            }

            else -> BranchPointType.SmallRound().apply {
                // Middle points of a list with four or more names are small rounds drawn fully in
                // accent. These are the rows AnimController collapses.
                topLineColor = accentColor
                midElementColor = accentColor
                bottomLineColor = accentColor
            }
        }
    }

    fun buildRows(
        plate: StatementStatusesPlate,
        textSize: Int,
        onRowClick: (view: StatusBranchPointView, info: TextView, note: TextView, arrow: ImageView) -> Unit
    ): List<StatusBranchRow> {
        // Example: five unfinished names give 5 + 1 "more" row + "..." + closing = 8 rows. Five
        // finished names give 6 rows, and three unfinished names give 5: three status rows, "..."
        // and closing.
        val rowsCount = when {
            isIncomplete(plate) && hasManyStatuses(plate) -> plate.statusNames.size + 3
            isIncomplete(plate) -> plate.statusNames.size + 2
            hasManyStatuses(plate) -> plate.statusNames.size + 1
            else -> plate.statusNames.size
        }

        // With the "more" row at index 1, every later status row sits one index after its status.
        val offset = if (hasManyStatuses(plate)) 1 else 0

        // For five finished names, row 0 shows status 0, row 1 is the "more" row, and rows 2 to 5
        // show statuses 1 to 4.
        return List(rowsCount) { rowIndex ->
            val ctx = section.context

            val isFirstRow = rowIndex == 0
            val statusRowIndex = rowIndex - offset
            val isStatusRow = statusRowIndex < plate.statusNames.size
            val isMoreRow = rowIndex == 1 && hasManyStatuses(plate)
            val isPreLastRow = rowIndex == rowsCount - 2
            val isLastRow = rowIndex == rowsCount - 1

            // isMoreRow is checked before the status branch because, with offset 1, row 1 would
            // otherwise repeat status 0.
            when {
                isMoreRow -> {
                    // Counts the statuses between the first and the last. For example, 5 names
                    // give 3, which matches the small-round points at indexes 1 to 3.
                    val moreCount = plate.statusNames.size - 2
                    val oneMoreStatuses =
                        ctx.getString(R.string.plate_statement_status_more_statuses_one)
                    val fewMoreStatuses =
                        ctx.getString(R.string.plate_statement_status_more_statuses_few)
                    val otherMoreStatuses =
                        ctx.getString(R.string.plate_statement_status_more_statuses_other)

                    val title = formatPlural(
                        quantity = moreCount,
                        forOne = oneMoreStatuses,
                        forFew = fewMoreStatuses,
                        forMore = otherMoreStatuses
                    )

                    StatusBranchRow(
                        branchPointType = BranchPointType.DashLine().apply {
                            topLineColor = accentColor
                            midElementColor = accentColor
                            bottomLineColor = accentColor
                        },
                        title = title,
                        comment = "",
                        titleTextSize = textSize,
                        commentTextSize = textSize,
                        titleTextColor = secondaryTextColor,
                        commentTextColor = secondaryTextColor,
                        font = font,
                        resDrawAfterTitle = R.drawable.ic_arrow_down_statement_plate,
                        onRowClick = onRowClick
                    )
                }

                isFirstRow || isStatusRow -> {
                    // Row 0 always reads statusNames[0]. An empty name list builds rows only for
                    // an unfinished plate, and then this read throws.
                    val statusIndex = if (isFirstRow) rowIndex else rowIndex - offset
                    val isLastStatus = statusIndex == plate.statusNames.lastIndex
                    val title = plate.statusNames[statusIndex]
                    // Only the last status carries the plate comment, gets up to two title lines
                    // and uses the primary text colour. Earlier statuses use the secondary colour.
                    val description = if (isLastStatus) plate.comment else ""
                    val descriptionColor = if (isLastStatus) primaryTextColor else secondaryTextColor

                    StatusBranchRow(
                        branchPointType = createPointType(
                            plate.statusNames,
                            statusIndex,
                            plate.isFinish
                        ),
                        title = title,
                        titleMaxLines = if (isLastStatus) 2 else 1,
                        comment = description,
                        titleTextSize = textSize,
                        commentTextSize = textSize,
                        titleTextColor = descriptionColor,
                        commentTextColor = secondaryTextColor,
                        font = font,
                        onRowClick = onRowClick
                    )
                }

                // Reached only for unfinished plates, after all status rows. AnimController skips
                // this small-round row by its "..." title.
                isPreLastRow -> {
                    StatusBranchRow(
                        branchPointType = BranchPointType.SmallRound().apply {
                            topLineColor = tertiaryIconColor
                            midElementColor = tertiaryIconColor
                            bottomLineColor = tertiaryIconColor
                        },
                        title = "...",
                        comment = "",
                        titleTextSize = textSize,
                        commentTextSize = textSize,
                        titleTextColor = secondaryTextColor,
                        commentTextColor = secondaryTextColor,
                        font = font,
                        onRowClick = onRowClick
                    )
                }

                // The closing row ends the branch, so it has no bottom line.
                isLastRow -> {
                    StatusBranchRow(
                        branchPointType = BranchPointType.BigRound().apply {
                            topLineColor = tertiaryIconColor
                            midElementColor = tertiaryIconColor
                            bottomLineColor = null
                        },
                        title = ctx.getString(R.string.plate_statement_status_close),
                        comment = "",
                        titleTextSize = textSize,
                        commentTextSize = textSize,
                        titleTextColor = secondaryTextColor,
                        commentTextColor = secondaryTextColor,
                        font = font,
                        onRowClick = onRowClick
                    )
                }

                else -> throw IndexOutOfBoundsException("Wrong index: $rowIndex")
            }
        }
    }

    /**
     * Removes all child views from the section view passed at construction.
     */
    fun clearSection() {
        section.removeAllViews()
    }

    companion object {

        fun formatPlural(
            quantity: Int,
            forOne: String,
            forFew: String,
            forMore: String
        ): String {
            // Examples: 3 gives 3 (few), 10 gives 10 (other), 12 gives 0 (other), 21 gives 1 (one)
            // and 25 gives 5 (other). The 10..19 branch sees only 11 to 19 because 10 is caught
            // first. A negative quantity gives a negative remainder and so the other form.
            val remain10 = when {
                quantity in 0..10 -> quantity
                quantity in 10..19 -> 0
                else -> quantity % 10
            }
            val template = when {
                remain10 == 1 -> forOne
                remain10 in 2..4 -> forFew
                else -> forMore
            }
            // The chosen template is used as a format string with the quantity as its only
            // argument.
            return String.format(template, quantity)
        }
    }
}

/*
 * Holds the views bound to one row: the point view, the title and comment text views, a private
 * index and an optional icon shown after the title.
 */
package ru.pelraro.ui.view.statusesBranch

import android.widget.ImageView
import android.widget.TextView

data class StatusBranchRowViews(private val index: Int,
                                val statusBranchPointView: StatusBranchPointView,
                                val title: TextView,
                                val comment: TextView,
                                private val iconAfterTitle: ImageView?)

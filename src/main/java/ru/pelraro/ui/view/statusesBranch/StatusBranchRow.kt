/*
 * Immutable description of one status branch row. It holds the point type, the title and comment
 * text with their sizes and colours, an optional font, an optional drawable after the title, and
 * an optional click callback.
 */
package ru.pelraro.ui.view.statusesBranch

import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * comment is nullable but defaults to an empty string, so null and empty are separate inputs for
 * whatever renders the row.
 */
data class StatusBranchRow(val branchPointType: BranchPointType,
                           val title: String,
                           val titleMaxLines: Int = 1,
                           val comment: String? = "",
                           val titleTextSize: Int = 15,
                           val commentTextSize: Int = 15,
                           val marginTop: Int = 0,
                           @ColorInt val titleTextColor: Int = Color.BLACK,
                           @ColorInt val commentTextColor: Int = Color.BLACK,
                           val font: Typeface? = null,
                           @DrawableRes val resDrawAfterTitle: Int? = null,
                           val onRowClick: ((StatusBranchPointView,TextView,TextView,ImageView) -> Unit)? = null)

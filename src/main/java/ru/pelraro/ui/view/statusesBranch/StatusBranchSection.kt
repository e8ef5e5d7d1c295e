/*
 * Builds status branch rows inside this ConstraintLayout by handing the list to a new
 * StatusBranchSectionCreator, and rejects an empty list with an error log.
 */
package ru.pelraro.ui.view.statusesBranch

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "StatusBranchSection", logLevel = Level.D)
class StatusBranchSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private val log = Log.getLog(StatusBranchSection::class.java)
    }

    fun buildRows(statues: List<StatusBranchRow>, branchWidthDp: Int): List<StatusBranchRowViews> {
        // An empty list creates no views at all, not even the guideline, and yields an empty
        // result; each non-empty call appends a fresh set of views to this layout.
        if (statues.isEmpty()) {
            log.e("Statues must not be empty")
            return emptyList()
        }
        return StatusBranchSectionCreator(this).createRows(statues, branchWidthDp)
    }
}

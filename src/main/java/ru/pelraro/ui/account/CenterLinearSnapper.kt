package ru.pelraro.ui.account

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the child nearest to the middle of the list; subclasses may choose another child through
 * the index and helper lookups here.
 */
open class CenterLinearSnapper : LinearSnapHelper() {

    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? = when {
        layoutManager.canScrollVertically() -> findCenterView(layoutManager, getVerticalHelper(layoutManager))
        layoutManager.canScrollHorizontally() -> findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        else -> null
    }

    protected fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val index = findCenterViewIndex(layoutManager, helper)
        return if (index >= 0) layoutManager.getChildAt(index) else null
    }

    /** Index among the laid-out children of the one closest to the middle, -1 with no children. */
    protected fun findCenterViewIndex(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): Int {
        val center = helper.startAfterPadding + helper.totalSpace / 2
        var closest = -1
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2
            val distance = Math.abs(childCenter - center)
            if (distance < closestDistance) {
                closestDistance = distance
                closest = i
            }
        }
        return closest
    }

    protected fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        verticalHelper?.takeIf { it.layoutManager === layoutManager }
            ?: OrientationHelper.createVerticalHelper(layoutManager).also { verticalHelper = it }

    protected fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        horizontalHelper?.takeIf { it.layoutManager === layoutManager }
            ?: OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }
}

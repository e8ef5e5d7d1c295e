/*
 * Runs once after the next layout pass, removing itself first, and then gives the behavior its
 * first peek height.
 */
package ru.pelraro.ui.backdrop

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class BackDropBehaviorOnLayoutChildInlinedDoOnNextLayoutClosure(private val layout: CoordinatorLayout,
                                    private val behavior: BackDropBehavior) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        // For example, a 2000 px coordinator, 300 px header and 80 px status bar give a peek
        // height of 1620 px.
        val firstOffset = layout.height - behavior.backLayoutHeader!!.height - behavior.frontLayout!!.getStatusBarHeight()
        behavior.setPeekHeight(firstOffset)
    }
}

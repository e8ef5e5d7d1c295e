/*
 * A one-shot layout-change listener: on the next layout of the promote view it stores that view's
 * window position, rebases the hole center onto it, requests a new layout and unregisters itself.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog

import android.view.View

class PromoteViewClosure(private val promoteView: PromoteView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        promoteView.getLocationInWindow(promoteView.viewCoordinates)
        // Shift the hole center into the coordinate space of the promote view
        promoteView.hole?.let { hole ->
            hole.centerX -= promoteView.viewCoordinates[0]
            hole.centerY -= promoteView.viewCoordinates[1]
        }
        promoteView.requestLayout()
        // Unregistering after the first call means the offset is subtracted only once; if the
        // listener stayed, each later layout would shift the hole again.
        promoteView.removeOnLayoutChangeListener(this)
    }
}

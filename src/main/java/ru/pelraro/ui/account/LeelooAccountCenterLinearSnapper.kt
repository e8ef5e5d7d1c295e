/*
 * Snaps the accounts carousel so the child nearest the centre comes to rest there, with flings
 * measured by a decelerating Scroller. When scrolling horizontally, if the centred child's adapter
 * position is a multiple of the account count, the next child is chosen instead. Vertical
 * scrolling uses the plain centre view.
 */
package ru.pelraro.ui.account

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ui.fragments.adapter.AdapterDataResolver

class LeelooAccountCenterLinearSnapper(
    private val dataResolver: AdapterDataResolver<*>
) : CenterLinearSnapper() {
    companion object {}
    private var scroller: Scroller? = null
    private val minFlingX = -2000
    private val maxFlingX = 2000
    private val minFlingY = -2000
    private val maxFlingY = 2000

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        scroller = Scroller(recyclerView?.context, DecelerateInterpolator())
        super.attachToRecyclerView(recyclerView)
    }

    /**
     * Simulates a fling from the origin and returns where it would stop; the bounds clamp each
     * axis to at most 2000 px either way, and before attachToRecyclerView the result is 0, 0.
     */
    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val outDist = IntArray(2)
        scroller?.fling(0, 0, velocityX, velocityY, minFlingX, maxFlingX, minFlingY, maxFlingY)
        outDist[0] = scroller?.finalX ?: 0
        outDist[1] = scroller?.finalY ?: 0
        return outDist
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return when {
            layoutManager.canScrollVertically() -> {
                super.findCenterView(layoutManager, getVerticalHelper(layoutManager))
            }

            layoutManager.canScrollHorizontally() -> {
                val centerPosition = findCenterViewIndex(layoutManager, getHorizontalHelper(layoutManager))
                when {
                    centerPosition >= 0 -> {
                        var view = layoutManager.getChildAt(centerPosition)
                        if (view != null) {
                            val position = layoutManager.getPosition(view)
                            val accountCount = dataResolver.getAccountCount()

                            // With 3 accounts, adapter positions 0, 3 and 6 are passed over in
                            // favour of the following child; a single account is never passed
                            // over, and a missing next child yields null.
                            if (accountCount > 1 && position % accountCount == 0) {
                                view = layoutManager.getChildAt(centerPosition + 1)
                            }
                        }
                        view
                    }
                    else -> null
                }
            }
            else -> null
        }
    }
}

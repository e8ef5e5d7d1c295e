/*
 * Registers three swipe handlers on the given callbacks. A plain swipe closes the drawer, a left
 * swipe moves to the next account and a right swipe moves to the previous one, and each also logs
 * analytics.
 */
package ru.pelraro.ui

import android.app.Activity
import ru.pelraro.ui.swipe.SwipeCallbacks

internal class RightSwipeCallbacks(
    private val activity: Activity,
    private val navDrawerResolver: NavDrawerResolver,
    private val bottomAppBarView: BottomAppBarView
) : (SwipeCallbacks) -> Unit {
    override fun invoke(swipeCallbacks: SwipeCallbacks) {
        swipeCallbacks.onSwipe(RightSwipeCloseDrawerAction(activity, navDrawerResolver))
        swipeCallbacks.onSwipeLeft(LeftSwipeAccountAction(activity, bottomAppBarView))
        swipeCallbacks.onSwipeRight(RightSwipeAccountAction(activity, bottomAppBarView))
    }
}

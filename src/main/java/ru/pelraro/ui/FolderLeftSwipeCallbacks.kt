/*
 * Given the swipe callbacks, it registers, for the plain swipe, a FolderLeftSwipeAction built from
 * the same id, host, activity and drawer resolver.
 */
package ru.pelraro.ui

import android.app.Activity
import ru.pelraro.portal.kit.apphost.InternalAppHost
import ru.pelraro.ui.swipe.SwipeCallbacks

internal class FolderLeftSwipeCallbacks(
    private val uniqId: String,
    private val host: InternalAppHost?,
    private val activity: Activity,
    private val navDrawerResolver: NavDrawerResolver
) : (SwipeCallbacks) -> Unit {
    override fun invoke(swipeCallbacks: SwipeCallbacks) {
        swipeCallbacks.onSwipe(FolderLeftSwipeAction(uniqId, host, activity, navDrawerResolver))
    }
}

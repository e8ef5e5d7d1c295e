/*
 * On a right swipe, logs the direction "right" and asks the bottom bar for the previous account.
 */
package ru.pelraro.ui

import android.app.Activity
import ru.pelraro.analytics.MailAppDependencies

internal class RightSwipeAccountAction(
    private val activity: Activity,
    private val bottomAppBarView: BottomAppBarView
) : () -> Unit {
    override fun invoke() {
        MailAppDependencies.analytics(activity).bottomAppBarSendSwipeAccountAnalytic("right")
        BottomAppBarView.onPreviousAccountRequested(bottomAppBarView)
    }
}

/*
 * On a left swipe, logs the direction "left" and asks the bottom bar for the next account.
 */
package ru.pelraro.ui

import android.app.Activity
import ru.pelraro.analytics.MailAppDependencies

internal class LeftSwipeAccountAction(
    private val activity: Activity,
    private val bottomAppBarView: BottomAppBarView
) : () -> Unit {
    override fun invoke() {
        MailAppDependencies.analytics(activity).bottomAppBarSendSwipeAccountAnalytic("left")
        BottomAppBarView.onNextAccountRequested(bottomAppBarView)
    }
}

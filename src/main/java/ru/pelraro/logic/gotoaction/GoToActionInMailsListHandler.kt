/*
 * Opens a URL for an activity on a scheduler (main thread by default) and reports whether it is
 * enabled.
 */
package ru.pelraro.logic.gotoaction

import android.app.Activity
import ru.pelraro.mailbox.cmd.Scheduler
import ru.pelraro.mailbox.cmd.Schedulers

interface GoToActionInMailsListHandler {
    fun openUrl(url: String, activity: Activity, scheduler: Scheduler = Schedulers.mainThread())
    fun isEnabled(): Boolean
}

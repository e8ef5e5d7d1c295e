/*
 * Runs the extras check on each activity it is told has been created, before that activity goes on
 * to read its intent.
 */
package ru.pelraro.ui

import android.app.Activity
import android.os.Bundle

class ExtrasSuidCheckerActivityCallback : DefaultActivityLifecycleCallback {
    private val checker = ExtrasSuidChecker()
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        checker.checkExtras(activity, activity.intent)
    }
}

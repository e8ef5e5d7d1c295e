/*
 * Lets a Serializable action travel in an activity's launch intent under EXTRA_CALLBACK and run
 * once, through register, against that activity.
 */
package ru.pelraro.ui

import androidx.fragment.app.FragmentActivity
import java.io.Serializable

interface ActivityCallback : Serializable {

    fun perform(activity: FragmentActivity)

    companion object {

        const val EXTRA_CALLBACK = "extra_callback"

        fun register(activity: FragmentActivity) {
            val intent = activity.intent ?: return
            val callback = intent.getSerializableExtra(EXTRA_CALLBACK) as? ActivityCallback ?: return
            // The extra is removed before perform runs, so a later register call on the same
            // intent finds nothing and does not run the callback a second time.
            intent.removeExtra(EXTRA_CALLBACK)
            callback.perform(activity)
        }
    }
}

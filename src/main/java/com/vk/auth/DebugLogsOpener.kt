/*
 * Opens debug logs after repeated clicks on a view.
 */
package com.vk.auth

import android.view.View

import com.vk.superapp.bridges.superappUiRouter

class DebugLogsOpener {

    fun openAfterFewClicks(view: View?, clickCountToReaction: Int = 5) {
        var count = 0
        view?.setOnClickListener {
            // count never resets, so each later click reopens the logs.
            if (++count >= clickCountToReaction) {
                superappUiRouter.openDebugLogs(it.context)
            }
        }
    }

}

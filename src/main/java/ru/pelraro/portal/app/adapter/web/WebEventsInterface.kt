/*
 * Lets callers register callbacks for named web events on the main thread.
 */
package ru.pelraro.portal.app.adapter.web

import androidx.annotation.MainThread

interface WebEventsInterface {
    @MainThread
    fun subscribe(event: String, callback: (data: String) -> Unit)

    companion object
}

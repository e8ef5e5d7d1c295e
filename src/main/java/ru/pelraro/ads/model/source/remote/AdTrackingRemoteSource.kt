/*
 * Contract for sending ad tracking URLs, with Success or Error delivered through a future, and for
 * recording installs.
 */
package ru.pelraro.ads.model.source.remote

import ru.pelraro.mailbox.cmd.ObservableFuture

interface AdTrackingRemoteSource {
    fun sendTrackingUrl(url: String): ObservableFuture<Result>
    fun trackInstall(trackingLink: String, packageName: String?)

    enum class Result {
        Success, Error
    }
}

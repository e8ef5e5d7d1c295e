package ru.pelraro.logic.cmd

import android.content.Context

import ru.pelraro.util.asserter.Asserter
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions

/**
 * Asserter for tracking cases when TrackAdvertisingUrlCommand returns NULL result
 */
class TrackAdvertisingUrlNullAsserter(private val context: Context) {

    /**
     * Report when result is null with optional IDs
     * @param params the tracking URL that was passed
     * @param caller the caller of the command
     * @param isCommandCancelled whether the command was cancelled
     * @param placementId optional placement ID, added when not blank
     * @param bannerId optional banner ID, added when not blank
     */
    @JvmOverloads
    fun <T> reportNullResultWithIds(
        params: String,
        caller: String,
        isCommandCancelled: Boolean,
        placementId: String? = null,
        bannerId: String? = null
    ) {
        // Every report goes under the same tag, so null results from all callers are grouped
        // together.
        val asserter = Assertions.forTag(context, "TrackAdvertisingUrlNullResult")
        val descriptions = mutableListOf<Asserter.Description>()

        // The tracking URL, caller and cancel flag are always recorded; the ID lines below are
        // optional.
        descriptions.add(Descriptions.constant("Tracking URL: $params"))
        descriptions.add(Descriptions.constant("Caller: $caller"))
        descriptions.add(Descriptions.constant("Is cancelled: $isCommandCancelled"))

        // Add IDs to description if available
        placementId?.takeIf { it.isNotBlank() }?.let {
            descriptions.add(Descriptions.constant("Placement ID: $it"))
        }
        bannerId?.takeIf { it.isNotBlank() }?.let {
            descriptions.add(Descriptions.constant("Banner ID: $it"))
        }

        // A fresh exception per call gives each report the stack trace of the place that reported
        // it.
        asserter.recordError(
            "TrackAdvertisingUrlCommand has returned NULL result",
            TrackAdvertisingUrlNullException(),
            Descriptions.composite(*descriptions.toTypedArray())
        )
    }

    /**
     * Reports a null result without IDs
     */
    fun <T> reportNullResult(
        params: String,
        caller: String,
        isCommandCancelled: Boolean
    ) {
        // Same as passing no IDs, so neither ID line is added.
        reportNullResultWithIds<T>(params, caller, isCommandCancelled, null, null)
    }

    /**
     * Custom exception for tracking null result cases
     */
    private class TrackAdvertisingUrlNullException : Exception()
}

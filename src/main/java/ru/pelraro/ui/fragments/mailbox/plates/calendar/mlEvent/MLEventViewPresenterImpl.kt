/*
 * Parses the plate owner's senderName string into an MLEvent and passes the plate view to the
 * owner's view container. Unlike the invite presenter, loadEvent keeps no cache: every call builds
 * a new MLPlateParser and parses the string again. canBeShown succeeds only when a parse succeeds
 * and the ML calendar config switch is on.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent

import android.content.Context
import android.view.View
import org.json.JSONArray
import org.json.JSONException
import ru.pelraro.calendar.data.MLEvent
import ru.pelraro.calendar.parser.MLPlateParser
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.isMetaNotEmpty
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions

internal class MLEventViewPresenterImpl(
    private val context: Context,
    private val plateOwner: AbstractPlateDelegate.PlateOwner,
    private val plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    private val configuration: Configuration,
    private val logger: Logger
) : MLEventViewPresenter {

    private var currentEvent: MLEvent? = null

    fun canBeShown(): Boolean {
        return loadEvent()?.let {
            currentEvent = it
            // The ML plate is shown only when enabled in the calendar config
            return configuration.calendarPlatesConfig.value1.value0.isEnabled()
        } ?: false
    }

    /**
     * Returns null in three cases: isMetaNotEmpty rejects the meta, the parser returns null, or
     * the string is not a valid JSON array. A parsed result is paired with the owner's
     * headerInfoState.
     */
    fun loadEvent(): MLEvent? {
        val plateMeta = plateOwner.senderName
        try {

            if (isMetaNotEmpty(plateMeta)) {
                MLPlateParser(logger).parse(JSONArray(plateMeta))?.let {
                    return MLEvent(it, plateOwner.headerInfoState)
                }
            }
        } catch (e: JSONException) {
            // The JSON failure is recorded with the raw meta text rather than rethrown, and the
            // method then returns null.
            Assertions.forTag(context, "MLPlateParseWithException").recordError(
                "On fail convert ML plate meta to JSONArray", e,
                Descriptions.composite(
                    Descriptions.constant("Plate meta info = $plateMeta"),
                    Descriptions.logDescription(context)
                )
            )
        }
        return null
    }

    fun attachToView(view: View) {
        plateViewOwner.addView(view)
    }

    fun detachFromView(view: View) {
        plateViewOwner.removeView(view)
    }
}

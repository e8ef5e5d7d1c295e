/*
 * Turns the plate owner's senderEmail string into an ICSPlate and hands the plate view to the
 * owner's view container. The string is parsed as a JSON array by ICSPlateParser. The result is
 * cached in currentPlate, which the plate getter returns before it tries to parse again.
 * canBeShown parses again on every call, so it refreshes the cache before a plate is shown.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar.invite

import android.content.Context
import android.view.View
import org.json.JSONArray
import org.json.JSONException
import ru.pelraro.calendar.data.ICSPlate
import ru.pelraro.calendar.parser.ICSPlateParser
import ru.pelraro.calendar.tools.StringResourceResolver
import ru.pelraro.config.Configuration
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions

internal class InviteViewPresenterImpl(
    private val context: Context,
    private val plateOwner: AbstractPlateDelegate.PlateOwner,
    private val plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    private val configuration: Configuration,
    private val logger: Logger
) : InviteViewPresenter {

    private val resourceResolver = StringResourceResolver(context.resources)

    /**
     * Holds the last parsed plate. A blank meta string or a JSON failure leaves it unchanged, so a
     * later load can still return an earlier result.
     */
    private var currentPlate: ICSPlate? = null

    val plate: ICSPlate?
        get() = currentPlate ?: loadPlate()

    private fun loadPlate(): ICSPlate? {
        val plateMeta = plateOwner.senderEmail
        try {
            if (!plateMeta.isNullOrBlank()) {
                currentPlate = ICSPlateParser(logger, resourceResolver).parse(JSONArray(plateMeta))
            }
        } catch (e: JSONException) {
            // A malformed string is recorded with the raw meta text and log details rather than
            // thrown. The method then falls through and returns whatever plate is cached.
            Assertions.forTag(context, "IcsPlateParseWithException").recordError(
                "On fail convert ICS plate meta to JSONArray", e,
                Descriptions.composite(
                    Descriptions.constant("Plate meta info = $plateMeta"),
                    Descriptions.logDescription(context)
                )
            )
        }
        return currentPlate
    }

    fun canBeShown(): Boolean {
        // The inner return exits canBeShown with the config flag. The elvis false is reached only
        // when no plate could be loaded.
        return loadPlate()?.let {
            currentPlate = it
            // The invite plate is shown only when enabled in the calendar config
            return configuration.calendarPlatesConfig.value0.value0.isEnabled()
        } ?: false
    }

    fun attachToView(view: View) {
        plateViewOwner.addView(view)
    }

    fun detachFromView(view: View) {
        plateViewOwner.removeView(view)
    }
}

/*
 * Implements PlateParser from a JSON array to an EventUri, with no base plate; parse returns null
 * whatever array it is given.
 */
package ru.pelraro.calendar.parser

import org.json.JSONArray
import ru.pelraro.calendar.api.data.EventUri
import ru.pelraro.portal.app.adapter.logger.EmptyLogger
import ru.pelraro.portal.app.adapter.logger.Logger

class MLPlateParser(
    logger: Logger = EmptyLogger()
): PlateParser<JSONArray, Nothing, EventUri?> {

    override fun parse(meta: JSONArray, basePlate: Nothing?): EventUri? {
        return null
    }
}

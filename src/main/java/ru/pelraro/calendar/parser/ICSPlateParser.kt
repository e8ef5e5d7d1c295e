/*
 * Implements PlateParser from a JSON array to an ICSPlate, with no base plate; parse returns null
 * for every array it receives, so callers always get no plate.
 */
package ru.pelraro.calendar.parser

import org.json.JSONArray
import ru.pelraro.calendar.data.ICSPlate
import ru.pelraro.calendar.tools.StringResolver
import ru.pelraro.portal.app.adapter.logger.Logger

class ICSPlateParser(
    private val logger: Logger,
    private val stringResolver: StringResolver
): PlateParser<JSONArray, Nothing, ICSPlate?> {

    override fun parse(meta: JSONArray, basePlate: Nothing?): ICSPlate? {
        return null
    }

}

/*
 * Declares a generic parser that turns JSON metadata, plus an optional base plate, into a result.
 */
package ru.pelraro.calendar.parser

interface PlateParser<JSONType, BasePlate, ResultPlate> {
    fun parse(meta: JSONType, basePlate: BasePlate? = null): ResultPlate?
}

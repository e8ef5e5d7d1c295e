/*
 * Serializable pairing of a date grouping type with an optional month representation, which
 * defaults to null.
 */
package ru.pelraro.logic.content

import java.io.Serializable

data class DateGroupingInfo(val dateGroupingType: DateGroupingType, val monthRepresentation: MonthRepresentation? = null) : Serializable

/*
 * A serializable pair of month and year values with value equality.
 */
package ru.pelraro.logic.content

import java.io.Serializable

data class MonthRepresentation(val month : Int, val year : Int) : Serializable {

}

/*
 * Lets an item carry a mutable, nullable date grouping label.
 */
package ru.pelraro.logic.content

interface GroupingInfoHolder {
    var groupingInfo: DateGroupingInfo?
}

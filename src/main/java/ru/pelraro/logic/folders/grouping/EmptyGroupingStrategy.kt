/*
 * Grouping that returns the list as given, with no headers.
 */
package ru.pelraro.logic.folders.grouping

import ru.pelraro.logic.content.MailListItem

internal class EmptyGroupingStrategy : GroupingStrategy {
    override fun group(items: List<MailListItem<*>>) = items
}

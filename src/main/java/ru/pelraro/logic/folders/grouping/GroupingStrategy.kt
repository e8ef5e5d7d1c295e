/*
 * Contract for strategies that take a mail list and return one.
 */
package ru.pelraro.logic.folders.grouping

import ru.pelraro.logic.content.MailListItem

interface GroupingStrategy {
    fun group(items: List<MailListItem<*>>): List<MailListItem<*>>
}

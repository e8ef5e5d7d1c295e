/*
 * Gives each list item kind a time in epoch milliseconds for grouping; MetaThread dates are scaled
 * by 1000, and other kinds or null MailItem dates give 0.
 */
@file:JvmName("DateGroupingStrategyKt")

package ru.pelraro.logic.folders.grouping

import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailListItem

internal fun MailListItem<*>.itemTimeMillis(): Long = when (this) {
    is MailItem<*> -> date?.time ?: 0L
    is MetaThread -> date * 1000
    is MailThread -> deliveryDate
    else -> 0L
}

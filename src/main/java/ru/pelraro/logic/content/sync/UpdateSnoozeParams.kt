/*
 * Snooze update values: a date, a mail id and a removal flag.
 */
package ru.pelraro.logic.content.sync

class UpdateSnoozeParams(
    val snoozeDate: Long,
    val mailId: String,
    val needRemove: Boolean
)

/*
 * Pairs an event's EventUri with its HeaderInfoState; equality compares both.
 */
package ru.pelraro.calendar.data

import ru.pelraro.calendar.api.data.EventUri
import ru.pelraro.portal.ui.HeaderInfoState

data class MLEvent(
    val eventUri: EventUri,
    val itemInfo: HeaderInfoState
)

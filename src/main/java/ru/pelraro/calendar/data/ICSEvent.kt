/*
 * Pairs an ICSPlate with its HeaderInfoState; equality compares both.
 */
package ru.pelraro.calendar.data

import ru.pelraro.portal.ui.HeaderInfoState

data class ICSEvent(
    val icsPlate: ICSPlate,
    val itemInfo: HeaderInfoState
)

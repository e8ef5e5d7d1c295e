/*
 * Contract that decides from a birthday whether the child-registration tooltip shows, and
 * publishes that decision as a show or hide state.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab

import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow

interface TabDefaultRegInteractor {

    fun shouldShowChildTooltip(now: Calendar, birthday: Calendar): Boolean

    val state: MutableStateFlow<State>

    sealed class State {
        object ShowChildRegTooltip : State()
        object HideChildRegTooltip : State()
    }
}

/*
 * Decides tooltip visibility with IsAgeBelow14UseCase and publishes the result in a state flow
 * that starts hidden.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab

import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.ui.fragments.regtabs.childtab.IsAgeBelow14UseCase

class TabDefaultRegInteractorImpl @Inject constructor(
    private val isAgeBelow14: IsAgeBelow14UseCase
) : TabDefaultRegInteractor {

    /**
     * Starts as HideChildRegTooltip, so collectors see a hidden tooltip before any birthday is
     * checked.
     */
    override val state: MutableStateFlow<TabDefaultRegInteractor.State> = MutableStateFlow(
        TabDefaultRegInteractor.State.HideChildRegTooltip
    )

    private fun updateChildTooltip(isChildMailTooltipVisible: Boolean) {
        // StateFlow drops a value equal to the current one, so two below-14 birthdays in a row
        // emit ShowChildRegTooltip only once.
        state.value = if (isChildMailTooltipVisible) {
            TabDefaultRegInteractor.State.ShowChildRegTooltip
        } else {
            TabDefaultRegInteractor.State.HideChildRegTooltip
        }
    }

    override fun shouldShowChildTooltip(now: Calendar, birthday: Calendar): Boolean {
        val isBelow14 = isAgeBelow14.isAgeBelow14(
            now,
            birthday
        )
        updateChildTooltip(isBelow14)
        return isBelow14
    }
}

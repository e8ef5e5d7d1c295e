/*
 * Keeps the whole plate state in one MutableStateFlow. Setters replace it with changed copies
 * through update, and readers take its current value, so a read sees every earlier setter's effect
 * at once.
 */
package ru.pelraro.ui.fragments.mailbox.plates.relevant

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.pelraro.logic.content.DataManager
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.fragments.settings.smartsort.MetaThreadType
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager

class RelevantPlateInteractorImpl(
    private val smartSortManager: SmartSortManager,
    private val dataManager: DataManager,
) : Interactor(), RelevantPlateInteractor {
    override val viewStateFlow = MutableStateFlow(RelevantPlateInteractor.RelevantPlateViewState())

    override fun isMailingsMetaThreadEnabled(): Boolean {
        // Checks the mailings meta-thread setting for the profile of the current mailbox context.
        return smartSortManager.isEnabled(MetaThreadType.MAILINGS, dataManager.mailboxContext.profile)
    }

    override fun setNew(isNew: Boolean) {
        // Records the value and marks it as set in one atomic update, so isInitialIsNewSet becomes
        // true once setNew has been called, even with false.
        viewStateFlow.update {
            it.copy(
                isInitialIsNewSet = true,
                isNew = isNew
            )
        }
    }

    override fun setVisible(visible: Boolean) {
        viewStateFlow.update { it.copy(isVisible = visible) }
    }

    override fun isInitialIsNewSet(): Boolean {
        return viewStateFlow.value.isInitialIsNewSet
    }

    override fun isNew(): Boolean {
        return viewStateFlow.value.isNew
    }
}

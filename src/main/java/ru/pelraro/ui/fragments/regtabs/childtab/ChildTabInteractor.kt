package ru.pelraro.ui.fragments.regtabs.childtab

import kotlinx.coroutines.flow.MutableStateFlow

interface ChildTabInteractor {
    /**
     * Starts as NoParentState(false) until checkCurrentState runs.
     */
    val state: MutableStateFlow<ChildRegState>
    suspend fun checkCurrentState()

    /**
     * ParentState is used only when there is an active login whose parental mode is OFF; otherwise
     * NoParentState.
     */
    sealed class ChildRegState {
        /**
         * @param parent Login of the active account, whose parental mode is off
         * @param hasMorePotentialParents Whether other accounts can be picked as parent
         * */
        data class ParentState(val parent: String, val hasMorePotentialParents: Boolean) : ChildRegState()
        /**
         * @param hasMorePotentialParents Whether other accounts can be picked as parent
         * */
        data class NoParentState(val hasMorePotentialParents: Boolean) : ChildRegState()
    }
}

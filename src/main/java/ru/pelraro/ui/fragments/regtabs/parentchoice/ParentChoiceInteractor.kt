package ru.pelraro.ui.fragments.regtabs.parentchoice

import kotlinx.coroutines.flow.MutableStateFlow

interface ParentChoiceInteractor {

    fun bindParent(email: String)

    suspend fun refreshAccounts()

    val state: MutableStateFlow<State>

    /**
     * ShowAccounts carries the emails to list; EmptyState means none.
     */
    sealed class State {

        class ShowAccounts(val emails: List<String>) : State()

        object EmptyState : State()
    }
}

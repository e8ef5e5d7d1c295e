/*
 * Contract for the parent choice screen: set the active account, check accounts while suspended,
 * and publish a list or empty state.
 */
package ru.pelraro.ui.fragments.regtabs.parentchoice

import kotlinx.coroutines.flow.MutableStateFlow

interface ParentChoiceInteractor {

    fun setActiveAccount(email: String)

    suspend fun checkAccounts()

    val state: MutableStateFlow<State>

    sealed class State {

        class ShowAccounts(val accounts: List<String>) : State()

        object EmptyState : State()
    }
}

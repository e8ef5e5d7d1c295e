/*
 * Connects the parent-choice screen to its interactor: onCreateView starts the account check, the
 * view renders whatever the interactor's state flow emits, and a chosen login goes back through
 * selectAccount.
 */
package ru.pelraro.ui.fragments.regtabs.parentchoice

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.pelraro.march.viewmodel.ViewModel

@HiltViewModel
class ParentChoiceViewModel @Inject constructor(
    private val interactor: ParentChoiceInteractor
): ViewModel<ParentChoiceViewModel.ParentChoiceView>() {

    override fun bind(consumer: FlowConsumer<ParentChoiceView>) {
        consumer.subscribe(interactor.state) { v, s ->
            when (s) {
                is ParentChoiceInteractor.State.ShowAccounts -> v.showAccounts(s.accounts)
                // The empty state renders nothing.
                ParentChoiceInteractor.State.EmptyState -> null
            }
        }
    }

    fun onCreateView() {
        // Runs in viewModelScope, so the check is cancelled with the ViewModel.
        viewModelScope.launch {
            interactor.checkAccounts()
        }
    }

    fun selectAccount(email: String) {
        interactor.setActiveAccount(email)
    }

    interface ParentChoiceView {
        fun showAccounts(accounts: List<String>)
    }
}

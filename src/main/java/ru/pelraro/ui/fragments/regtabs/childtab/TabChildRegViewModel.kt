/*
 * Backs the child registration tab. startObservingState asks the interactor to check the current
 * state, and bind forwards each state the interactor publishes to the View callbacks. It also
 * exposes a birthday validator built from the under-14 age use case.
 */
package ru.pelraro.ui.fragments.regtabs.childtab

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.registration.validator.UserDataValidator
import ru.pelraro.ui.fragments.mailbox.newmail.MinBirthdayValidator
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@HiltViewModel
@LogConfig(logTag = "TabChildRegViewModel", logLevel = Level.D)
class TabChildRegViewModel @Inject constructor(
    private val interactor: ChildTabInteractor,
    private val isAgeBelow14UseCase: IsAgeBelow14UseCase
) :
    ViewModel<TabChildRegViewModel.View>() {

    interface View {
        fun showRegState(parentEmail: String, hasMorePotentialParents: Boolean)

        fun showNoParentState(hasMoreParents: Boolean)
    }

    @Suppress("UNCHECKED_CAST")
    val birthdayValidatorFlow = MutableStateFlow<UserDataValidator<Long>>(MinBirthdayValidator(isAgeBelow14UseCase) as UserDataValidator<Long>)

    /**
     * Runs in viewModelScope, so the check is cancelled when the view model is cleared; its
     * outcome reaches the view through interactor.state, not through a return value.
     */
    fun startObservingState() {
        viewModelScope.launch {
            interactor.checkCurrentState()
        }
    }

    override fun bind(consumer: FlowConsumer<View>) {
        // NoParentState and ParentState map to their View calls; any other state is ignored and
        // leaves the screen as it is.
        consumer.subscribe(interactor.state) { view, state ->
            if(state is ChildTabInteractor.ChildRegState.NoParentState) {
                view.showNoParentState(state.hasMorePotentialParents)
            } else if(state is ChildTabInteractor.ChildRegState.ParentState) {
                view.showRegState(state.parent, state.hasMorePotentialParents)
            }
        }

    }
}

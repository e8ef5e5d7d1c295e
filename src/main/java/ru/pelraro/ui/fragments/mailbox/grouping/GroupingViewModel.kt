/*
 * Turns the interactor's needs-refresh flag into a call that carries the current grouping setting.
 */
package ru.pelraro.ui.fragments.mailbox.grouping

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.march.viewmodel.ViewModel

@HiltViewModel
class GroupingViewModel @Inject constructor(private val interactor: GroupingInteractor) :
    ViewModel<GroupingViewModel.View>() {

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        consumer.observe(interactor.groupingState) { needUpdate ->
            if (needUpdate) {
                // The flag is lowered before notifying because a StateFlow emits only on change,
                // so a flag left true could not signal the next change.
                interactor.clearPrefUpdate()
                onGroupingPrefChanged(interactor.isGroupingEnabled())
            }
        }
    }

    fun checkGroupingPref() {
        interactor.checkPrefUpdated()
    }

    interface View {
        fun onGroupingPrefChanged(isNeedGrouping: Boolean)
    }
}

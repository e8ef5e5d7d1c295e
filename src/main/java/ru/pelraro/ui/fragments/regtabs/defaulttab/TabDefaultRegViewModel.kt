/*
 * Links the fragment and the interactor: birthday changes go in, and each interactor state becomes
 * a setChildTooltipVisible call on the bound view.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab

import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import ru.pelraro.march.viewmodel.ViewModel

@HiltViewModel
class TabDefaultRegViewModel @Inject constructor(
    private val interactor: TabDefaultRegInteractor
) : ViewModel<TabDefaultRegViewModel.View>() {

    interface View {
        fun setChildTooltipVisible(isVisible: Boolean)
    }

    fun onBirthdayChanged(birthday: Calendar) {
        // The current time is taken on each change, so age is measured against the moment of
        // editing; the returned Boolean is ignored because the state flow carries the result.
        val calendar = Calendar.getInstance()
        interactor.shouldShowChildTooltip(
            now = calendar,
            birthday = birthday
        )
    }

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        consumer.observe(
            flow = interactor.state,
            callback = {
                when (it) {
                    TabDefaultRegInteractor.State.ShowChildRegTooltip -> {
                        setChildTooltipVisible(true)
                    }

                    TabDefaultRegInteractor.State.HideChildRegTooltip -> {
                        setChildTooltipVisible(false)
                    }
                }
            }
        )
    }
}

package ru.pelraro.ui.quickactions.folders

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.march.viewmodel.ViewModel

@HiltViewModel
class FoldersWatcherViewModel @Inject constructor(
    private val interactor: FoldersWatcherInteractor
) : ViewModel<FoldersWatcherViewModel.View>() {

    interface View {
        fun onArchiveFoldersChanged(isAllArchiveSystem: Boolean)
    }

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        consumer.subscribe(interactor.getAllArchiveSystem()) { view, allSystem -> view.onArchiveFoldersChanged(allSystem) }
    }

    fun refresh() = execute { interactor.refresh() }
}

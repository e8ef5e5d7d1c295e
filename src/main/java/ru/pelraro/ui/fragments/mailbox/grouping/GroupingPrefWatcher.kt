/*
 * Connects a screen to GroupingViewModel: refresh asks it to reread the setting, and each change
 * it reports goes to the listener. While the listener is null, those changes are dropped.
 */
package ru.pelraro.ui.fragments.mailbox.grouping

import ru.pelraro.march.viewmodel.ViewModelObtainer

class GroupingPrefWatcher(viewModelObtainer: ViewModelObtainer): GroupingViewModel.View {

    private var listener: OnGroupingPrefUpdatedListener? = null

    private val viewModel = viewModelObtainer.obtainViewModel(GroupingViewModel::class.java, this)

    override fun onGroupingPrefChanged(isNeedGrouping: Boolean) {
        listener?.notifyGroupingChanged(isNeedGrouping)
    }

    fun refresh() {
        viewModel.checkGroupingPref()
    }

    fun setListener(listener: OnGroupingPrefUpdatedListener?) {
        this.listener = listener
    }
}

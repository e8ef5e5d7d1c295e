package ru.pelraro.ui.quickactions.folders

import ru.pelraro.march.viewmodel.ViewModelObtainer

/**
 * Passes on to its listener whether every archive folder is a system one, so quick actions can
 * offer archiving. [config] and [scope] are the caller's settings and scope holder; the answer comes
 * from [FoldersWatcherViewModel].
 */
class FoldersWatcher(
    viewModelObtainer: ViewModelObtainer,
    @Suppress("unused") private val config: Any?,
    @Suppress("unused") private val scope: Any?
) : FoldersWatcherViewModel.View {

    private val viewModel = viewModelObtainer.obtainViewModel(FoldersWatcherViewModel::class.java, this)
    private var listener: OnArchiveFoldersListener? = null
    private var lastValue: Boolean? = null

    fun setListener(listener: OnArchiveFoldersListener?) {
        this.listener = listener
        lastValue?.let { listener?.onArchiveFoldersChanged(it) }
    }

    fun setController(controller: OnArchiveFoldersListener?) = setListener(controller)

    fun refresh() {
        viewModel.refresh()
    }

    override fun onArchiveFoldersChanged(isAllArchiveSystem: Boolean) {
        lastValue = isAllArchiveSystem
        listener?.onArchiveFoldersChanged(isAllArchiveSystem)
    }
}

package ru.pelraro.ui.quickactions.folders

/**
 * Learns whether every archive folder of the account is a system folder. Implementers override one
 * of the two methods; the watcher calls [onArchiveFoldersChanged].
 */
interface OnArchiveFoldersListener {
    fun onArchiveFoldersChanged(isAllArchiveSystem: Boolean) = onAllArchiveSystemChanged(isAllArchiveSystem)

    fun onAllArchiveSystemChanged(isAllArchiveSystem: Boolean) {}
}

/*
 * Holds the UI state of one meta-thread category as its type plus two mutable flags, with
 * value-based equality over all three. An extension property turns that state into the
 * MetaThreadEnableState form, using the folder id and a state built from both flags.
 */
package ru.pelraro.ui.fragments.settings.smartsort

import ru.pelraro.logic.content.MetaThreadEnableState

class MetaThreadViewModel(
    val type: MetaThreadType,
    var isEnabled: Boolean,
    var showInFoldersListOnly: Boolean
) {

    companion object {

        /**
         * Because it is declared inside the companion, callers need the companion in scope to use
         * toEnableState. MetaThreadEnableState.State.fromFlags folds the two flags into one state
         * value.
         */
        val MetaThreadViewModel.toEnableState: MetaThreadEnableState
            get() = MetaThreadEnableState(
                type.folderId,
                MetaThreadEnableState.State.fromFlags(isEnabled, showInFoldersListOnly)
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MetaThreadViewModel) return false

        if (type != other.type) return false
        if (isEnabled != other.isEnabled) return false
        if (showInFoldersListOnly != other.showInFoldersListOnly) return false

        return true
    }

    /**
     * isEnabled and showInFoldersListOnly are vars that feed the hash. Changing them on an
     * instance already stored in a hash-based collection changes its hash code.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (if (isEnabled) 1 else 0)
        result = 31 * result + (if (showInFoldersListOnly) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MetaThreadViewModel(type=$type, isEnabled=$isEnabled, showInFoldersListOnly=$showInFoldersListOnly)"
    }
}

/*
 * Contract for the relevant plate's state: a flow of view-state snapshots, setters that change it,
 * readers of its current value, and a mailings-setting query.
 */
package ru.pelraro.ui.fragments.mailbox.plates.relevant

import kotlinx.coroutines.flow.Flow

interface RelevantPlateInteractor {
    val viewStateFlow: Flow<RelevantPlateViewState>

    fun isMailingsMetaThreadEnabled(): Boolean
    fun setNew(isNew: Boolean)
    fun setVisible(visible: Boolean)

    fun isInitialIsNewSet(): Boolean
    fun isNew(): Boolean

    /**
     * All flags start false, so a fresh plate is hidden until something calls setVisible(true).
     */
    data class RelevantPlateViewState(
        val isVisible: Boolean = false,
        val isInitialIsNewSet: Boolean = false,
        val isNew: Boolean = false,
    )
}

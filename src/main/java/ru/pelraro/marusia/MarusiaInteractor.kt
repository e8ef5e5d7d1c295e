/*
 * Contract for the Marusia entry: one open action, plus channels that report progress, open
 * events, section visibility and errors to observers.
 */
package ru.pelraro.marusia

import ru.pelraro.march.channel.DataChannel

interface MarusiaInteractor {

    sealed class SectionState {
        object ShowSection: SectionState()
        object HideSection: SectionState()
    }

    fun openMarusia()

    val progressChannel: DataChannel<Boolean>

    val openChannel: DataChannel<Unit>

    val sectionStateChannel: DataChannel<SectionState>

    val errorChannel: DataChannel<Unit>
}

/*
 * Interactor for a thread's items list; it adds a thread update call and a channel carrying the
 * thread state.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.logic.usecase.ThreadState
import ru.pelraro.march.channel.DataChannel

interface ThreadItemsInteractor : ItemsListInteractor {

    fun updateThread()

    fun getThreadState(): DataChannel<ThreadState>
}

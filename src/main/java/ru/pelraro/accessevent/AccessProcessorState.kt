/*
 * Declares the observer callbacks for visitor passes, clearing, and accessor replacement in the
 * access state.
 */
package ru.pelraro.accessevent

import ru.pelraro.logic.content.AccessStateVisitorAcceptor
import ru.pelraro.logic.content.SimpleAccessor

interface AccessProcessorState {
    interface Observer {
        fun onVisited(visitor: AccessStateVisitorAcceptor.Visitor)

        fun onCleared()

        fun onAccessorChanged(accessor: SimpleAccessor)
    }
}

/*
 * Remembers the latest accessor and forwards each access-state event to every observer in its set.
 */
package ru.pelraro.accessevent

import ru.pelraro.logic.content.AccessStateVisitorAcceptor
import ru.pelraro.logic.content.SimpleAccessor

class AccessProcessorStateImpl : AccessProcessorState, AccessProcessorState.Observer {

    private var accessor: SimpleAccessor? = null
    private val observers = HashSet<AccessProcessorState.Observer>()


    override fun onVisited(visitor: AccessStateVisitorAcceptor.Visitor) {
        observers.forEach { it.onVisited(visitor) }
    }

    /**
     * The stored accessor is dropped before the observers are told.
     */
    override fun onCleared() {
        accessor = null
        observers.forEach { it.onCleared() }
    }

    override fun onAccessorChanged(accessor: SimpleAccessor) {
        this.accessor = accessor
        observers.forEach { it.onAccessorChanged(accessor) }
    }
}

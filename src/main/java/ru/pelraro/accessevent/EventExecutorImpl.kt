/*
 * Maps lifecycle and access-state callbacks onto accessorComponent: it accepts visitors, attaches
 * and detaches accessors, binds the owner on create, clears detachables on destroy, and saves
 * state. Both lateinit fields must be assigned before any callback, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package ru.pelraro.accessevent

import android.os.Bundle
import ru.pelraro.logic.content.AccessStateVisitorAcceptor
import ru.pelraro.logic.content.SimpleAccessor

class EventExecutorImpl<T> : EventExecutor<T>, Lifecycle.Observer, AccessProcessorState.Observer {
    private lateinit var accessorComponent: ExtendedAccessorComponentImpl
    private lateinit var owner: EventOwnerImpl<T>

    override fun onVisited(visitor: AccessStateVisitorAcceptor.Visitor) {
        accessorComponent.acceptVisitor(visitor)
    }

    override fun onCleared() {
        accessorComponent.detachAccessor()
    }

    override fun onAccessorChanged(accessor: SimpleAccessor) {
        accessorComponent.attachAccessor(accessor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        accessorComponent.bindOwner(owner, savedInstanceState)
    }

    override fun onDestroy() {
        accessorComponent.clearDetachables()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // A null outState is skipped, so nothing is saved.
        outState?.let { accessorComponent.saveState(it) }
    }
}

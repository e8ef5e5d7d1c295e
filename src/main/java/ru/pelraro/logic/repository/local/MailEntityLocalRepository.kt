/*
 * Declares how mail entities of a container, identified by an ID, are loaded: results go to the
 * listener, and AccessibilityException may be thrown.
 */
package ru.pelraro.logic.repository.local

import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.repository.LoadEntitiesListener

interface MailEntityLocalRepository<ID : Any, R: Any> {

    @Throws(AccessibilityException::class)
    fun loadEntities(accessHolder: AccessCallBackHolder, containerId: ID, isMetaThreadAllowed: Boolean, itemCount: Int, listener: LoadEntitiesListener)

    companion object
}

/*
 * Process-wide settings read by CustomTab and the resolver. The defaults open Custom Tabs and
 * attach no tab actions. The listener lists allow adding while they are being iterated.
 */
package ru.pelraro.webcomponent.chrometabs

import java.util.concurrent.CopyOnWriteArrayList

object CustomTabConfiguration {
    var openModeProvider: OpenModeProvider = DefaultOpenModeProvider()
    var pendingIntentFactory: PendingIntentFactory = DefaultPendingIntentFactory()

    val errorProcessors = CopyOnWriteArrayList<CustomTabErrorProcessor>()
    val actionListeners = CopyOnWriteArrayList<CustomTabActionListener>()

    fun addErrorProcessor(errorProcessor: CustomTabErrorProcessor) {
        errorProcessors.add(errorProcessor)
    }

    fun addActionListener(actionListener: CustomTabActionListener) {
        actionListeners.add(actionListener)
    }
}

/*
 * Base class for deciding when a gallery page asks for its attachment: on creation, on becoming
 * visible, or both. Subclasses implement the two hooks. They route loading through loadAttach,
 * which by default just invokes the supplied callback.
 */
package ru.pelraro.ui.attachmentsgallery

import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "LoadAttachStrategy")
abstract class LoadAttachStrategy(
    protected val mailId: String,
    protected val attachInformation: AttachInformation,
    protected val requestLoadAttach: () -> Unit) {

    abstract fun onCreating()

    abstract fun onVisible()

    /**
     * Overridable so that a subclass can add logging or other behavior around the callback.
     */
    protected open fun loadAttach() {
        requestLoadAttach()
    }

    companion object {
        @JvmStatic
        protected val log = Log.getLog(LoadAttachStrategy::class.java)
    }
}

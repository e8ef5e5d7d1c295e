package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.logic.header.HeaderInfo

/**
 * Opens a message on the reading screen.
 */
interface ReadMessageNavigator {
    fun openMessage(headerInfo: HeaderInfo)

    /**
     * Tells the user the message could not be opened.
     */
    fun showError()
}

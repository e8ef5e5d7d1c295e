/*
 * The pull action runs only once onFinish is invoked.
 */
package ru.pelraro.ui.fragments.mailbox.pull

interface PreActionListener {
    fun runBeforeAction(onFinish: () -> Unit)
}

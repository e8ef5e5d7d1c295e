/*
 * Queries and switches an activation state: off, partially active or fully active.
 */
package ru.pelraro.data.cmd.imap

interface ImapActivationStateProvider {

    fun isFullyActive(): Boolean

    fun isEnabled(): Boolean

    fun setPartiallyActive()

    fun setFullyActive()

    fun deactivate()
}

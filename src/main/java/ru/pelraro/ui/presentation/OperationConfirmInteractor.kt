/*
 * Contract for confirming an edit operation: load() starts fetching sender names and message
 * counts, confirmOperation runs the edit, and each result arrives on its own channel.
 */
package ru.pelraro.ui.presentation

import kotlin.Unit

import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.march.channel.DataChannel

interface OperationConfirmInteractor {

    fun load()

    fun confirmOperation(needRemoveMessages: Boolean)

    val senderNamesChannel : DataChannel<Result<Array<String>, Unit>>

    val messageCountChannel : DataChannel<Result<MessageCountInfo, Unit>>

    val completionChannel : DataChannel<Result<Unit, Unit>>

}

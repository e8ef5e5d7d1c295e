/*
 * Moves a mail attachment into stock storage by passing its file path and a bundle string to
 * MoveToStockFeature, running on the network executor. The feature is looked up once when the
 * command is built, and onExecute wraps the string the feature returns in an OK status.
 */
package ru.pelraro.logic.cmd.cloud

import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.portal.Features
import ru.pelraro.portal.features.MoveToStockFeature
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "StockAddCommand", logLevel = Level.D)
class StockAddCommand(params: Params): Command<StockAddCommand.Params, CommandStatus<String>>(params) {

    private val moveToStockFeature = Features.getFeature(MoveToStockFeature::class.java)

    /**
     * Any Throwable from the move, including the one !! raises when no feature was found, is
     * logged together with the bundle and turned into an ERROR status carrying the exception
     * message.
     */
    override fun onExecute(selector: ExecutorSelector): CommandStatus<String>? {
        return try {
            CommandStatus.OK(moveToStockFeature!!.moveToStock(params.attach.filePath, params.bundle))
        } catch (e: Throwable) {
            log.e("Error while moving CloudFile to Stock: ${params.bundle}", e)
            CommandStatus.ERROR(e.message)
        }
    }

    class Params (
        val bundle: String,
        val attach: MailAttacheEntry
    )

    /**
     * Picks the single executor registered under the name NETWORK.
     */
    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor =
        selector.getSingleCommandExecutor("NETWORK")

    companion object {
        private val log = Log.getLog(StockAddCommand::class.java)

        @JvmStatic
        fun createParams(bundle: String, attach: MailAttacheEntry): Params {
            return Params(bundle, attach)
        }
    }

}

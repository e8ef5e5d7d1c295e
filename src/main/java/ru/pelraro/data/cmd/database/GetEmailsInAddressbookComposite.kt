/*
 * Merges the e-mail address sets from two optional sub-commands, one for threads and one for
 * mails. Each sub-command is run and waited on in turn, threads first. Only a Success result whose
 * response reports success adds its addresses. The union is returned as the response obj.
 */
package ru.pelraro.data.cmd.database

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.mailbox.cmd.ExecutorSelector

class GetEmailsInAddressbookComposite(params: Params)
    : Command<GetEmailsInAddressbookComposite.Params, AsyncDbHandler.CommonResponse<MailMessage, Int>>(params) {

    // It waits for its two sub-commands, which run on the single "DATABASE" executor: waiting there would never end
    override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor = executorSelector
            .getBackgroundExecutor()

    override fun onExecute(executorSelector: ExecutorSelector?): AsyncDbHandler.CommonResponse<MailMessage, Int> {
        val threadsCommand = params.threadsCommand
        val mailsCommand = params.mailsCommand
        // Because this is a set, an address returned by both sub-commands appears only once.
        val emails: MutableSet<String> = mutableSetOf()

        // A null command, a non-Success result or a failed response adds nothing. The composite
        // still returns, possibly with an empty set.
        val threadsResult = threadsCommand?.execute(executorSelector)?.obtainResult()
        if (threadsResult is ExecutionResult.Success<*>) {
            val response = threadsResult.result as? AsyncDbHandler.CommonResponse<*, *>
            if (response != null && response.isSuccess) {
                // Each sub-command's response must carry a Set<String> in obj for this cast to
                // hold.
                emails.addAll(response.obj as Set<String>)
            }
        }

        val mailsResult = mailsCommand?.execute(executorSelector)?.obtainResult()
        if (mailsResult is ExecutionResult.Success<*>) {
            val response = mailsResult.result as? AsyncDbHandler.CommonResponse<*, *>
            if (response != null && response.isSuccess) {
                emails.addAll(response.obj as Set<String>)
            }
        }

        // The set is passed as obj and not as a typed list, so callers must read obj and cast it
        // back to a set of strings.
        return AsyncDbHandler.CommonResponse<MailMessage, Int>(emails as Any)
    }

    data class Params(val threadsCommand: GetEmailsInAddressbookBase<*>?,
                      val mailsCommand: GetEmailsInAddressbookBase<*>?)
}

/*
 * Contract for loading a container's mails through a database command. It adds a list of content
 * types and an optional result hook that does nothing by default.
 */
package ru.pelraro.logic.repository.strategy.database

import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.mailbox.cmd.Command

interface DatabaseLoadStrategy<ID> {

    fun createCommand(params: LoadMailsParams<ID>): Command<*, *>

    fun getContentTypes(): Array<String>

    fun onLoadResult(params: LoadMailsParams<ID>, result: Any) {}
}

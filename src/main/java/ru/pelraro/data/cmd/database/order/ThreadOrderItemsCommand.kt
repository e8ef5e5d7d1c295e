/*
 * Loads the order items of one mail thread for one account and wraps them in a command response.
 * The query matches both the thread id and the account name from Params.
 */
package ru.pelraro.data.cmd.database.order

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.OrderItemImpl

class ThreadOrderItemsCommand(context: Context,
                              params: Params) : DatabaseCommandBase<ThreadOrderItemsCommand.Params, OrderItemImpl, Int>(
        context, OrderItemImpl::class.java, params) {

    override fun execute3(dao: Dao<OrderItemImpl, Int>): AsyncDbHandler.CommonResponse<OrderItemImpl, Int> {
        val queryBuilder = dao.queryBuilder()
        val items = queryBuilder
                .where()
                .eq("mail_thread", params.threadId)
                .and()
                .eq("account", params.account)
                .query()

        // A null query result becomes an empty list, so callers get an empty response rather than
        // null when nothing matches.
        return AsyncDbHandler.CommonResponse<OrderItemImpl, Int>(items ?: emptyList())

    }

    data class Params(val account: String, val threadId: Int)
}

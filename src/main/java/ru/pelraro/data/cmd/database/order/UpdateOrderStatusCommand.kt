/*
 * Writes a new order status and extended order status, taken from an order push, onto one stored
 * mail message.
 */
package ru.pelraro.data.cmd.database.order

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.util.push.OrderPush

class UpdateOrderStatusCommand(context: Context, orderPush : OrderPush) : DatabaseCommandBase<OrderPush, MailMessage, Int>(context, MailMessage::class.java, orderPush) {
    override fun execute3(dao: Dao<MailMessage, Int>): AsyncDbHandler.CommonResponse<MailMessage, Int> {
        val updateBuilder = dao.updateBuilder()
        // Account and message id must both match, so a message with the same id under another
        // profile is left untouched.
        updateBuilder.where().eq("account", params.profileId).and().eq("_id", params.msgId)
        updateBuilder.updateColumnValue("order_status", params.newOrderStatus)
        updateBuilder.updateColumnValue("order_extend_status", params.newExtendStatus)

        // update() returns the number of rows changed, which is 0 when no message matched.
        return AsyncDbHandler.CommonResponse<MailMessage, Int>(updateBuilder.update())
    }
}

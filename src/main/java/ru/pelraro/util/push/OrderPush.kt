package ru.pelraro.util.push

/**
 * A push telling that the status of an order in a mail changed.
 */
data class OrderPush(
    val msgId: String,
    val threadId: String,
    val folderId: Int,
    val newOrderStatus: String,
    val newExtendStatus: String,
    // Login of the account the push came for; the order status is written only to that
    // account's copy of the message.
    val profileId: String = ""
)

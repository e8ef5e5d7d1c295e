package ru.pelraro.util.push

/**
 * A push telling that the status of an order in a mail changed.
 */
data class OrderPush(
    val msgId: String,
    val threadId: String,
    val folderId: Int,
    val newOrderStatus: String,
    val newExtendStatus: String
)

/*
 * Result of a smart reply load: message id, replies and sender.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import ru.pelraro.data.entities.SmartReplyInfo

data class FastReplyLoadInfo(
    val messageId: String,
    val msgSmartReplyInfo: SmartReplyInfo,
    val sender: String
)

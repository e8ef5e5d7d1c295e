package ru.pelraro.util.push

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.SmartReply

/**
 * What a new mail notification is drawn from.
 */
class Entity private constructor() {

    /**
     * A stored push with its folder (null when the folder is not known yet) and smart replies.
     */
    data class NotificationData(
        val folder: MailBoxFolder?,
        val push: NewMailPush,
        val smartReplies: List<SmartReply>,
        val isSmartReplyStage: Boolean,
        val mailCategory: String?
    )
}

/*
 * Contract for querying a message screen's smart reply and fast reply state: header info, whether
 * each feature is shown, enabled or active, and the current fast reply mode.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode

interface SmartReplyInterface {
    fun getHeaderInfo3(): HeaderInfo?

    fun isSmartReplyShown(): Boolean

    fun isFastReplyEnabled(): Boolean

    fun getDeepFastReply(): DeepFastReply?

    fun isFastReplyActive(): Boolean

    fun getFastReplyMode(): FastReplyMode
}

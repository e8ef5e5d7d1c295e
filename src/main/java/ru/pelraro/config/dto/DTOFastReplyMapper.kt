/*
 * Maps the fast reply DTO to FastReplyConfig, replacing out-of-range values with defaults.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.BubbleAction
import ru.pelraro.config.FastReplyConfig
import ru.pelraro.mailapp.DTOConfiguration

private typealias FastReplyDTO = DTOConfiguration.Config.FastReply

internal class DTOFastReplyMapper : DTOMapper<FastReplyDTO, FastReplyConfig> {
    /**
     * Matches by configStr; null if no BubbleAction matches.
     */
    private fun findBubbleAction(str: String): BubbleAction? {
        return BubbleAction.values().find { it.configStr == str }
    }

    override fun map(from: FastReplyDTO): FastReplyConfig {
        // A maxEditLines of 0 or below becomes 3, while 5 stays 5; an unmatched bubbleAction
        // string becomes APPEND.
        return FastReplyConfig(
                from.isEnabledInThread,
                from.isEnabledInMail,
                if (from.maxEditLines > 0) from.maxEditLines else 3,
                from.isCleanBtnEnabled,
                findBubbleAction(from.bubbleAction) ?: BubbleAction.APPEND,
        )
    }
}

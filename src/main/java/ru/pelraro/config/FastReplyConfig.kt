/*
 * Immutable fast reply settings: thread and mail switches, line limit, clean button, bubble
 * action.
 */
package ru.pelraro.config

data class FastReplyConfig(
    val enabledInThread: Boolean,
    val enabledInMail: Boolean,
    val maxLines: Int,
    val cleanBtnEnabled: Boolean,
    val bubbleAction: BubbleAction
)

package ru.pelraro.ui.fragments.mailbox.fastreply

/**
 * Events of the fast reply block: the carousel of suggested replies and its edit field.
 */
interface FastReplyAnalytic {

    fun updateFlags(isStage: Boolean, isDefault: Boolean)

    fun onMarusiaBubbleShown()

    fun onEditClicked()

    fun onRepliesShown(totalReplies: Int)

    fun onItemClicked()

    fun onSendClicked()

    fun onScrollDetected()

    fun onCloseEdit()

    fun onCleanInput()

    fun onOpenFullScreenEdit()

    fun onSendClickedWithSmartReply(usedSmartReply: Boolean)

    fun onToggleToCarousel()

    fun onToggleToEdit()

    // The views report under these names; each one is the event above.

    fun logBubbleClick() = onItemClicked()

    fun logBubbleOpenEdit() = onEditClicked()

    fun logBubbleSend() = onSendClicked()

    fun logCleanInput() = onCleanInput()

    fun logOpenEdit() = onOpenFullScreenEdit()

    fun logSend(usedSmartReply: Boolean) = onSendClickedWithSmartReply(usedSmartReply)

    fun onMarusiaMessageShown() = onMarusiaBubbleShown()

    fun onCarouselScrolled() = onScrollDetected()
}

package ru.pelraro.ui.fragments.mailbox.pull

/**
 * Can be applied to [PullForActionDispatcher]
 */
interface PullStateObserver {
    fun onThresholdBackCrossed()
    fun onThresholdCrossed()
}

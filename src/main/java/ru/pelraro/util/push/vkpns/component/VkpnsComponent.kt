package ru.pelraro.util.push.vkpns.component

import ru.pelraro.util.push.PushKitWrapper

/**
 * The parts of the VK push host SDK the app talks to.
 */
interface VkpnsComponent {
    val pushKitWrapper: PushKitWrapper

    val hostResolver: VkpnsHostResolver

    fun setErrorListener(listener: VkpnsEventsBridge.VkpnsErrorListener)
}

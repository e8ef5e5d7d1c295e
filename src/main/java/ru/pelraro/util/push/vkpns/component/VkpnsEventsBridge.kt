package ru.pelraro.util.push.vkpns.component

import ru.pelraro.rustoresdk.VkpnsException

/**
 * Events of the VK push host SDK.
 */
interface VkpnsEventsBridge {
    interface VkpnsErrorListener {
        fun onError(errors: List<VkpnsException>)
    }
}

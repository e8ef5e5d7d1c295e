package com.vk.core.utils.newtork

/** Whether the device has a network connection. */
sealed class NetworkStatus {
    object Available : NetworkStatus()
    object Unavailable : NetworkStatus()
}

/*
 * Single access point bundling SDK setup, the push wrapper and the listener holder.
 */
package ru.pelraro.rustoresdk

interface RuStoreSdkConnector {

    val setUpper: RuStoreSdkSetUpper

    val pushSdkWrapper: RuStorePushSdkWrapper

    val vkpnsEventsListenerHolder: VkpnsEventsListenerHolder
}

package ru.pelraro.util.push.vkpns

import android.content.Context
import ru.pelraro.util.push.AvailabilityCheckResult
import ru.pelraro.util.push.AvailabilityChecker
import ru.pelraro.util.push.PushKitWrapper
import ru.pelraro.util.push.PushMessagesTransport
import ru.pelraro.util.push.PushType
import ru.pelraro.util.push.notifier.PushMessageReceivedNotifier
import ru.pelraro.util.push.notifier.PushTokenRefreshedNotifier
import ru.pelraro.util.push.token.PushTokenManager

/**
 * Push through the VK push host SDK. The SDK is not part of this build: no token can be had, and
 * messages only arrive when handed in through onMessageReceived.
 */
class VkpnsPushTransport(
    context: Context,
    tokenRefreshedNotifier: PushTokenRefreshedNotifier,
    messageReceivedNotifier: PushMessageReceivedNotifier,
    tokenManager: PushTokenManager,
    private val availabilityChecker: AvailabilityChecker
) : PushMessagesTransport(context, tokenRefreshedNotifier, messageReceivedNotifier, tokenManager, availabilityChecker) {

    private val wrapper = object : PushKitWrapper {
        override fun getPushTokenFromPushKit(): String? = null

        override fun checkForAvailability(): AvailabilityCheckResult = availabilityChecker.checkForAvailability()

        override fun deleteToken() {}
    }

    override fun getPushKitWrapper(): PushKitWrapper = wrapper

    override fun onMessageReceived(data: Map<String, String>, account: String?) {
        getMessageReceivedNotifier().onMessageReceived(data, PushType.VKPNS, account)
    }

    override fun getPushMessageType(): PushType = PushType.VKPNS
}

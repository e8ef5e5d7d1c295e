/*
 * Assembles the VKPNS push transport: createTransport takes the application context and passes it,
 * with both notifiers, to a VkpnsPushTransport along with a token manager and an availability
 * checker built from that same context.
 */
package ru.pelraro.util.push.vkpns

import android.content.Context
import ru.pelraro.MailApplication
import ru.pelraro.util.push.AvailabilityChecker
import ru.pelraro.util.push.BasePushFactory
import ru.pelraro.util.push.PushMessagesTransport
import ru.pelraro.util.push.notifier.PushMessageReceivedNotifier
import ru.pelraro.util.push.notifier.PushTokenRefreshedNotifier

class VkpnsPushFactory : BasePushFactory() {

    override fun createTransport(
        application: MailApplication,
        pushTokenRefreshedNotifier: PushTokenRefreshedNotifier,
        pushMessageReceivedNotifier: PushMessageReceivedNotifier
    ): PushMessagesTransport {
        // One context is read here and reused, so the transport, token manager and checker all
        // receive the same object.
        val applicationContext = application.applicationContext
        return VkpnsPushTransport(
            applicationContext,
            pushTokenRefreshedNotifier,
            pushMessageReceivedNotifier,
            createPushTokenManager(applicationContext),
            createAvailabilityChecker(applicationContext)
        )
    }

    override val storageName: String = "com.vk.push"

    /**
     * Each call builds a new checker, so every transport created gets its own instance.
     */
    override fun createAvailabilityChecker(context: Context): AvailabilityChecker {
        return VkpnsAvailabilityChecker(context)
    }
}

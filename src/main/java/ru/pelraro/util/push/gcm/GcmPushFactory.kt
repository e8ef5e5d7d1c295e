package ru.pelraro.util.push.gcm

import android.content.Context
import ru.pelraro.MailApplication
import ru.pelraro.util.push.AvailabilityChecker
import ru.pelraro.util.push.BasePushFactory
import ru.pelraro.util.push.PushMessagesTransport
import ru.pelraro.util.push.notifier.PushMessageReceivedNotifier
import ru.pelraro.util.push.notifier.PushTokenRefreshedNotifier

/**
 * Push over Firebase messaging, available where Google Play services are.
 */
class GcmPushFactory : BasePushFactory() {

    override val storageName: String = "com.google.firebase.messaging"

    override fun createAvailabilityChecker(context: Context): AvailabilityChecker = GCMAvailabilityChecker(context)

    override fun createTransport(
        application: MailApplication,
        pushTokenRefreshedNotifier: PushTokenRefreshedNotifier,
        pushMessageReceivedNotifier: PushMessageReceivedNotifier
    ): PushMessagesTransport {
        val applicationContext = application.applicationContext
        return GcmPushTransport(
            applicationContext,
            pushTokenRefreshedNotifier,
            pushMessageReceivedNotifier,
            createPushTokenManager(applicationContext),
            createAvailabilityChecker(applicationContext)
        )
    }
}

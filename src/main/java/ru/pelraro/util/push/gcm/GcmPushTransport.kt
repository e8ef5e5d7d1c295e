package ru.pelraro.util.push.gcm

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import ru.pelraro.util.push.AvailabilityCheckResult
import ru.pelraro.util.push.AvailabilityChecker
import ru.pelraro.util.push.PushKitWrapper
import ru.pelraro.util.push.PushMessagesTransport
import ru.pelraro.util.push.PushType
import ru.pelraro.util.push.notifier.PushMessageReceivedNotifier
import ru.pelraro.util.push.notifier.PushTokenRefreshedNotifier
import ru.pelraro.util.push.token.PushTokenManager

/**
 * Push over Firebase messaging: the token comes from FirebaseMessaging, the messages from
 * [MailFirebaseMessagingService], which hands them to [onMessageReceived].
 */
class GcmPushTransport(
    context: Context,
    tokenRefreshedNotifier: PushTokenRefreshedNotifier,
    messageReceivedNotifier: PushMessageReceivedNotifier,
    tokenManager: PushTokenManager,
    private val availabilityChecker: AvailabilityChecker
) : PushMessagesTransport(context, tokenRefreshedNotifier, messageReceivedNotifier, tokenManager, availabilityChecker) {

    private val wrapper = object : PushKitWrapper {
        override fun getPushTokenFromPushKit(): String? = Tasks.await(FirebaseMessaging.getInstance().token)

        override fun checkForAvailability(): AvailabilityCheckResult = availabilityChecker.checkForAvailability()

        override fun deleteToken() {
            Tasks.await(FirebaseMessaging.getInstance().deleteToken())
        }
    }

    override fun getPushKitWrapper(): PushKitWrapper = wrapper

    override fun onMessageReceived(data: Map<String, String>, account: String?) {
        getMessageReceivedNotifier().onMessageReceived(data, PushType.GCM, account)
    }

    override fun getPushMessageType(): PushType = PushType.GCM
}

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
import ru.pelraro.util.log.Log
import java.util.concurrent.ExecutionException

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
        override fun getPushTokenFromPushKit(): String? = try {
            Tasks.await(FirebaseMessaging.getInstance().token)
        } catch (e: ExecutionException) {
            LOG.e("Cannot get the Firebase token", e)
            null
        }

        override fun checkForAvailability(): AvailabilityCheckResult = availabilityChecker.checkForAvailability()

        override fun deleteToken() {
            try {
                Tasks.await(FirebaseMessaging.getInstance().deleteToken())
            } catch (e: ExecutionException) {
                LOG.e("Cannot delete the Firebase token", e)
            }
        }
    }

    override fun getPushKitWrapper(): PushKitWrapper = wrapper

    override fun onMessageReceived(data: Map<String, String>, account: String?) {
        getMessageReceivedNotifier().onMessageReceived(data, PushType.GCM, account)
    }

    override fun getPushMessageType(): PushType = PushType.GCM

    companion object {
        private val LOG = Log.getLog(GcmPushTransport::class.java)
    }
}

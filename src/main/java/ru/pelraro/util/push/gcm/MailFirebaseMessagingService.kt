package ru.pelraro.util.push.gcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.pelraro.MailApplication
import ru.pelraro.util.push.PushMessagesTransport
import ru.pelraro.util.push.PushType

/**
 * Firebase messaging's entry point: hands each received message and each new token to the app's
 * Firebase push transport.
 */
class MailFirebaseMessagingService : FirebaseMessagingService() {

    private fun transport(): PushMessagesTransport? =
        MailApplication.from(this).pushComponent.pushMessagesTransports.firstOrNull { it.pushType == PushType.GCM }

    override fun onMessageReceived(message: RemoteMessage) {
        transport()?.onMessageReceived(message.data, message.from)
    }

    override fun onNewToken(token: String) {
        transport()?.onNewToken(token)
    }
}

package ru.pelraro.util.push

import android.content.Context
import ru.pelraro.util.push.token.PushTokenManager
import ru.pelraro.util.push.token.PushTokenManagerImpl
import ru.pelraro.util.push.token.storage.SharedPreferencesTokenStorage
import ru.pelraro.util.push.updater.DefaultPushUpdater
import ru.pelraro.util.push.updater.PushUpdater

/**
 * Shared parts of the push factories: the token kept in preferences named [storageName], and the
 * default updater.
 */
abstract class BasePushFactory : PushFactory {

    protected abstract val storageName: String

    abstract fun createAvailabilityChecker(context: Context): AvailabilityChecker

    protected fun createPushTokenManager(context: Context): PushTokenManager =
        PushTokenManagerImpl(SharedPreferencesTokenStorage(context, storageName))

    override fun createUpdater(context: Context, detectedTransport: PushMessagesTransport): PushUpdater =
        DefaultPushUpdater(context, detectedTransport, SingleFlagHistory(context, storageName + "_available"))
}

/*
 * Exposes push state: recent unique ids as a sorted set, current and expired tokens, key, push
 * type and an SDK-wide flag.
 */
package ru.pelraro.util.push.provider

import java.util.SortedSet
import ru.pelraro.util.push.PushType

/**
 * Провайдер информации о push
 */
interface PushInfoProvider {

    fun getLastUniquePushIds(): SortedSet<Int>

    fun getExpiredPushToken(): String?

    fun getGcmKey(): String?

    fun getPushToken(): String?

    fun getPushType(): PushType

    fun isPushSdkEnabledForAllApps(): Boolean
}

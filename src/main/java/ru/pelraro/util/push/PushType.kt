/*
 * Pairs each push provider with its analytics label and builds that provider's PushFactory; lookup
 * by label is exact and case-sensitive, and any unmatched label resolves to STUB.
 */
package ru.pelraro.util.push

import ru.pelraro.util.push.gcm.GcmPushFactory
import ru.pelraro.util.push.huawei.HmsPushFactory
import ru.pelraro.util.push.stub.StubbedPushFactory
import ru.pelraro.util.push.vkpns.VkpnsPushFactory

enum class PushType(
    val analyticsName: String
) {
    /**
     * The label differs from the constant name, so looking up "GCM" yields STUB.
     */
    GCM("FCM"),
    HMS("HMS"),
    VKPNS("VKPNS"),
    STUB("STUB");

    companion object {
        fun getByAnalyticsName(analyticName: String): PushType {
            return values()
                .firstOrNull { it.analyticsName == analyticName }
                ?: STUB
        }
    }

    fun createPushFactory(): PushFactory {
        return when (this) {
            GCM -> GcmPushFactory()
            HMS -> HmsPushFactory()
            VKPNS -> VkpnsPushFactory()
            STUB -> StubbedPushFactory()
        }
    }
}

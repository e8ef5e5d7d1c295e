package com.vk.auth.main

import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentAuthInfo
import kotlin.jvm.JvmField

/**
 * Модель данных для отображения кнопки быстрого входа с измененным внешним видом.
 *
 * @property user данные, возвращаемые приложением-провайдером токена в процессе Silentauth запроса.
 * @property modifyInfo данные для модификации внешнего вида кнопки быстрого входа.
 */
data class VkFastLoginModifiedUser(
    val user: SilentAuthInfo,
    val modifyInfo: VkFastLoginModifyInfo?
) : Serializer.StreamParcelableAdapter() {

    /**
     * Field order must match createFromSerializer: user first, then modifyInfo.
     */
    override fun serializeTo(dest: Serializer) {
        dest.writeParcelable(user)
        dest.writeParcelable(modifyInfo)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkFastLoginModifiedUser> {
            override fun newArray(size: Int): Array<VkFastLoginModifiedUser?> = arrayOfNulls(size)

            override fun createFromSerializer(s: Serializer): VkFastLoginModifiedUser? {
                // user is always written and must be present; modifyInfo may be null.
                return VkFastLoginModifiedUser(
                    user = s.readParcelable<SilentAuthInfo>()!!,
                    modifyInfo = s.readParcelable()
                )
            }
        }
    }

}

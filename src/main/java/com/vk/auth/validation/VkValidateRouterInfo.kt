package com.vk.auth.validation

import android.os.Parcelable
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** A step of a phone validation the server asked for: enter a phone, or the code sent to it. */
sealed class VkValidateRouterInfo : Parcelable {
    abstract val sid: String
    abstract val change: Boolean
    abstract val isAuth: Boolean

    @Parcelize
    class EnterPhone(override val sid: String, override val change: Boolean, override val isAuth: Boolean) : VkValidateRouterInfo()

    @Parcelize
    class EnterSmsCode(
        override val sid: String,
        override val change: Boolean,
        override val isAuth: Boolean,
        val result: @RawValue VkAuthValidatePhoneResult?,
        val phoneMask: String
    ) : VkValidateRouterInfo() {
        val validatePhoneResult: VkAuthValidatePhoneResult? get() = result
    }
}

/*
 * Describes a validation router target as one of two cases that share sid, fromDialog, isAuth and
 * an optional VkAuthValidatePhoneResult. The base serializeTo writes those four values in order.
 * EnterPhone reuses it unchanged, and EnterSmsCode appends phoneMask after them. Each CREATOR
 * reads the values back in exactly that order.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import java.io.IOException

sealed class VkValidateRouterInfo(
    val sid: String,
    val fromDialog: Boolean,
    val isAuth: Boolean,
    val validatePhoneResult: VkAuthValidatePhoneResult? = null
) : Serializer.StreamParcelableAdapter() {

    /**
     * validatePhoneResult may be null and is passed to writeParcelable as is; the CREATORs read it
     * back with readParcelable using VkAuthValidatePhoneResult's class loader.
     */
    @Throws(IOException::class)
    override fun serializeTo(s: Serializer) {
        with(s) {
            writeString(sid)
            writeBoolean(fromDialog)
            writeBoolean(isAuth)
            writeParcelable(validatePhoneResult)
        }
    }

    /**
     * Adds no fields and keeps the base serializeTo, so its stream is just the four shared values.
     */
    class EnterPhone(
        sid: String,
        fromDialog: Boolean,
        isAuth: Boolean,
        validatePhoneResult: VkAuthValidatePhoneResult? = null,
    ) : VkValidateRouterInfo(sid, fromDialog, isAuth, validatePhoneResult) {

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<EnterPhone> {
                // The sid uses !!, so a null string read back fails with a NullPointerException.
                override fun createFromSerializer(s: Serializer) = EnterPhone(
                    sid = s.readString()!!,
                    fromDialog = s.readBoolean(),
                    isAuth = s.readBoolean(),
                    validatePhoneResult = s.readParcelable(VkAuthValidatePhoneResult::class.java.classLoader),
                )

                override fun newArray(size: Int): Array<EnterPhone?> = arrayOfNulls(size)
            }
        }

    }

    class EnterSmsCode(
        sid: String,
        fromDialog: Boolean,
        isAuth: Boolean,
        validatePhoneResult: VkAuthValidatePhoneResult? = null,
        val phoneMask: String
    ) : VkValidateRouterInfo(sid, fromDialog, isAuth, validatePhoneResult) {

        @Throws(IOException::class)
        override fun serializeTo(s: Serializer) {
            // Base fields go first, which makes phoneMask the last value; this matches the
            // CREATOR, which reads phoneMask after validatePhoneResult.
            super.serializeTo(s)
            s.writeString(phoneMask)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<EnterSmsCode> {
                override fun createFromSerializer(s: Serializer) = EnterSmsCode(
                    sid = s.readString()!!,
                    fromDialog = s.readBoolean(),
                    isAuth = s.readBoolean(),
                    validatePhoneResult = s.readParcelable(VkAuthValidatePhoneResult::class.java.classLoader),
                    phoneMask = s.readString()!!
                )

                override fun newArray(size: Int): Array<EnterSmsCode?> = arrayOfNulls(size)
            }
        }

    }


}

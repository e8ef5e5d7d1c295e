/*
 * Describes the next phone-validation step as one of five cases. The cases are built either from a
 * phone-validation-required auth exception, which gives isAuth true, or from a phone check
 * response status, which gives isAuth false. Each case writes its own fields and then calls the
 * base serializeTo, which appends isAuth last. Its CREATOR reads the values back in that same
 * order. Skip has no fields of its own, and Unknown is one shared object.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.superapp.api.exceptions.AuthExceptions

sealed class VkValidatePhoneInfo(
    val isAuth: Boolean = false
) : Serializer.StreamParcelableAdapter() {

    /**
     * Runs after each subclass's own writes, so isAuth is the final value in the stream and every
     * CREATOR that reads isAuth reads it last; subclass fields must stay before this call.
     */
    override fun serializeTo(s: Serializer) {
        s.writeBoolean(isAuth)
    }

    companion object {

        /**
         * Checks instant before the phone, so an instant exception with a blank phone still yields
         * Instant. Otherwise a blank phone (empty or whitespace-only) yields PhoneRequired, and
         * any other phone yields an optional ConfirmPhone. Every result carries isAuth = true.
         */
        fun fromAuthException(e: AuthExceptions.PhoneValidationRequiredException): VkValidatePhoneInfo {
            return when {
                e.instant -> Instant(
                    phoneMask = e.phone,
                    sid = e.sid,
                    isAuth = true
                )
                e.phone.isBlank() -> PhoneRequired(
                    sid = e.sid,
                    isAuth = true
                )
                else -> ConfirmPhone(
                    phoneMask = e.phone,
                    sid = e.sid,
                    optional = true,
                    isAuth = true
                )
            }
        }

        /**
         * Maps each status by its own branch: 0 to PhoneRequired, 1 to Instant, 2 and 3 to
         * ConfirmPhone differing only in optional (false for 2, true for 3), and 4 to Skip. Any
         * other value, negative ones included, gives Unknown. Every result has isAuth false.
         */
        fun fromCheckResponse(response: VkAuthValidatePhoneCheckResponse): VkValidatePhoneInfo {
            // Status codes of the phone check response
            return when (response.status) {
                0 -> PhoneRequired(
                    sid = response.sid,
                    isAuth = false
                )
                1 -> Instant(
                    phoneMask = response.phoneMask,
                    sid = response.sid,
                    isAuth = false
                )
                2 -> ConfirmPhone(
                    phoneMask = response.phoneMask,
                    sid = response.sid,
                    optional = false,
                    isAuth = false
                )
                3 -> ConfirmPhone(
                    phoneMask = response.phoneMask,
                    sid = response.sid,
                    optional = true,
                    isAuth = false
                )
                4 -> Skip(
                    isAuth = false
                )
                else -> Unknown
            }
        }

    }

    class PhoneRequired(
        val sid: String,
        isAuth: Boolean = false
    ) : VkValidatePhoneInfo(isAuth) {

        /**
         * Stream layout is sid, then isAuth.
         */
        override fun serializeTo(s: Serializer) {
            s.writeString(sid)
            super.serializeTo(s)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<PhoneRequired> {
                // The !! turns a null sid read from the stream into a NullPointerException rather
                // than a PhoneRequired without a sid.
                override fun createFromSerializer(s: Serializer) = PhoneRequired(
                    sid = s.readString()!!,
                    isAuth = s.readBoolean()
                )

                override fun newArray(size: Int): Array<PhoneRequired?> = arrayOfNulls(size)
            }
        }

    }

    class Instant(
        val phoneMask: String,
        val sid: String,
        isAuth: Boolean = false
    ) : VkValidatePhoneInfo(isAuth) {

        /**
         * Layout is phoneMask, sid, isAuth. Both values are strings, so swapping the order here or
         * in the CREATOR would silently exchange mask and sid.
         */
        override fun serializeTo(s: Serializer) {
            s.writeString(phoneMask)
            s.writeString(sid)
            super.serializeTo(s)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Instant> {
                override fun createFromSerializer(s: Serializer) = Instant(
                    phoneMask = s.readString()!!,
                    sid = s.readString()!!,
                    isAuth = s.readBoolean()
                )

                override fun newArray(size: Int): Array<Instant?> = arrayOfNulls(size)
            }
        }

    }

    class ConfirmPhone(
        val phoneMask: String,
        val sid: String,
        val optional: Boolean,
        isAuth: Boolean = false
    ) : VkValidatePhoneInfo(isAuth) {

        /**
         * For example, ConfirmPhone("m", "s", optional = true, isAuth = false) writes m, s, true,
         * false, and the CREATOR reads the two booleans back as optional and then isAuth.
         */
        override fun serializeTo(s: Serializer) {
            s.writeString(phoneMask)
            s.writeString(sid)
            s.writeBoolean(optional)
            super.serializeTo(s)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<ConfirmPhone> {
                override fun createFromSerializer(s: Serializer) = ConfirmPhone(
                    phoneMask = s.readString()!!,
                    sid = s.readString()!!,
                    optional = s.readBoolean(),
                    isAuth = s.readBoolean()
                )

                override fun newArray(size: Int): Array<ConfirmPhone?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * Uses the inherited serializeTo, so its stream holds only isAuth, which its CREATOR reads
     * back.
     */
    class Skip(
        isAuth: Boolean = false
    ) : VkValidatePhoneInfo(isAuth) {

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Skip> {
                override fun createFromSerializer(s: Serializer) = Skip(
                    isAuth = s.readBoolean()
                )

                override fun newArray(size: Int): Array<Skip?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * Single shared instance with isAuth false; its CREATOR returns this object without reading
     * anything from the stream.
     */
    object Unknown : VkValidatePhoneInfo() {

        @JvmField
        val CREATOR = object : Serializer.Creator<Unknown> {
            override fun createFromSerializer(s: Serializer) = Unknown
            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }

    }

}

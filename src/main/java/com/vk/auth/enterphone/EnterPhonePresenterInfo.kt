/*
 * Sealed set of three parcelable argument types, SignUp, Auth and Validate, each carrying a
 * nullable sid plus its own fields. serializeTo writes the sid first and then the subclass fields,
 * and each CREATOR reads a Parcel back in that same order. The write and read sequences of a
 * subclass must therefore be changed together. Auth requires a non-null auth state on read, while
 * the SignUp prefill values may be null.
 */
package com.vk.auth.enterphone

import android.os.Parcel
import android.os.Parcelable
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.states.VkAuthState

sealed class EnterPhonePresenterInfo(sid: String?) : Serializer.StreamParcelableAdapter() {

    val sid: String? = sid

    /**
     * Base part of the stream: subclasses call super first, so the sid is always the first value
     * their CREATOR reads.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(sid)
    }

    class SignUp(
        sid: String?,
        preFillCountry: Country?,
        preFillPhoneWithoutCode: String?
    ) : EnterPhonePresenterInfo(sid) {

        val preFillCountry: Country? = preFillCountry

        val preFillPhoneWithoutCode: String? = preFillPhoneWithoutCode

        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            // Written after the sid; createFromParcel reads sid, country and phone in exactly this
            // order, so reordering either side corrupts the values.
            s.writeParcelable(preFillCountry)
            s.writeString(preFillPhoneWithoutCode)
        }

        companion object CREATOR : Parcelable.Creator<SignUp> {
            override fun createFromParcel(parcel: Parcel): SignUp {
                return SignUp(
                    sid = parcel.readString(),
                    preFillCountry = parcel.readParcelable(Country::class.java.classLoader),
                    preFillPhoneWithoutCode = parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SignUp>(size)
        }
    }

    class Auth(
        sid: String?,
        authState: VkAuthState
    ) : EnterPhonePresenterInfo(sid) {

        val authState: VkAuthState = authState

        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            s.writeParcelable(authState)
        }

        companion object CREATOR : Parcelable.Creator<Auth> {
            override fun createFromParcel(parcel: Parcel): Auth {
                // The auth state is force-unwrapped, so a parcel carrying a null state throws on
                // read instead of producing an Auth.
                return Auth(
                    sid = parcel.readString(),
                    authState = parcel.readParcelable(VkAuthState::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Auth>(size)
        }
    }

    class Validate(
        sid: String?,
        isAuth: Boolean
    ) : EnterPhonePresenterInfo(sid) {

        val isAuth: Boolean = isAuth

        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            // The flag is stored as a byte, 1 for true and 0 for false; the reader treats any
            // non-zero byte as true.
            s.writeByte(if (isAuth) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Validate> {
            override fun createFromParcel(parcel: Parcel): Validate {
                return Validate(
                    sid = parcel.readString(),
                    isAuth = parcel.readByte() != 0.toByte()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Validate>(size)
        }
    }
}

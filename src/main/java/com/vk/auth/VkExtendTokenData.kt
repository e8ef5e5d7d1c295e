/*
 * Marks which flow a token extension belongs to, with two stateless singleton cases. Nothing is
 * written when serializing, so each CREATOR returns its own singleton without reading.
 */
package com.vk.auth

import com.vk.core.serialize.Serializer

sealed class VkExtendTokenData : Serializer.StreamParcelable {

    /**
     * Neither case holds data, so an empty payload is enough.
     */
    override fun serializeTo(s: Serializer): Unit = Unit

    object SignUp : VkExtendTokenData() {

        @JvmField
        val CREATOR: Serializer.Creator<SignUp> = object : Serializer.Creator<SignUp> {
            // Returning the existing object keeps identity checks such as `is` and `==` working
            // after deserialization.
            override fun createFromSerializer(s: Serializer): SignUp = SignUp

            override fun newArray(size: Int): Array<SignUp?> = arrayOfNulls(size)
        }
    }

    object EnterByLoginPassword : VkExtendTokenData() {

        @JvmField
        val CREATOR: Serializer.Creator<EnterByLoginPassword> = object : Serializer.Creator<EnterByLoginPassword> {
            override fun createFromSerializer(s: Serializer): EnterByLoginPassword = EnterByLoginPassword

            override fun newArray(size: Int): Array<EnterByLoginPassword?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries a sid and an optional user as ask-password data. serializeTo writes the sid and then the
 * user, and CREATOR rebuilds the object by reading them back in that order.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

class VkcMigrationPasswordForLoginData(
    val sid: String,
    val user: VkAskPasswordData.User? = null
) : VkAskPasswordData() {

    override fun serializeTo(s: Serializer) {
        s.writeString(sid)
        // The user may be null here; it is written as a parcelable and read back with the User
        // class loader.
        s.writeParcelable(user)
    }

    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<VkcMigrationPasswordForLoginData> = object : Serializer.Creator<VkcMigrationPasswordForLoginData> {

            override

                    fun newArray(size: Int): Array<VkcMigrationPasswordForLoginData?> {
                return arrayOfNulls(size)
            }

            override

                    fun createFromSerializer(s: Serializer): VkcMigrationPasswordForLoginData {
                return VkcMigrationPasswordForLoginData(
                    s.readString()!!,
                    s.readParcelable(VkAskPasswordData.User::class.java.classLoader)
                )
            }
        }
    }
}

/*
 * Carries one contact's email address and display name as an immutable value that Android can pass
 * between components through a Parcel. Equality and hashing use both fields. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package ru.pelraro.ui.popup.email

import android.os.Parcel
import android.os.Parcelable

class ContactModel(
    val email: String,
    val displayName: String
) : Parcelable {
    /**
     * Reads email first and then displayName, matching writeToParcel; a null string read back
     * becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(displayName)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactModel) return false
        if (email != other.email) return false
        if (displayName != other.displayName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + displayName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactModel(email=$email, displayName=$displayName)"
    }

    companion object CREATOR : Parcelable.Creator<ContactModel> {
        override fun createFromParcel(parcel: Parcel) = ContactModel(parcel)
        override fun newArray(size: Int): Array<ContactModel?> = arrayOfNulls(size)
    }
}

/*
 * Bundles an optional screen point with an avatar size as a Parcelable, so the pair can travel
 * inside a Bundle or Intent.
 */
package ru.pelraro.ui.fragments.tutorial

import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable

data class AvatarParams(val location: Point?,
                        val avatarsSize: AvatarsSize
                     ): Parcelable {

    /**
     * Reads must follow the order writeToParcel used, point first and then the serialized enum; a
     * null point written out is read back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable(Point::class.java.classLoader), parcel.readSerializable() as AvatarsSize)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(location, flags)
        out.writeSerializable(avatarsSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvatarParams> {
        override fun createFromParcel(parcel: Parcel): AvatarParams {
            return AvatarParams(parcel)

        }

        override fun newArray(size: Int): Array<AvatarParams?> {
            return arrayOfNulls(size)
        }
    }
}

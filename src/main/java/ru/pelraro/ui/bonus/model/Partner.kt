package ru.pelraro.ui.bonus.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Partner.
 * @param logoUrl is a link to partner logo image.
 * @param shops is a list of locations of partner offline shop where user could use provided coupon.
 * @property title is a title or name of provider.
 */
data class Partner(
        val logoUrl: String,
        val shops: List<Shop>,
        val title: String
) : Parcelable {

    /**
     * Order here must match createFromParcel: logo, shops, then title.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(logoUrl)
        // A typed list stores no class name per item, so reading must supply Shop.CREATOR
        // explicitly.
        writeTypedList(shops)
        writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Partner> = object : Parcelable.Creator<Partner> {
            override fun createFromParcel(parcel: Parcel): Partner {
                val logoUrl = parcel.readString()!!
                // Reading fills an existing list, so an empty one is created first; an empty shop
                // list comes back empty.
                val shops = ArrayList<Shop>()
                parcel.readTypedList(shops, Shop.CREATOR)
                val title = parcel.readString()!!
                return Partner(logoUrl, shops, title)
            }

            override fun newArray(size: Int) = arrayOfNulls<Partner>(size)
        }
    }
}

package ru.pelraro.ui.bonus.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Bonus.
 *
 * @param shortDescription is a short description of bonus.
 * @param longDescription is a long description of bonus.
 * @param promoImageUrl is a link to promo image.
 * @param promoCode is a promo code that represents the bonus.
 * @param partner is a partner of promo code that represent bonus.
 * @param dateFrom is a date when promo code and bonus become active.
 * @param dateTo is a date when promo code and bonus become outdated.
 * @param discount is a discount size or bonus that user get with provided [PromoCode].
 */
data class Bonus(
        val shortDescription: String,
        val longDescription: String,
        val promoImageUrl: String,
        val promoCode: PromoCode,
        val partner: Partner,
        val dateFrom: Date,
        val dateTo: Date,
        val discount: String
) : Parcelable {

    /**
     * Fields must be read in exactly the order writeToParcel writes them; the !! turns a null read
     * into an immediate failure.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(PromoCode::class.java.classLoader)!!,
            parcel.readParcelable(Partner::class.java.classLoader)!!,
            Date(parcel.readLong()),
            Date(parcel.readLong()),
            parcel.readString()!!
    )

    /**
     * Dates are written as epoch milliseconds and rebuilt with Date(long), so time zone is not
     * stored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(shortDescription)
        writeString(longDescription)
        writeString(promoImageUrl)
        // Nested parcelables are written with their class, which is why reading needs a class
        // loader.
        writeParcelable(promoCode, 0)
        writeParcelable(partner, 0)
        writeLong(dateFrom.time)
        writeLong(dateTo.time)
        writeString(discount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bonus> = object : Parcelable.Creator<Bonus> {
            override fun createFromParcel(parcel: Parcel) = Bonus(parcel)

            // Required by Parcelable.Creator so typed arrays can be built; the elements start out
            // null.
            override fun newArray(size: Int) = arrayOfNulls<Bonus>(size)
        }
    }
}

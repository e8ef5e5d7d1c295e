package ru.pelraro.ui.bonus.model

import android.os.Parcel
import android.os.Parcelable

/**
 * PromoCode.
 * @param id is a bonus id.
 * @param code is a promo code content.
 * @param barcodeUrl is a link to barcode.
 */
data class PromoCode(
        val id: Long,
        val code: String,
        val barcodeUrl: String
) : Parcelable {

    /**
     * Order must match createFromParcel: id, code, then barcode URL.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(code)
        writeString(barcodeUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoCode> = object : Parcelable.Creator<PromoCode> {
            // The !! makes a null code or barcode URL fail at once instead of giving a PromoCode
            // with null strings.
            override fun createFromParcel(parcel: Parcel): PromoCode {
                val id = parcel.readLong()
                val code = parcel.readString()!!
                val barcodeUrl = parcel.readString()!!
                return PromoCode(id, code, barcodeUrl)
            }

            override fun newArray(size: Int) = arrayOfNulls<PromoCode>(size)

        }
    }
}

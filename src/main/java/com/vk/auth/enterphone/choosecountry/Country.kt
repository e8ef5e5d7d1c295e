package com.vk.auth.enterphone.choosecountry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A country of the phone-code list: its id on the server, dialling code (no "+"), ISO code and name. */
@Parcelize
data class Country(
    val id: Int,
    val phoneCode: String,
    val isoCode: String,
    val name: String
) : Parcelable

package com.vk.silentauth

import android.os.Bundle
import android.os.Parcelable
import com.vk.dto.common.id.UserId
import kotlinx.parcelize.Parcelize

/**
 * A user known to another app on the device (or to the exchange-users store) with a silent token
 * that can be exchanged for an access token. Goes between apps as a Parcelable, so the field order
 * is the parcel format.
 */
@Parcelize
data class SilentAuthInfo(
    val userId: UserId,
    val uuid: String,
    val token: String,
    val expireTime: Long = 0L,
    val firstName: String = "",
    val lastName: String = "",
    val phone: String? = null,
    val photo50: String? = null,
    val photo100: String? = null,
    val photo200: String? = null,
    val applicationProviderPackage: String? = null,
    val extras: Bundle? = null,
    val providerInfoItems: List<SilentTokenProviderInfo> = emptyList(),
    /** The providing app's declared weight: the heavier one is preferred. */
    val weight: Int = 0
) : Parcelable {

    val fullName: String get() = "$firstName $lastName".trim()

    /** A user of the exchange-users store (see [createForExchangeUser]): its token is an exchange token. */
    val isExchangeUser: Boolean get() = uuid.isEmpty()

    companion object {
        /** A user of the exchange-users store: [exchangeToken] stands in for the silent token. */
        fun createForExchangeUser(userId: UserId, exchangeToken: String, name: String?, avatar: String?): SilentAuthInfo =
            SilentAuthInfo(
                userId = userId,
                uuid = "",
                token = exchangeToken,
                firstName = name.orEmpty(),
                photo50 = avatar,
                photo100 = avatar,
                photo200 = avatar
            )
    }
}

/*
 * Turns silent-auth entries and the profile from the token lookup into the UserInfo rows the
 * presenter lists.
 */
package com.vk.auth.ui.odnoklassniki

import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.dto.auth.GetUserInfoByPhone

internal object OkParserUtils {
    /**
     * A null phone or photo becomes an empty string. The source entry is kept as silentUser, which
     * sends continueButtonCLick down the silent-auth path.
     */
    fun silentToUsers(silentResponse: List<SilentAuthInfo>): List<UserInfo> = silentResponse.map {
        UserInfo(
            fullName = "${it.firstName} ${it.lastName}",
            phone = it.phone.orEmpty(),
            avatarUrl = it.photo200.orEmpty(),
            silentUser = it
        )
    }

    /**
     * Returns null when the response has no profile; the phone shown is the masked one.
     */
    fun mainInfoToUser(okResp: GetUserInfoByPhone): UserInfo? {
        val user = okResp.profile?.let {
            UserInfo(
                fullName = "${it.firstName} ${it.lastName}",
                phone = okResp.maskedPhone.orEmpty(),
                avatarUrl = it.avatar.orEmpty()
            )
        }
        return user
    }
}

/*
 * Supplies passport profile data by requesting short profile info from the superapp account API
 * and wrapping each result.
 */
package com.vk.auth.passport

import com.vk.auth.passport.VkPassportContract.ProfileProviderData
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Single

class SimpleProfileShortInfoProvider : VkPassportContract.ProfileProvider {

    override fun getProfileShortInfo(): Single<ProfileProviderData> {
        return superappApi.account.sendGetProfileShortInfo().map { it.toProfileData() }
    }

    /**
     * The second constructor argument is always null here.
     */
    private fun ProfileShortInfo.toProfileData(): ProfileProviderData = ProfileProviderData(this, null)

}

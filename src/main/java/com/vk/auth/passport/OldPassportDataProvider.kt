/*
 * Maps the profile provider's short profile info into an OldPassport value that carries the
 * profile data and superapp token; the provider can be replaced before loadData is subscribed.
 */
package com.vk.auth.passport

import io.reactivex.rxjava3.core.Single

class OldPassportDataProvider : VkPassportContract.DataProvider {

    override var profileProvider: VkPassportContract.ProfileProvider = SimpleProfileShortInfoProvider()

    override fun loadData(): Single<out VkPassportContract.PassportData> {
        return profileProvider.getProfileShortInfo()
                .map(::wrapProfileData)
    }

    override fun wrapProfileData(profileProviderData: VkPassportContract.ProfileProviderData): VkPassportContract.PassportData {
        return VkPassportContract.PassportData.OldPassport(
            profile = profileProviderData.profileData,
            superappToken = profileProviderData.superappToken
        )
    }
}

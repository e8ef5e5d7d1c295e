/*
 * Passport model that shares its profile provider with the data provider it wraps, and exposes
 * that provider's SAT validation.
 */
package com.vk.auth.passport

import com.vk.superapp.api.dto.auth.VkAuthValidateSuperappTokenResponse
import io.reactivex.rxjava3.core.Single

open class VkPassportModel(
    private val profileProvider: VkPassportContract.ProfileProvider = ProfileShortInfoWithSATProvider(),
    dataProvider: VkPassportContract.DataProvider = OldPassportDataProvider()
) : VkBasePassportModel(dataProvider) {

    init {
        // Runs at construction, so the data provider uses this profile provider from the start.
        dataProvider.profileProvider = profileProvider
    }

    fun validateSAT(
        data: VkPassportContract.ProfileProviderData
    ): Single<Pair<VkAuthValidateSuperappTokenResponse, VkPassportContract.ProfileProviderData>> {
        return profileProvider.validateSAT(data)
    }
}

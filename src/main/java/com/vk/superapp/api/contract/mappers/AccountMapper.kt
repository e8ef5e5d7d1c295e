/*
 * Converts generated account and auth DTOs into the superapp's own account and auth models. Each
 * method is a stateless field copy. Enum-like values are resolved through the target types' parse
 * and find helpers, and fields the source lacks are filled with nulls or defaults.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.account.dto.AccountCheckPasswordResponseDto
import com.vk.api.generated.account.dto.AccountGetProfileNavigationInfoResponseDto
import com.vk.api.generated.account.dto.AccountGetTogglesResponseDto
import com.vk.api.generated.account.dto.AccountUserSettingsDto
import com.vk.api.generated.auth.dto.AuthInitPasswordCheckResponseDto
import com.vk.dto.common.id.toUserId
import com.vk.superapp.api.dto.account.AccountAnonymousFeature
import com.vk.superapp.api.dto.account.AccountAnonymousToggles
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse
import com.vk.superapp.api.dto.account.ProfileNavigationInfo
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.auth.InitPasswordCheckResponse

class AccountMapper {

    fun mapToAccountAnonymousToggles(response: AccountGetTogglesResponseDto): AccountAnonymousToggles {
        return AccountAnonymousToggles(
            version = response.version,
            toggles = response.toggles.map { toggle ->
                AccountAnonymousFeature(
                    name = toggle.name,
                    enabled = toggle.enabled,
                    value = toggle.value
                )
            }
        )
    }

    /**
     * The generated security level is reduced to its raw value and then re-parsed into the model's
     * own SecurityLevel type.
     */
    fun mapToAccountCheckPasswordResponse(response: AccountCheckPasswordResponseDto): AccountCheckPasswordResponse {
        return AccountCheckPasswordResponse(
            securityLevel = AccountCheckPasswordResponse.SecurityLevel.parse(response.securityLevel.value),
            securityMessage = response.securityMessage
        )
    }

    /**
     * The access factor is also passed as a raw value and looked up through Flow.find.
     */
    fun mapToInitPasswordCheckResponse(response: AuthInitPasswordCheckResponseDto): InitPasswordCheckResponse {
        return InitPasswordCheckResponse(
            flow = InitPasswordCheckResponse.Flow.find(response.accessFactor.value)
        )
    }

    /**
     * Combines four sections of the response into one model. The short info carries no request,
     * hash or payload here. A null cardDigits becomes an empty string, and a vkpay type that
     * Type.find does not recognise falls back to OPEN.
     */
    fun mapToProfileNavigationInfo(info: AccountGetProfileNavigationInfoResponseDto): ProfileNavigationInfo {
        return ProfileNavigationInfo(
            shortInfo = ProfileShortInfo(
                firstName = info.accountNavigationInfo.firstName,
                lastName = info.accountNavigationInfo.lastName,
                phone = info.accountNavigationInfo.phone,
                photo200 = info.accountNavigationInfo.photo200,
                request = null,
                useHash = null,
                payload = null
            ),
            vkPayInfo = ProfileNavigationInfo.VkPayNavigationInfo(
                enabled = info.vkpayPaymentsNavigationInfo.isEnabled,
                cardFourLastDigits = info.vkpayPaymentsNavigationInfo.cardDigits.orEmpty(),
                clickAction = ProfileNavigationInfo.Type.find(info.vkpayPaymentsNavigationInfo.type) ?: ProfileNavigationInfo.Type.OPEN
            ),
            vkComboInfo = ProfileNavigationInfo.VkComboNavigationInfo(
                enabled = info.comboSubscriptionsNavigationInfo.isEnabled,
                show = info.comboSubscriptionsNavigationInfo.isShow
            ),
            securityInfo = ProfileNavigationInfo.SecurityInfo.find(info.securityNavigationInfo.securityLevel.value)
        )
    }

    /**
     * Unlike the navigation mapping, this one fills useHash from userHash and builds a payload
     * only when tokenPayload is a Map. The as? casts accept only an Int app_id and a Long user_id,
     * and a missing or differently typed value falls back to 0 or 0L before toUserId. For example,
     * user_id 42 stored as a Long gives user id 42, while a missing key gives 0.
     */
    fun mapToProfileShortInfo(settings: AccountUserSettingsDto) = ProfileShortInfo(
        firstName = settings.firstName,
        lastName = settings.lastName,
        phone = settings.phone,
        photo200 = settings.photo200,
        request = null, 
        useHash = settings.userHash,
        payload = (settings.tokenPayload as? Map<String, Any?>)?.let { payload ->
            ProfileShortInfo.Payload(
                appId = payload["app_id"] as? Int ?: 0,
                userId = (payload["user_id"] as? Long ?: 0L).toUserId()
            )
        }
    )
}

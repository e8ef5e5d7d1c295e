/*
 * Loads profile navigation info from the account API and turns it into passport data made of a VK
 * Connect dashboard, a VK Pay dashboard, a VK Combo dashboard and a security level.
 * loadDataInternal maps the response through the build extension helpers and, on success, keeps
 * the VK Pay, Combo and security parts in lateinit fields. wrapProfileData reuses those stored
 * parts with fresh profile data, so it depends on a successful loadData having run first.
 * Dashboard labels are resolved from string resources through the application context held by
 * SuperappApiCore.
 */
package com.vk.auth.passport

import com.vk.auth.common.R
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.account.ProfileNavigationInfo
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Single

open class NewPassportDataProvider : VkPassportContract.DataProvider {

    override var profileProvider: VkPassportContract.ProfileProvider = SimpleProfileShortInfoProvider()

    /**
     * Set only in loadDataInternal's success callback; reading it in wrapProfileData before then
     * throws UninitializedPropertyAccessException, and the same holds for the two fields below.
     */
    private lateinit var vkPay: VkPassportContract.VkPayDashboard

    private lateinit var vkCombo: VkPassportContract.VkComboDashboard

    private lateinit var vkSecurityInfo: VkPassportContract.VkSecurityInfo

    /**
     * Replaces only the VK Connect part with the given profile, keeps the last loaded VK Pay,
     * Combo and security values, and attaches the caller's superapp token.
     */
    override fun wrapProfileData(profileProviderData: VkPassportContract.ProfileProviderData): VkPassportContract.PassportData {
        return VkPassportContract.NewData(
            vkConnect = VkPassportContract.VkConnectDashboard.WithProfile(profileProviderData.profileData),
            vkpay = vkPay,
            vkCombo = vkCombo,
            vkSecurityInfo = vkSecurityInfo
        ).toNewPassport(profileProviderData.superappToken)
    }

    /**
     * Data fetched from the API carries no superapp token, so null is passed here.
     */
    override fun loadData(): Single<out VkPassportContract.PassportData> {
        return loadDataInternal()
            .map { data -> data.toNewPassport(null) }
    }

    private fun loadDataInternal(): Single<VkPassportContract.NewData> {
        // The fields are assigned in doOnSuccess, so they change only after a successful mapping
        // and stay untouched when the request or the mapping fails.
        return superappApi.account.getProfileNavigationInfo()
            .map { info -> info.buildNewData() }
            .doOnSuccess { data ->
                vkPay = data.vkpay
                vkCombo = data.vkCombo
                vkSecurityInfo = data.vkSecurityInfo
            }
    }

    data class CardDigits(val cardMask: String)

    companion object {

        @Deprecated("")
        private val vkPayOpenTextRes = R.string.vk_profile_dashboard_vkpay_open_text

        @Deprecated("")
        private val vkPayBindCardTextRes = R.string.vk_profile_dashboard_vkpay_bind_card

        @Deprecated("")
        private val vkComboDefaultTextRes = R.string.vk_profile_dashboard_vkcombo_default_text

        @Deprecated("")
        private val vkComboActiveDefaultTextRes = R.string.vk_profile_dashboard_vkcombo_active_default_text

        private fun ProfileNavigationInfo.buildNewData(): VkPassportContract.NewData {
            val profileShortInfo = profileShortInfo
            val vkConnectDashboard = profileShortInfo.buildVkConnectDashboard()
            val vkPay = vkPayNavigationInfo.buildVkPayDashboard()
            val vkCombo = vkComboNavigationInfo.buildVkComboDashboard()
            val securityInfo = securityInfo.buildVkSecurityInfo()
            return VkPassportContract.NewData(vkConnectDashboard, vkPay, vkCombo, securityInfo)
        }

        private fun ProfileShortInfo.buildVkConnectDashboard(): VkPassportContract.VkConnectDashboard {
            return VkPassportContract.VkConnectDashboard.WithProfile(this)
        }

        /**
         * Branch order matters. OPEN wins even when isEnabled is false. A disabled account next
         * gets NoVkPay with the bind-card text. Only an enabled DIGITS entry with non-empty digits
         * shows a card, and everything else falls back to BindCard.
         */
        private fun ProfileNavigationInfo.VkPayNavigationInfo.buildVkPayDashboard(): VkPassportContract.VkPayDashboard {
            return if (type == ProfileNavigationInfo.Type.OPEN) {
                VkPassportContract.VkPayDashboard.Open(
                    SuperappApiCore.applicationContext.getString(vkPayOpenTextRes)
                )
            } else if (!isEnabled) {
                VkPassportContract.VkPayDashboard.NoVkPay(
                    SuperappApiCore.applicationContext.getString(vkPayBindCardTextRes)
                )
            } else if (type == ProfileNavigationInfo.Type.DIGITS && cardDigits.isNotEmpty()) {
                val cardDigits = CardDigits(cardDigits)
                // Only the last four characters of the mask go into the label, so a mask ending in
                // 1234 yields 1234; a mask shorter than four characters is used whole.
                VkPassportContract.VkPayDashboard.HasCard(
                    SuperappApiCore.applicationContext.getString(
                        R.string.vk_profile_dashboard_card_mask,
                        cardDigits.cardMask.takeLast(4)
                    )
                )
            } else {
                VkPassportContract.VkPayDashboard.BindCard(
                    SuperappApiCore.applicationContext.getString(vkPayBindCardTextRes)
                )
            }
        }

        private fun ProfileNavigationInfo.VkComboNavigationInfo.buildVkComboDashboard(): VkPassportContract.VkComboDashboard {
            // Hide is chosen whenever isShow is false, regardless of isEnabled; otherwise
            // isEnabled picks between the active and the default subscription text.
            return if (isShow) {
                if (isEnabled) {
                    VkPassportContract.VkComboDashboard.HasSubscription(
                        SuperappApiCore.applicationContext.getString(vkComboActiveDefaultTextRes)
                    )
                } else {
                    VkPassportContract.VkComboDashboard.NoSubscription(
                        SuperappApiCore.applicationContext.getString(vkComboDefaultTextRes)
                    )
                }
            } else {
                VkPassportContract.VkComboDashboard.Hide
            }
        }

        private fun ProfileNavigationInfo.SecurityInfo.buildVkSecurityInfo(): VkPassportContract.VkSecurityInfo {
            // NO_STATUS and ALL_GOOD both map to NO_WARNING, and a missing phone is the only
            // critical case.
            return when (this) {
                ProfileNavigationInfo.SecurityInfo.NO_STATUS -> VkPassportContract.VkSecurityInfo.NO_WARNING
                ProfileNavigationInfo.SecurityInfo.NO_PHONE -> VkPassportContract.VkSecurityInfo.CRITICAL_WARNING
                ProfileNavigationInfo.SecurityInfo.HAS_WARNINGS -> VkPassportContract.VkSecurityInfo.NORMAL_WARNING
                ProfileNavigationInfo.SecurityInfo.ALL_GOOD -> VkPassportContract.VkSecurityInfo.NO_WARNING
            }
        }

        private fun VkPassportContract.NewData.toNewPassport(superappToken: String?): VkPassportContract.PassportData {
            return VkPassportContract.PassportData.NewPassport(this, superappToken)
        }
    }
}

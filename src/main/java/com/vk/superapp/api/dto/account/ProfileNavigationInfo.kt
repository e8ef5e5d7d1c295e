package com.vk.superapp.api.dto.account

/**
 * What the profile dashboard shows: the user, the VK Pay card, the combo subscription and how well
 * the account is protected.
 */
class ProfileNavigationInfo(
    shortInfo: ProfileShortInfo,
    vkPayInfo: VkPayNavigationInfo,
    vkComboInfo: VkComboNavigationInfo,
    val securityInfo: SecurityInfo,
) {
    val profileShortInfo: ProfileShortInfo = shortInfo
    val vkPayNavigationInfo: VkPayNavigationInfo = vkPayInfo
    val vkComboNavigationInfo: VkComboNavigationInfo = vkComboInfo

    /** [type] tells what a tap on the VK Pay item does. */
    class VkPayNavigationInfo(enabled: Boolean, cardFourLastDigits: String, clickAction: Type) {
        val isEnabled: Boolean = enabled
        val cardDigits: String = cardFourLastDigits
        val type: Type = clickAction
    }

    class VkComboNavigationInfo(enabled: Boolean, show: Boolean) {
        val isEnabled: Boolean = enabled
        val isShow: Boolean = show
    }

    enum class Type(val value: String) {
        OPEN("open"),
        DIGITS("digits");

        companion object {
            fun find(value: String?): Type? = values().firstOrNull { it.value == value }
        }
    }

    enum class SecurityInfo(val value: String) {
        NO_STATUS("no_status"),
        NO_PHONE("no_phone"),
        HAS_WARNINGS("has_warnings"),
        ALL_GOOD("all_good");

        companion object {
            /** An unknown level counts as no status. */
            fun find(value: String?): SecurityInfo = values().firstOrNull { it.value == value } ?: NO_STATUS
        }
    }
}

package com.vk.superapp.browser.internal.ui.identity

import android.content.SharedPreferences
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityCardData

/** Which of the user's identity cards (phone, email, address) is chosen for each type. */
object WebIdentityHelper {

    private const val PREFIX = "web_identity_selected_"

    /** The chosen card's id, or the first card's when none was chosen; 0 with no cards. */
    fun getSelectedIdentityIdByType(preferences: SharedPreferences, card: WebIdentityCardData, type: String): Int {
        val items = card.getListByType(type)
        val saved = preferences.getInt(PREFIX + type, 0)
        return items.firstOrNull { it.cardId == saved }?.cardId ?: items.firstOrNull()?.cardId ?: 0
    }

    fun getSelectedIdentityByType(preferences: SharedPreferences, card: WebIdentityCardData, type: String): WebIdentityCard? {
        val id = getSelectedIdentityIdByType(preferences, card, type)
        return card.getListByType(type).firstOrNull { it.cardId == id }
    }

    fun saveSelectedIdentityId(preferences: SharedPreferences, type: String, id: Int) {
        preferences.edit().putInt(PREFIX + type, id).apply()
    }
}

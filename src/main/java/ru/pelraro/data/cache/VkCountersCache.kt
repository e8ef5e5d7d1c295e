package ru.pelraro.data.cache

import android.content.Context
import android.content.SharedPreferences
import ru.pelraro.logic.content.VkCountersInfo

class VkCountersCache(private val context: Context) {

    fun loadCounters(): VkCountersInfo {
        return VkCountersInfo().apply {
            // -1 means no count has been saved yet.
            messageCount = preferences.getInt(KEY_NEW_MESSAGES_COUNTER, -1)
        }
    }

    fun saveNewMessagesCount(count: Int) {
        preferences.edit().putInt(KEY_NEW_MESSAGES_COUNTER, count).apply()
    }

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences("ru.pelraro.vk_cache", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_NEW_MESSAGES_COUNTER = "new_messages_counter_value"
    }
}

package com.vk.emoji

import android.content.Context
import android.content.SharedPreferences

/**
 * Emoji support of the SDK. Text is shown with the system's emoji font, so replaceEmoji leaves
 * the characters as they are.
 */
class Emoji private constructor() {

    fun replaceEmoji(text: CharSequence?): CharSequence? = text

    companion object {
        private const val PREFS_NAME = "emoji"
        private val INSTANCE by lazy { Emoji() }

        @JvmStatic
        fun instance(): Emoji = INSTANCE

        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
}

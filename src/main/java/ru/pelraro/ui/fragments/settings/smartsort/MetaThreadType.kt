/*
 * Defines the set of meta-thread categories, each tied to a fixed folder id and to two preference
 * key prefixes, one for the on/off flag and one for the show-only-in-folders flag. The key
 * prefixes stay private and are read through accessor functions. Lookup by folder id turns a
 * stored id back into a category, or gives null for an unknown id.
 */
package ru.pelraro.ui.fragments.settings.smartsort

/**
 * Every entry in the shown list has a distinct folderId, so a folder id maps to at most one entry.
 */
enum class MetaThreadType(
    val folderId: Long,
    private val isEnabledKeyPrefix: String,
    private val isShowInFoldersKeyPrefix: String
) {
    TO_MYSELF(
        folderId = 500015L,
        isEnabledKeyPrefix = "prefs_key_meta_thread_to_myself_enabled_value_",
        isShowInFoldersKeyPrefix = "prefs_key_meta_thread_to_myself_show_in_folders_only_"
    ),
    MAILINGS(
        folderId = 500013L,
        isEnabledKeyPrefix = "prefs_key_meta_thread_mailings_enabled_value_",
        isShowInFoldersKeyPrefix = "prefs_key_meta_thread_mailings_show_in_folders_only_"
    ),
    SOCIALS(
        folderId = 500011L,
        isEnabledKeyPrefix = "prefs_key_meta_thread_socials_enabled_value_",
        isShowInFoldersKeyPrefix = "prefs_key_meta_thread_socials_show_in_folders_only_"
    ),
    NEWS(
        folderId = 500016L,
        isEnabledKeyPrefix = "prefs_key_meta_thread_news_enabled_value_",
        isShowInFoldersKeyPrefix = "prefs_key_meta_thread_news_show_in_folders_only_"
    ),
    RECEIPTS(
        folderId = 500020L,
        isEnabledKeyPrefix = "prefs_key_meta_thread_receipts_enabled_value_",
        isShowInFoldersKeyPrefix = "prefs_key_meta_thread_receipts_show_in_folders_only_"
    ),
    OFFICIAL_NEWS(
        folderId = 500019L,
        isEnabledKeyPrefix = "prefs_key_meta_thread_official_news_enabled_value_",
        isShowInFoldersKeyPrefix = "prefs_key_meta_thread_official_news_show_in_folders_only_"
    ),
    STUDY(
        folderId = 500021L,
        isEnabledKeyPrefix = "prefs_key_meta_thread_study_enabled_value_",
        isShowInFoldersKeyPrefix = "prefs_key_meta_thread_study_show_in_folders_only_"
    ),
    GAMES(
        folderId = 500022L,
        isEnabledKeyPrefix = "prefs_key_meta_thread_games_enabled_value_",
        isShowInFoldersKeyPrefix = "prefs_key_meta_thread_games_show_in_folders_only_"
    );

    /**
     * Returns the prefix unchanged. The trailing underscore means it is meant to be joined to
     * further text to form the full key.
     */
    fun isEnabledKeyPrefix(): String {
        return isEnabledKeyPrefix
    }

    /**
     * Returns the show-in-folders-only prefix unchanged, in the same way as isEnabledKeyPrefix.
     */
    fun isShowInFoldersKeyPrefix(): String {
        return isShowInFoldersKeyPrefix
    }

    companion object {
        /**
         * Scans every entry in declaration order and returns the first one whose folderId matches.
         * For example, 500013L gives MAILINGS and an id not in the list gives null. values()
         * builds a new array on each call.
         */
        fun fromFolderId(folderId: Long): MetaThreadType? {
            return values().firstOrNull { it.folderId == folderId }
        }
    }
}

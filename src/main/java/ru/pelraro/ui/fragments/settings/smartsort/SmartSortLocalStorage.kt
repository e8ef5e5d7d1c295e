/*
 * Stores two boolean flags per account for each meta thread type: enabled and
 * show-in-folders-only.
 */
package ru.pelraro.ui.fragments.settings.smartsort

interface SmartSortLocalStorage {
    fun saveShowInFolders(type: MetaThreadType, login: String, value: Boolean)
    fun saveEnabled(type: MetaThreadType, login: String, enabled: Boolean)
    fun isEnabled(type: MetaThreadType, login: String): Boolean
    fun isShowInFolders(type: MetaThreadType, login: String): Boolean
}

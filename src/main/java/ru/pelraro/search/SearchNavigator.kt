/*
 * Navigation actions that search asks the host to perform. Picker methods return the user's choice
 * through the callback they are given.
 */
package ru.pelraro.search

import java.util.Date

interface SearchNavigator {

    fun openUrl(url: String)

    fun selectDateRange(beginDate: Date?, endDate: Date?, onDateSelected: (beginDate: Date, endDate: Date) -> Unit)

    fun openContact(info: ContactInfo, from: String)

    fun openFile(name: String, path: String, isDirective: Boolean)

    fun selectFolder(onFolderSelected: (folderId: Long, folderName: String?) -> Unit)
}

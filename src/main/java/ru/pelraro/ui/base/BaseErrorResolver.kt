/*
 * Optional callbacks that BaseViewImpl forwards folder, error and permission events to.
 */
package ru.pelraro.ui.base

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.Permission

interface BaseErrorResolver {

    fun onFolderLoginCancelled(mailBoxFolder: MailBoxFolder)

    fun resolveFolderAccess(mailBoxFolder: MailBoxFolder?)

    fun requestPermissions2(permissionList: List<@JvmSuppressWildcards Permission>?)

    fun showAccessError()
}

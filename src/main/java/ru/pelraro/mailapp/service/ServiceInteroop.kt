/*
 * Declares what a mail service must provide to access handling: a context, a CommonDataManager,
 * and entry points that take AccessEvent objects through access and remove. It also redeclares the
 * denial and failure callbacks inherited from AccessibilityErrorDelegate and
 * FolderResolveProcessor.Host.
 */
package ru.pelraro.mailapp.service

import android.content.Context

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.AccessCallBack
import ru.pelraro.logic.content.AccessEvent
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.FolderResolveProcessor
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.impl.CommonDataManager

interface ServiceInteroop : AccessibilityErrorDelegate, FolderResolveProcessor.Host {
    override fun getContext(): Context
    /**
     * Unlike getContext, this may be null, so callers must handle its absence.
     */
    val applicationContext: Context?
    val dataManager: CommonDataManager
    fun remove(event: AccessEvent<ServiceInteroop?>)
    fun access(event: AccessEvent<ServiceInteroop?>)
    override fun onPermissionDenied(callBack: AccessCallBack?, permission: List<@JvmSuppressWildcards Permission>)
    override fun onActivityNotResumed(callBack: AccessCallBack?)
    override fun onAuthAccessDenied(callBack: AccessCallBack?, mailboxProfile: MailboxProfile?)
    override fun onFolderAccessDenied(callBack: AccessCallBack?, folder: MailBoxFolder?)
    override fun onDataManagerNotReady(callBack: AccessCallBack?, dataManager: DataManager)
    override fun onCannotResolveFolder(callBack: AccessCallBack?, folderId: Long)
    override fun onAccessibilityException(callBack: AccessCallBack?)
}

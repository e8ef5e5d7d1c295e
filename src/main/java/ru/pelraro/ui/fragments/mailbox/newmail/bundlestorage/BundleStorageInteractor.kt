/*
 * Contract for suspending save and restore of two BundleLoadData payloads, attachments and body,
 * plus a blocking clean.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage

interface BundleStorageInteractor {

    suspend fun saveAttachments(bundle: BundleLoadData) : Boolean

    suspend fun saveBody(bundle: BundleLoadData) : Boolean

    suspend fun restoreAttachments() : BundleLoadData

    suspend fun restoreBody() : BundleLoadData

    fun clean()
}

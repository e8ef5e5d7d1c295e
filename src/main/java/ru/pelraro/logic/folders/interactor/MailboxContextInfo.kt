package ru.pelraro.logic.folders.interactor

/**
 * Identifies a mailbox folder by account, folder id and transport.
 */
data class MailboxContextInfo(
    val account: String,
    val folderId: Long,
    val transport: String
)

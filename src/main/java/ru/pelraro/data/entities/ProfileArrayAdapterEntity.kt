/*
 * Wraps a mailbox profile for an array adapter, labelled by login (empty when null) and enabled
 * only while that login is authorized.
 */
package ru.pelraro.data.entities

import android.content.Context

class ProfileArrayAdapterEntity(profile: MailboxProfile) : ArrayAdapterEntity {

    private val mailboxLogin: String = profile.login.orEmpty()

    override fun getLabel(): String = mailboxLogin

    override fun isEnabled(context: Context): Boolean {
        return MailboxProfile.isProfileAuthorized(context, mailboxLogin)
    }
}

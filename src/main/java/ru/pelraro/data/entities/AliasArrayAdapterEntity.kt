/*
 * Wraps an Alias as a list entry; the label is the alias address, enabled only while its account's
 * profile is authorized.
 */
package ru.pelraro.data.entities

import android.content.Context

class AliasArrayAdapterEntity(alias: Alias) : ArrayAdapterEntity {

	private val alias: String = alias.alias
	private val mailboxLogin: String = alias.account

	override fun getLabel(): String {
		return alias
	}

	override fun isEnabled(context: Context): Boolean {
		return MailboxProfile.isProfileAuthorized(context, mailboxLogin)
	}
}

/*
 * Presents a BossEmailModel as a list entry: its email is the label, and it is enabled only while
 * the model's account profile is authorized.
 */
package ru.pelraro.data.entities

import android.content.Context
import ru.pelraro.glasha.domain.models.business.BossEmailModel

class AllowedSendMailAccountsArrayAdapterEntity(private val bossEmailModel: BossEmailModel) : ArrayAdapterEntity {

	override fun getLabel(): String {
		return bossEmailModel.email
	}

	override fun isEnabled(context: Context): Boolean {
		return MailboxProfile.isProfileAuthorized(context, bossEmailModel.account)
	}
}

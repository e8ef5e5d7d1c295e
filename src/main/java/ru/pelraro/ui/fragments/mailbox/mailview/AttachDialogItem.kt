/*
 * Lists the actions offered for an attachment, and each constant resolves its own localized title
 * from string resources through the given context.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import android.content.Context

import com.fly.app.mail.R

enum class AttachDialogItem {
	SAVE {
		override fun getItemTitle(context: Context): String {
			return context.getString(R.string.save)
		}
	},

	SAVE_TO {
		override fun getItemTitle(context: Context): String {
			return context.getString(R.string.save_to)
		}
	},

	SHARE {
		override fun getItemTitle(context: Context): String {
			return context.getString(R.string.share_title)
		}
	},

	OPEN_IN {
		override fun getItemTitle(context: Context): String {
			return context.getString(R.string.open_in_title)
		}
	},

	SAVE_TO_CLOUD {
		override fun getItemTitle(context: Context): String {
			// Requests the plural string in its quantity-one form, so the title reads as for a
			// single attachment.
			return context.resources.getQuantityString(R.plurals.save_attachments_to_cloud, 1)
		}
	}
	;

	/**
	 * Every constant must override this, because the enum body declares it abstract.
	 */
	abstract fun getItemTitle(context: Context): String
}

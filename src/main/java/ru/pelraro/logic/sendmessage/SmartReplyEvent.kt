/*
 * Handles a smart-reply event inside the mail service. Access can first mark the message read,
 * depending on configuration. It then fetches the sender address, and that address starts a
 * `SmartChoicesEmailSender` for the reply. Events are compared by account, message id and reply
 * text only.
 */
package ru.pelraro.logic.sendmessage

import android.content.Context
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.mailapp.service.MailServiceImpl
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer
import ru.pelraro.ui.fragments.mailbox.fastreply.SmartSenderFetcher
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "SmartReplyEvent")
class SmartReplyEvent(
	service: MailServiceImpl,
	val context: Context,
	val dataManager: DataManager,
	val account: String,
	val msgId: String,
	val reply: String
) : MailServiceImpl.BaseServiceEvent(service) {

	companion object {
		private val LOG = Log.getLog(SmartReplyEvent::class.java)
	}

	/**
	 * The fetcher hands the chosen sender address to the lambda as `it`, and each fetched address
	 * creates a new sender.
	 */
	private fun startSmartSenderFetch(holder: AccessCallBackHolder?) {
		val replyContainer = ReplyContainer(msgId)
		SmartSenderFetcher(
			dataManager,
			replyContainer,
			{
				val smartSenderAgent = SmartChoicesEmailSender(
					context = context,
					dataManager = dataManager,
					account = account,
					sender = it,
					msgId = msgId,
					reply = reply
				)
				smartSenderAgent.sendSmartReplyEmail()
			}
		).fetch(holder)
	}

	/**
	 * The sender fetch starts right after the mark request is issued, whether or not marking is
	 * enabled. Marking uses the service's data manager, so `service!!` throws if the service is
	 * null.
	 */
	@Throws(AccessibilityException::class)
	override fun access(holder: AccessCallBackHolder?) {
		LOG.d("Access started in SmartReplyEvent")
		// Clears the unread flag of the replied message when enabled in the configuration
		if (ConfigurationRepository.from(context).getConfiguration().getNotificationSmartReplies().isMarkReadEnabled()) {
			// Edits exactly this one message under the account's profile, reports completion to
			// this event, and skips the access check using the default folder id.
			val editor = EditorFactory.MailsEditorFactory(listOf(msgId), emptyList())
				.edit(service!!.dataManager)
			editor.withCustomProfile(MailboxProfile(account, null))
			editor.withCompleteCallback(this)
			editor.withAccessCallBack(holder)
			editor.withoutAccessCheck(service!!.dataManager.defaultFolderId)
			editor.mark(MarkOperation.UNREAD_UNSET)
		}
		startSmartSenderFetch(holder)

		LOG.d("Access finished in SmartReplyEvent")
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// The exact-class check means instances of a subclass are never equal to this one.
		if (other?.javaClass != SmartReplyEvent::class.java) return false
		other as SmartReplyEvent
		if (account != other.account) return false
		if (msgId != other.msgId) return false
		if (reply != other.reply) return false
		return true
	}

	/**
	 * Hashes the same three fields `equals` compares, combined with the multiplier 31, so equal
	 * events give equal hashes.
	 */
	override fun hashCode(): Int {
		var result = account.hashCode()
		result = 31 * result + msgId.hashCode()
		result = 31 * result + reply.hashCode()
		return result
	}
}

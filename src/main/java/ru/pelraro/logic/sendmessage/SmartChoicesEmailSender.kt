/*
 * Replies to one mail message from outside the message screen. The message is fetched by id and
 * account. Reply parameters are built from it, and those parameters go to the data manager. When
 * the data manager calls back through `handle`, the mail send service is started. The chain is
 * `sendSmartReplyEmail`, then `requestMailMessage`, then the observer's `onDone`, then
 * `buildPersistParams`, then `dataManager.sendMessage`, and finally `handle`. A failed fetch logs
 * the error and shows a long toast instead.
 */
package ru.pelraro.logic.sendmessage

import android.content.Context
import android.widget.Toast
import com.fly.app.mail.R
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.data.entities.MsgContentToPersistParamsMapper
import ru.pelraro.data.entities.SendMessagePersistParamsImpl
import ru.pelraro.logic.cmd.GetMailMessageCmd
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason
import ru.pelraro.logic.cmd.sendmessage.SendMessageType
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.fragments.mailbox.newmail.FilledMailFragment
import ru.pelraro.ui.fragments.mailbox.newmail.HtmlBodyFactory
import ru.pelraro.util.SubjectBuilder
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logLevel = Level.D, logTag = "SmartChoicesEmailSender")
class SmartChoicesEmailSender(val context: Context,
                              private val dataManager: DataManager,
                              private val account: String,
                              private val sender: String,
                              private val msgId: String,
                              private val reply: String) : DataManager.Callback<DataManager.SendMessageListener> {

	companion object {
		private val LOG = Log.getLog(SmartChoicesEmailSender::class.java)
	}

	/**
	 * One factory instance serves two steps: its name is stored in the params, and its header
	 * factory renders the HTML body, so both refer to the same factory.
	 */
	private val htmlBodyFactory = HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_REPLY

	/**
	 * Runs `GetMailMessageCmd` for `msgId` under a profile for `account`, marked as a manual
	 * request, through the `RequestArbiter` located from the context; the future may be null.
	 */
	private fun requestMailMessage(): ObservableFuture<Any?>? {
		val params = GetMailMessageCmd.Params(msgId, account)
		val baseContext = BaseMailboxContext(MailboxProfile(account))
		val cmd = GetMailMessageCmd(context, baseContext, params, RequestInitiator.MANUAL)
		return cmd.execute(Locator.locate(context, RequestArbiter::class.java))
	}

	private fun buildPersistParams(content: MailMessageContent): SendMessagePersistParamsImpl {
		val copy = SendMessagePersistParamsImpl.createInstance()
		copy.setFrom(sender)
		// Recipients come from the fetched message: its reply-to address, its reply-all CC list,
		// and an empty BCC.
		copy.setTo(content.replyTo)
		copy.setLogin(account)
		copy.setCc(content.replyAllCC)
		copy.setBcc("")
		// Passes the original subject and the localized empty-subject string to `SubjectBuilder`,
		// then adds the reply prefix.
		copy.setSubject(SubjectBuilder(content.subject)
			.withSubject(context.getString(R.string.mailbox_mailmessage_empty_subject))
			.addReplyPrefix()
			.subject)
		// The reply text with the sender's signature appended is used for both the plain body and
		// the HTML body, so the two formats carry the same text.
		val bodyPlain = FilledMailFragment.appendSignature(context, reply, sender)
		copy.setMessageBodyPlain(bodyPlain)
		copy.setMessageBodyHtml(buildHtmlBody(bodyPlain, content))
		copy.setSendDate(0L)
		copy.setHtmlBodyFactory(htmlBodyFactory.name)
		copy.setTransactionCategory(MailItemTransactionCategory.NO_CATEGORIES)
		// If `isSmartReplyStage` is true, the type is `STAGE_SMART_REPLY_CHOICE`; otherwise it is
		// `SMART_REPLY_CHOICE`.
		val sendMessageType = if (content.isSmartReplyStage) {
			SendMessageType.STAGE_SMART_REPLY_CHOICE
		} else {
			SendMessageType.SMART_REPLY_CHOICE
		}
		copy.setSendMessageType(sendMessageType)
		copy.setSendMessageReason(SendMessageReason.NEW_MAIL)
		// Ties the outgoing mail to the replied message id, and then copies the linked-message
		// details from the fetched content.
		copy.setSendingModeMessageId(msgId)
		MsgContentToPersistParamsMapper.fillLinkedMessageInfo(content, copy)
		return copy
	}

	/**
	 * Builds attach info through the factory's header factory and converts it to metadata. It then
	 * renders the plain text, sender, device locale, original message and that metadata as HTML.
	 */
	private fun buildHtmlBody(bodyPlain: String, mailMessage: MailMessageContent): String {
		val attachInfo = htmlBodyFactory.headerFactory.createAttachInfo(context, mailMessage)
		val attachMetadata = HtmlBodyFactory.AttachMetadata.fromAttachInfo(attachInfo)
		return htmlBodyFactory.getBodyHtml(
			context,
			HtmlBodyFactory.BodyPlain.of(bodyPlain),
			sender,
			context.resources.configuration.locale,
			mailMessage,
			attachMetadata,
			true
		)
	}

	/**
	 * If `requestMailMessage` returns null, nothing is observed and no error is shown.
	 */
	fun sendSmartReplyEmail() {
		val future = requestMailMessage()
		future?.observe(Schedulers.immediate(), FindMailMessageContentObserver())
	}

	/**
	 * The data manager calls this with a call object, and the listener supplied here receives the
	 * outcome. On success, the stored params start the send service with the application context.
	 */
	override fun handle(call: DataManager.Call<DataManager.SendMessageListener>) {
		call.call(object : DataManager.SendMessageListener {
			override fun onMessageSent(params: SendMessagePersistParamsImpl?) {
				SendMailService.startSendNew(context.applicationContext, params)
			}

			override fun onError() {}
		})
	}

	/**
	 * Only a `CommandStatus.OK` result moves on to sending. Its data is cast to
	 * `MailMessageContent`, which throws `ClassCastException` for any other type. Every other
	 * result goes to `onError` with a null exception.
	 */
	private inner class FindMailMessageContentObserver : ObservableFuture.Observer<Any?> {
		override fun onDone(result: Any?) {
			if (result is CommandStatus.OK<*>) {
				val findContentResult = result.data as MailMessageContent
				val persistParams = buildPersistParams(findContentResult)
				dataManager.sendMessage(persistParams, this@SmartChoicesEmailSender)
			} else {
				onError(null)
			}
		}

		override fun onError(exception: Exception?) {
			// The log entry may carry a null exception when the command returned a non-OK status.
			LOG.e("Failed to get mail message content", exception)
			Toast.makeText(context, R.string.failed_to_send_message_from_notification, Toast.LENGTH_LONG).show()
		}

		override fun onCancelled() {}
	}
}

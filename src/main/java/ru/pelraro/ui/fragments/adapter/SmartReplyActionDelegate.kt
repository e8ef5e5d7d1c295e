/*
 * Handles smart-reply actions from a message view. Construction starts loading the message header
 * through the fragment's accessor component. A picked reply either opens the write screen at once
 * or is stored for the load callback to open. LoadHeaderInfoEvent holds the shared state: the
 * header, the pending request and the params builder that both analytics and the writer intent
 * read. Other entry points send a reply directly, open the Marusia read-mail screen for older
 * messages, or open a deeplink.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import java.io.Serializable
import ru.pelraro.accessevent.AccessorComponentProvider
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider
import ru.pelraro.logic.content.AuthAccess
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.DataManagerAccess
import ru.pelraro.logic.content.FragmentAccessEvent
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.logic.header.HeaderInfoBuilder
import ru.pelraro.logic.sendmessage.SmartChoicesEmailSender
import ru.pelraro.logic.share.NewMailParameters
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.search.marusia.features.MarusiaReadMailFeature
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.util.log.Log

/**
 * The constructor is private, so callers use one of the two secondary constructors below. Those
 * take the message id either from a given header or on its own, and in the second case the header
 * starts as null.
 */
class SmartReplyActionDelegate<T> private constructor(
    private val fragment: T,
    private val msgId: String,
    private val headerInfo: HeaderInfo?
) : SmartReplyClickListener where T : Fragment, T : AccessibilityErrorDelegateProvider, T : AccessorComponentProvider {

    private val loadHeaderInfoEvent: LoadHeaderInfoEvent<T>
    /**
     * When set, this replaces the second sync-token argument passed to SmartChoicesEmailSender.
     */
    private var profile: String? = null

    /**
     * Keeps a chosen reply and its edited flag until a header is available to open the writer
     * with.
     */
    private data class RequestOpenData(val reply: String, val isSmartReplyChanged: Boolean) : Serializable

    constructor(fragment: T, headerInfo: HeaderInfo) : this(fragment, headerInfo.mailMessageId, headerInfo)

    constructor(fragment: T, msgId: String) : this(fragment, msgId, null)

    init {
        loadHeaderInfoEvent = LoadHeaderInfoEvent(fragment, msgId, headerInfo)
        // The header is fetched even when one was passed in, and a successful load replaces it.
        fragment.getAccessorComponent().executeAccessEvent(loadHeaderInfoEvent)
    }

    override fun onReplySelected(reply: String, isSmartReplyChanged: Boolean) {
        // Analytics run first and read the builder flags last set through setSmartReplyParams.
        sendSmartReplyAnalytics()
        loadHeaderInfoEvent.headerInfo?.also {
            // With no header yet, the request is stored and opened from onSuccess. A second pick
            // before then replaces the first.
            startReplyWriter(it, RequestOpenData(reply, isSmartReplyChanged), loadHeaderInfoEvent.smartReplyParamsBuilder, fragment)
        } ?: scheduleOpenEdit(this, reply, isSmartReplyChanged)
    }

    fun openMarusiaReadMail() {
        // If the feature is not provided, the click does nothing, not even analytics.
        Portal.getFeatureProvider().getFeature(MarusiaReadMailFeature::class.java)?.let {
            MailAppDependencies.analytics(fragment.context).onMarusiaReadMailBubbleClicked()

            val messageIdsToRead = collectEarlierMessageIds()
            it.openReadMail(fragment.parentFragmentManager, R.id.container_marusia_assistance, msgId, messageIdsToRead)
        }
    }

    // Ids of the cached messages in the same folder that are older than the current one
    private fun collectEarlierMessageIds(): List<String>? {
        // The result is null when the folder is unknown, which is always the case for the
        // msgId-only constructor. It is also null when the manager or cache is missing or the
        // current message is not cached. For example, with cached dates 100, 200 and 300 and the
        // current message at 200, only the id dated 100 is returned.
        val folderId = headerInfo?.folderId ?: return null
        val manager = CommonDataManager.getInstance(fragment.context) ?: return null

        val messagesCache = manager.mailCache?.mailMessageCache

        val messages = messagesCache?.getAllMessagesInFolder(folderId)
            ?.filterNotNull()
            ?: return null

        val timeCurrentMessage = messages.firstOrNull { it.mailMessageId == msgId }
            ?.date
            ?: return null

        return messages.filter { it.date < timeCurrentMessage }
            .mapNotNull { it.mailMessageId }
    }

    fun sendSmartReplyEmail(reply: String) {
        val manager = CommonDataManager.getInstance(fragment.context)
        SmartChoicesEmailSender(
            manager.applicationContext,
            manager,
            manager.lastSyncToken!!,
            profile ?: manager.lastSyncToken!!,
            loadHeaderInfoEvent.msgId,
            reply
        ).sendSmartReplyEmail()
    }

    fun setSmartReplyParams(isStage: Boolean, isDefault: Boolean) {
        // The builder is built again at each click and each writer launch, so these flags reach
        // both.
        loadHeaderInfoEvent.smartReplyParamsBuilder.setHasStageSmartReply(isStage).setIsDefault(isDefault)
    }

    fun openDeeplink(deeplink: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(deeplink)
        fragment.activity?.startActivity(intent)
    }

    fun setProfile(profile: String) {
        this.profile = profile
    }

    private class LoadHeaderInfoEvent<T>(
        fragment: T,
        val msgId: String,
        var headerInfo: HeaderInfo?
    ) : FragmentAccessEvent<T, DataManager.GetMailMessageHeaderListener>(fragment), DataManager.GetMailMessageHeaderListener
            where T : Fragment, T : AccessibilityErrorDelegateProvider, T : AccessorComponentProvider {

        // It starts with the viewed, launched-from and has-smart-reply flags set to true. Stage
        // and default are left for setSmartReplyParams.
        val smartReplyParamsBuilder = SmartReplyFragmentParams.Builder().setBeenViewedSmartReply(true)
            .setIsLaunchFromSmartReply(true).setHasSmartReply(true)

        var requestOpenEdit: RequestOpenData? = null

        @Throws(AuthAccess.AuthAccessException::class, DataManagerAccess.DataManagerNotReadyException::class)
        override fun access(holder: AccessCallBackHolder?) {
            // This throws when the data manager is not ready. The event registers itself as the
            // listener for the result.
            dataManagerOrThrow.getMailMessageHeader(holder, msgId, this)
        }

        override fun onSuccess(message: MailMessage) {
            headerInfo = HeaderInfoBuilder.fromMessage(message)
            // If the owner is no longer a Fragment, the pending request stays stored and is not
            // opened.
            val fragment = owner as? Fragment
            // A reply chosen before the header was loaded is opened now
            requestOpenEdit?.takeIf { fragment != null }?.apply {
                startReplyWriter(headerInfo!!, this, smartReplyParamsBuilder, fragment!!)
                // Cleared so that a later successful load does not open the writer a second time.
                requestOpenEdit = null
            }
        }

        override fun onError() {
            log.e("Failed to load header for msgId = $msgId")
        }

        // The event is its own callback handler.
        override fun getCallHandler(owner: T): DataManager.GetMailMessageHeaderListener = this
    }

    private fun sendSmartReplyAnalytics() {
        val smartReplyParams = loadHeaderInfoEvent.smartReplyParamsBuilder.build()
        with(MailAppDependencies.analytics(fragment.context)) {
            messageViewSmartReplyClicked(smartReplyParams.hasStageSmartReply(), smartReplyParams.isDefaultSmartReply())
            if (smartReplyParams.hasStageSmartReply()) {
                messageViewSmartReplyClickedStage(smartReplyParams.isDefaultSmartReply())
            }
        }
    }

    companion object {
        private val log = Log.getLog(SmartReplyActionDelegate::class.java)

        private fun scheduleOpenEdit(delegate: SmartReplyActionDelegate<*>, reply: String, isSmartReplyChanged: Boolean) {
            delegate.loadHeaderInfoEvent.requestOpenEdit = RequestOpenData(reply, isSmartReplyChanged)
        }

        private fun startReplyWriter(
            headerInfo: HeaderInfo,
            data: RequestOpenData,
            smartReplyParamsBuilder: SmartReplyFragmentParams.Builder,
            fragment: Fragment
        ) {
            val context = fragment.context
            val mailParams = NewMailParameters.Builder()
                .setHeaderInfo(headerInfo)
                .setSmartReplyChanged(data.isSmartReplyChanged)
                .setBody(data.reply)
                .build()
            val intent = WriteActivity.createIntentForResource(context, R.string.action_reply)
            WriteActivity.putWayToOpenExtra(intent, WayToOpenNewEmail.SMART_REPLY)
            // Every smart reply is opened as reply-all.
            intent.putExtra("reply_all", true)
            val smartReplyParams = smartReplyParamsBuilder.build()
            // Both parameter objects are cast to Parcelable so that the Parcelable overload of
            // putExtra is used.
            intent.putExtra("extra_smart_reply_params", smartReplyParams as Parcelable)
            intent.putExtra("extra_new_mail_params", mailParams as Parcelable)
            fragment.requireActivity().startActivity(intent)
        }
    }
}

/*
 * Shows a mails-list plate with a single button taken from a message's go-to-action meta JSON.
 * shouldShowPlate first filters out messages whose meta is exactly "{}" and returns false while
 * the handler is disabled. bindPlate then clears the container, parses the meta and reuses a
 * recycled view or inflates a new one. It binds the button, adds the view, reports the shown event
 * and returns a GoToActionPlateInfo keyed by message id and folder id. A click opens the meta's
 * URL through the handler only when the plate's context is an Activity, and otherwise it logs and
 * raises an assertion.
 */
package ru.pelraro.ui.fragments.mailbox.plates.gotoaction

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.fly.app.mail.R
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.data.cmd.server.parser.MailGoToActionMetaParser
import ru.pelraro.logic.content.MailGoToActionMeta
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailThreadItem
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.AbstractMailsListPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "GoToActionMailsListPlate", logLevel = Level.D)
class GoToActionMailsListPlate(
    context: Context,
    private val goToActionHandler: GoToActionInMailsListHandler,
    private val analytics: GoToActionAnalyticTracker?
) : AbstractMailsListPlate(context) {

    /**
     * This name also serves as the tag name and tag value in getViewTag, so changing it changes
     * which recycled views are found.
     */
    override fun getPlateName(): String = "go_to_action_plate"

    override fun getPlateType(): MailsListPlate.PlateType = MailsListPlate.PlateType.ORDINARY

    override fun <T : MailThreadItem<*>> bindPlate(
        message: T,
        container: ViewGroup,
        delegate: MailsListPlatesDelegate.TransactionIconDelegate
    ): GoToActionPlateInfo? {
        // The container is cleared before parsing, so when the meta fails to parse, bindPlate
        // returns null and leaves the container empty.
        container.removeAllViews()
        val meta = message.parseGoToActionMeta()
        return meta?.let {
            val tag = getViewTag()
            // A recycled view is looked up by the tag name "go_to_action_plate", and a new one is
            // inflated only when none is found.
            val view = findRecycledView(tag.tagName) ?: inflatePlateView(container, tag)
            bindView(view, message, meta)
            container.addView(view)
            // The shown event fires on every bind, so rebinding the same message sends it again,
            // and nothing is sent when analytics is null.
            analytics?.sendGoToActionButtonInMailsListShown(message.mailMessageId)
            GoToActionPlateInfo(message.mailMessageId, message.folderId)
        }
    }

    override fun <T : MailThreadItem<*>> shouldShowPlate(message: T): Boolean {
        // Only the exact literal "{}" is excluded here, so any other string, including malformed
        // JSON, passes this check and is caught later by the parse in bindPlate.
        return message.goToActionMeta != "{}" && goToActionHandler.isEnabled()
    }

    // Returns null when the message carries malformed meta JSON
    private fun <T : MailItem<*>> T.parseGoToActionMeta(): MailGoToActionMeta? {
        return try {
            // Only JSONException is caught, so any other exception thrown by the parser reaches
            // the caller of bindPlate.
            MailGoToActionMetaParser.parseObject(JSONObject(goToActionMeta))
        } catch (e: JSONException) {
            log.e("Getting meta failed!", e)
            null
        }
    }

    private fun inflatePlateView(container: ViewGroup, plateTag: MailsListPlate.Tag): View {
        // attachToRoot is false because bindPlate adds the view to the container itself after
        // binding.
        val view = LayoutInflater.from(context).inflate(R.layout.mails_list_go_to_action_plate, container, false)
        // The tag lets findRecycledView match this view by name on later binds.
        view.tag = plateTag
        return view
    }

    fun bindView(view: View, message: MailThreadItem<*>, meta: MailGoToActionMeta) {
        val button: Button = view.findViewById(R.id.go_to_action_plate_button)
        button.bindButton(meta)
        // The listener is replaced on every bind, so a recycled view always acts on the message
        // and meta it was last bound to.
        button.setButtonClickListener(message, meta)
    }

    private fun Button.bindButton(meta: MailGoToActionMeta) {
        text = meta.potentialAction.name
        visibility = View.VISIBLE
    }

    private fun View.setButtonClickListener(message: MailThreadItem<*>, meta: MailGoToActionMeta) {
        setOnClickListener {
            onActionButtonClicked(meta, message, it)
        }
    }

    private fun onActionButtonClicked(
        meta: MailGoToActionMeta,
        message: MailThreadItem<*>,
        clickedView: View
    ) {
        // A safe cast is used because opening the URL needs an Activity, and any other Context
        // takes the error branch instead.
        val activity = context as? Activity
        if (activity != null) {
            val url = meta.potentialAction.url
            goToActionHandler.openUrl(url, activity)
            // The click event is reported only after the handler has been asked to open the URL.
            analytics?.sendGoToActionButtonInMailsListClicked(message.mailMessageId)
        } else {
            log.e("Can't open GoToAction url! Context isn't Activity!")
            showContextNotActivityAssertion()
        }
    }

    private fun showContextNotActivityAssertion() {
        // The report is sent through the "ContextNotActivityAsserter" tag and includes a
        // description of the actual context for diagnosis.
        Assertions.forTag(context, "ContextNotActivityAsserter").logMessage("On assert handle open url GoToAction in mail list",
            Descriptions.composite(
                Descriptions.constant("Context isn't Activity"),
                Descriptions.logDescription(context)
            )
        )
    }

    private fun getViewTag(): MailsListPlate.Tag {
        // A new anonymous Tag is made on each call, with its name and value both equal to
        // plateName.
        return object : MailsListPlate.Tag {
            override fun getTagName() = plateName
            override fun getTagValue() = plateName
        }
    }

    /**
     * Two infos are equal when both messageId and folderId match, and title just returns the
     * message id.
     */
    class GoToActionPlateInfo(
        val messageId: String,
        override val folderId: Long
    ) : MailsListPlatesDelegate.PlateInfo {

        override val title: String
            get() = messageId

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoToActionPlateInfo) return false

            if (messageId != other.messageId) return false
            return folderId == other.folderId
        }

        override fun hashCode(): Int {
            var result = messageId.hashCode()
            // This combines the two fields with the usual multiplier 31, so it stays consistent
            // with equals.
            result = 31 * result + folderId.hashCode()
            return result
        }

        override fun toString(): String {
            return "GoToActionPlateInfo(messageId=$messageId, folderId=$folderId)"
        }
    }

    companion object {
        private val log = Log.getLog(GoToActionMailsListPlate::class.java)
    }
}

/*
 * Decides on a background call whether an outgoing message gets a block-quote container, and
 * builds it if so. call returns null unless all of these hold: the autoBlockQuote feature is
 * enabled for the profile login, the HTML body is at least the configured size, the chosen body
 * factory is not STUB, and a sendingModeMessageId is present. When they hold, the HTML template is
 * rendered with a placeholder in the body position. The template must still contain that
 * placeholder. It is then paired with a JSON object that carries the message id.
 */
package ru.pelraro.data.transport.send

import android.content.Context
import android.text.TextUtils
import java.nio.charset.Charset
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MessageContentEntityImpl
import ru.pelraro.logic.content.SendMessageParams
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.mailbox.newmail.HtmlBodyFactory
import ru.pelraro.utils.Locator

class BlockQuoteContainerCallable(private val mContext: Context,
                                  private val mProfile: MailboxProfile,
                                  private val mParameters: SendMessageParams) : Callable<BlockQuoteContainer?> {

    companion object

    @Throws(Exception::class)
    override fun call(): BlockQuoteContainer? {
        // True when the feature is absent for this login, so the negation makes it a reason to
        // skip.
        val noBlockQuoteOnBigText = !CommonDataManager.getInstance(mContext).hasFeatureForLogin(mProfile.login, MailFeature.autoBlockQuote, mContext)
        // Short-circuit evaluation means the configuration lookup and the UTF-8 encoding run only
        // when the feature is enabled.
        if (noBlockQuoteOnBigText || isBodyWithinSizeLimit(mContext, mParameters)) {
            return null
        }
        val htmlBodyFactory = HtmlBodyFactory.get(mParameters.htmlBodyFactory)
        // TextUtils.isEmpty treats both null and an empty id as missing.
        if (htmlBodyFactory == HtmlBodyFactory.STUB || TextUtils.isEmpty(mParameters.sendingModeMessageId)) {
            return null
        }

        val bodyHtml: String = buildBodyHtml(htmlBodyFactory)
        // If the factory's template does not carry the placeholder through, the body has nowhere
        // to be inserted, so no container is built.
        if (!bodyHtml.contains("__BODY_HTML_PLACEHOLDER__")) {
            return null
        }

        // For id "abc" this yields {"message_id":"abc"}. The result is null only if JSONObject.put
        // throws.
        val blockQuoteDependencyJson: String? = buildMessageIdJson(mParameters.sendingModeMessageId)
        return BlockQuoteContainer(blockQuoteDependencyJson, bodyHtml)
    }

    private fun buildMessageIdJson(lastMessageId: String): String? {
        val message = JSONObject()
        try {
            message.put("message_id", lastMessageId)
        } catch (e: JSONException) {
            return null
        }
        return message.toString()
    }

    private fun buildBodyHtml(bodyFactory: HtmlBodyFactory): String {
        val currentLocale = mContext.resources.configuration.locale
        // The literal placeholder replaces the real HTML body, so the rendered template marks
        // where the body belongs, while the plain body is still passed through.
        val entityImpl = MessageContentEntityImpl(
                mParameters.linkedFromFull,
                mParameters.linkedFrom,
                mParameters.linkedTo,
                mParameters.linkedCc,
                mParameters.linkedBcc,
                mParameters.linkedSubject,
                mParameters.sendingModeMessageId,
                "__BODY_HTML_PLACEHOLDER__",
                mParameters.messageBodyPlain,
                mParameters.linkedDate,
                mParameters.isHasInlineAttaches,
                false)
        val attachMetadata = HtmlBodyFactory.AttachMetadata.of(mParameters.linkedAttachMetadata)
        // The final true argument and the plain-text wrapper go to HtmlBodyFactory.getBodyHtml,
        // and its result is returned as is.
        val bodyTemplate = bodyFactory.getBodyHtml(mContext, HtmlBodyFactory.BodyPlain.of(mParameters.messageBodyPlain),
                mParameters.login, currentLocale, entityImpl, attachMetadata, true)
        return bodyTemplate
    }

    private fun isBodyWithinSizeLimit(context: Context, parameters: SendMessageParams): Boolean {
        val configuration = Locator.from(context).locate(ConfigurationRepository::class.java).getConfiguration()
        // The config value is in kilobytes. For 100 the limit is 102400 bytes. Converting to Long
        // before multiplying avoids Int overflow on large settings.
        val maxDependencySize = configuration.getBlockQuoteMinBodySizeKb().toLong() * 1024
        val messageBody = parameters.messageBodyHtml
        // Size is measured in UTF-8 bytes, not characters, so a Cyrillic letter counts as two. A
        // 102399-byte body is under a 102400 limit, and call then returns null.
        val dependencyBlock = messageBody.toByteArray(Charset.forName("UTF-8"))
        return dependencyBlock.size < maxDependencySize
    }

}

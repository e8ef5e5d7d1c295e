/*
 * Builds the HTML of a message being composed, and for forward and reply also its plain editable
 * text, with one enum constant per compose situation chosen by name through get(). Most constants
 * start from getNewBodyHtml, which escapes the user's plain text and formats it for the locale.
 * When a signature follows the last "\n\n--\n", that method also formats it, flagging whether it
 * equals the default or account signature. Forward and reply then append the original message
 * through getWebViewBody: a header from the constant's HeaderFactory, then the original HTML in a
 * styled blockquote.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jsoup.parser.Parser;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.HtmlFormatter;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.utils.Locator;

public enum HtmlBodyFactory {
    /**
     * Only the user's own text and signature; messageContent, attach and escapeHtmlTags are
     * ignored.
     */
    NEW_MAIL_FRAGMENT(HeaderFactory.DEFAULT) {
        @Override
        public String getBodyHtml(Context context, BodyPlain bodyPlain, String currentAccount,
                                  Locale locale, MessageContentEntity messageContent,
                                  AttachMetadata attach, boolean escapeHtmlTags) {
            return getNewBodyHtml(context, bodyPlain, currentAccount, locale);
        }
    },
    /**
     * Same output as NEW_MAIL_FRAGMENT; the original message is not included.
     */
    FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_DELETE(HeaderFactory.DEFAULT) {
        @Override
        public String getBodyHtml(Context context, BodyPlain bodyPlain, String currentAccount, Locale locale,
                                  MessageContentEntity messageContent, AttachMetadata attach, boolean escapeHtmlTags) {
            return getNewBodyHtml(context, bodyPlain, currentAccount, locale);
        }
    },
    FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_FORWARD(HeaderFactory.FORWARD) {
        @Override
        public String getBodyHtml(Context context, BodyPlain bodyPlain, String currentAccount, Locale locale,
                                  MessageContentEntity messageContent, AttachMetadata attach, boolean escapeHtmlTags) {
            // New text, then header and quoted original, then the attachment text, which
            // AttachMetadata.toString turns into its raw string.
            return getNewBodyHtml(context, bodyPlain, currentAccount, locale) + HtmlBodyFactory.getWebViewBody(messageContent, context, getHeaderFactory(), escapeHtmlTags) + attach;
        }

        @Override
        public String getAttachMetadata(Context context, MailMessageContent content) {
            // Forward is the only constant that produces attachment text; the shared default
            // returns "".
            FullAttachInfo attachInfo = getFullAttachInfo(content, context);
            return attachInfo.toString();
        }

        public FullAttachInfo getFullAttachInfo(MailMessageContent content, Context context) {
            // Joins link and cloud-file entries with <br>, so the result can be appended straight
            // into the HTML body.
            return FullAttachInfo.builder(context, content)
                    .setSeparator("<br>")
                    .appendLinks()
                    .appendCloudFiles()
                    .build();
        }

        @Override
        protected String toEditableBody(Context context, MessageContentEntity messageContent, String body, AttachMetadata attach) {
            HeaderFactory headerFactory = getHeaderFactory();
            // Plain-text layout: body, blank lines, header in EDIT_TEXT form, blank lines, the
            // original plain body, then the attachment text.
            return new StringBuilder(body)
                    .append("\n\n\n")
                    .append(headerFactory.createHeader(context, HeaderFormatter.EDIT_TEXT, messageContent))
                    .append("\n\n\n")
                    .append(messageContent.getBodyPlain())
                    .append("\n\n")
                    .append(attach)
                    .toString();
        }

    },
    FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_REPLY(HeaderFactory.REPLY) {
        @Override
        public String getBodyHtml(Context context, BodyPlain bodyPlain, String currentAccount, Locale locale,
                                  MessageContentEntity messageContent, AttachMetadata attach, boolean escapeHtmlTags) {
            String newMailBodyHtml = getNewBodyHtml(context, bodyPlain, currentAccount, locale);
            // Like forward but with no attachment list appended.
            return newMailBodyHtml + HtmlBodyFactory.getWebViewBody(messageContent, context, getHeaderFactory(), escapeHtmlTags);
        }

        @Override
        protected String toEditableBody(Context context, MessageContentEntity messageContent, String body, AttachMetadata attach) {
            HeaderFactory headerFactory = getHeaderFactory();
            // Same layout as forward's editable body minus the attachment part, with two newlines
            // instead of three before the original body.
            return new StringBuilder(body)
                    .append("\n\n\n")
                    .append(headerFactory.createHeader(context, HeaderFormatter.EDIT_TEXT, messageContent))
                    .append("\n\n")
                    .append(messageContent.getBodyPlain())
                    .toString();
        }
    },
    FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_REDIRECT(HeaderFactory.DEFAULT) {
        @Override
        public String getBodyHtml(Context context, BodyPlain bodyPlain, String currentAccount, Locale locale,
                                  MessageContentEntity messageContent, AttachMetadata attach, boolean escapeHtmlTags) {
            // Appends the original HTML unchanged, with no header or blockquote; escapeHtmlTags
            // has no effect here.
            return getNewBodyHtml(context, bodyPlain, currentAccount, locale) + messageContent.getBodyHTML();
        }
    },
    FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EDIT_DEFAULT(HeaderFactory.DEFAULT) {
        @Override
        public String getBodyHtml(Context context, BodyPlain bodyPlain, String currentAccount, Locale locale,
                                  MessageContentEntity messageContent, AttachMetadata attach, boolean escapeHtmlTags) {
            // No signature step, so a signature in bodyPlain is formatted as ordinary text;
            // currentAccount and messageContent are unused.
            HtmlFormatter formatter = Locator.from(context).locate(HtmlFormatter.class);
            String escaped = formatter.escapeBodyPlain(bodyPlain);
            return formatter.formatBody(escaped, locale);
        }
    },
    FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EDIT_REPLY(HeaderFactory.DEFAULT) {
        @Override
        public String getBodyHtml(Context context, BodyPlain bodyPlain, String currentAccount, Locale locale,
                                  MessageContentEntity messageContent, AttachMetadata attach, boolean escapeHtmlTags) {
            final String bodyHtml = getEditBodyWithBlockquote(context, bodyPlain, locale);
            HtmlFormatter formatter = Locator.from(context).locate(HtmlFormatter.class);
            String subscription = getSubscription(bodyPlain);
            // Signature handling matches getNewBodyHtml; the extra step is that formatReplyBody
            // receives the original message.
            String build = subscription != null ? formatter.formatSignature(bodyHtml, isDefaultSubscription(subscription, context, currentAccount)) : bodyHtml;
            return formatter.formatReplyBody(build, messageContent);
        }

        protected String getEditBodyWithBlockquote(Context context, BodyPlain bodyPlain, Locale locale) {
            // Escapes and formats only; it does not look at the signature.
            HtmlFormatter formatter = Locator.from(context).locate(HtmlFormatter.class);
            String escaped = formatter.escapeBodyPlain(bodyPlain);
            return formatter.formatBody(escaped, locale);
        }
    },
    STUB(null) {
        @Override
        public String getBodyHtml(Context context, BodyPlain bodyPlain, String currentAccount, Locale locale,
                                  MessageContentEntity messageContent, AttachMetadata attach, boolean escapeHtmlTags) {
            // Fallback returned by get() for unknown names; always throws, listing the arguments
            // in the message.
            throw new UnsupportedOperationException("don't implement here. Data = " +
                    "bodyPlain : " + bodyPlain +
                    "currentAccount : " + currentAccount +
                    "MessageContentEntity : " + messageContent +
                    "AttachMetadata : " + attach);
        }
    };

    /**
     * Null only for STUB, so getHeaderFactory returns null there.
     */
    private final HeaderFactory mHeaderFactory;

    private static String buildQuotedBody(MessageContentEntity message, Context context, boolean escapeHtmlTags) {

        final Map<String, String> options = new HashMap<>();
        // The cite attribute carries the original message id.
        options.put("cite", message.getId());
        // The color comes back as an ARGB int; for example, 0xFF336699 is written below as
        // #336699.
        final int lineColor = ContextCompat.getColor(context, R.color.blockquote_line);
        // the alpha channel is dropped so the color fits the #RRGGBB form
        options.put("style", "border-left:1px solid " + String.format("#%06X", 0xFFFFFF & lineColor) + "; margin:0px 0px 0px 10px; padding:0px 0px 0px 10px;");
        // Builds a fresh formatter rather than the located one from getFormatter.
        HtmlFormatter formatter = new HtmlFormatter(context.getApplicationContext(),
                new HtmlFormatter.FormatterParams(context));
        String bodyHtml = message.getBodyHTML();
        if (escapeHtmlTags && !TextUtils.isEmpty(bodyHtml)) {
            // Turns entities back into characters, for example &lt;b&gt; into <b>, so the quoted
            // body renders as markup; an empty or null body is passed as is.
            bodyHtml = Parser.unescapeEntities(bodyHtml, true);
        }
        return formatter.wrapInBlockquote(bodyHtml, options);
    }

    @NonNull
    private static String buildHeaderHtml(Context context, MessageContentEntity message, HeaderFactory headerFactory) {
        // Two line breaks separate the header from the quoted body that follows it.
        return headerFactory.createHeader(context, HeaderFormatter.HTML_VIEW, message) + "<br><br>";
    }

    @NotNull
    public static HtmlBodyFactory get(String value) {
        // Matching ignores case, so "new_mail_fragment" yields NEW_MAIL_FRAGMENT; null or unknown
        // names fall through to STUB.
        for (HtmlBodyFactory f : values()) {
            if (f.name().equalsIgnoreCase(value)) {
                return f;
            }
        }
        return STUB;
    }

    // the signature is the text after the last "\n\n--\n" delimiter
    public static String getSubscription(BodyPlain bodyPlain) {
        final String value = bodyPlain.getValue();
        // The delimiter is 5 characters long; a null value would throw here.
        final int index = value.lastIndexOf("\n\n--\n");
        if (index <= -1 || index + 5 > value.length()) {
            return null;
        }
        // For example, "Hi\n\n--\nBob" finds index 2 and returns "Bob"; a delimiter at the very
        // end returns "".
        return value.substring(index + 5);
    }


    public static String getWebViewBody(MessageContentEntity message, Context context, HeaderFactory headerFactory, boolean escapeHtmlTags) {
        final String body = buildQuotedBody(message, context, escapeHtmlTags);
        String headerHtml = buildHeaderHtml(context, message, headerFactory);
        // The header comes before the quoted original.
        return headerHtml + body;
    }

    /**
     * The constructor is private, so instances come only from the static factories; toString
     * returns the raw string for direct concatenation.
     */
    public static class AttachMetadata extends Holder<String> {

        private AttachMetadata(String attachList) {
            super(attachList);
        }

        public static AttachMetadata empty() {
            return of("");
        }

        public static AttachMetadata of(String attachListData) {
            return new AttachMetadata(attachListData);
        }

        public static AttachMetadata fromAttachInfo(FullAttachInfo attachInfo) {
            return AttachMetadata.of(attachInfo.toString());
        }

        @Override
        public String toString() {
            return getValue();
        }
    }

    /**
     * Wraps the user's plain text; toString yields it unchanged.
     */
    public static class BodyPlain extends Holder<String> {

        private BodyPlain(String value) {
            super(value);
        }

        public static BodyPlain empty() {
            return of("");
        }

        public static BodyPlain of(String bodyPlain) {
            return new BodyPlain(bodyPlain);
        }

        @Override
        public String toString() {
            return getValue();
        }
    }

    /**
     * Holds one value fixed at construction.
     */
    private static abstract class Holder<T> {
        private final T value;

        public Holder(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }

    HtmlBodyFactory(HeaderFactory headerFactory) {
        mHeaderFactory = headerFactory;
    }

    /**
     * Each constant supplies its own version; several ignore some of the arguments.
     */
    public abstract String getBodyHtml(Context context, BodyPlain bodyPlain, String currentAccount,
                                       Locale locale, MessageContentEntity messageContent,
                                       AttachMetadata attach, boolean escapeHtmlTags);

    public HeaderFactory getHeaderFactory() {
        return mHeaderFactory;
    }

    public static AttachMetadata emptyAttachMetadata(Context context) {
        // Not an empty string: the text is whatever FullAttachInfo.createDefault renders.
        FullAttachInfo info = FullAttachInfo.createDefault(context);
        return AttachMetadata.fromAttachInfo(info);
    }

    protected final String getNewBodyHtml(Context context, BodyPlain bodyPlain, String currentAccount, Locale locale) {
        HtmlFormatter formatter = getFormatter(context);
        String escaped = formatter.escapeBodyPlain(bodyPlain);
        String bodyHtml = formatter.formatBody(escaped, locale);
        String subscription = getSubscription(bodyPlain);
        if (subscription != null) {
            // The boolean tells the formatter whether the signature matches a configured one.
            return formatter.formatSignature(bodyHtml, isDefaultSubscription(subscription, context, currentAccount));
        }
        return bodyHtml;
    }

    protected boolean isDefaultSubscription(String subscription, Context context, String account) {
        // Exact, case-sensitive comparison against the global default signature and the account's
        // signature; either match counts.
        return subscription != null && (subscription.equals(BaseSettingsActivity.getDefaultSignature(context)) ||
                subscription.equals(BaseSettingsActivity.getAccountSignature(context, account)));
    }

    protected HtmlFormatter getFormatter(Context context) {
        // Looked up through Locator on every call.
        return Locator.from(context).locate(HtmlFormatter.class);
    }

    protected String toEditableBody(Context context, MessageContentEntity messageContent, String body, AttachMetadata attach) {
        // Unchanged by default; only forward and reply add the header and the original text.
        return body;
    }

    public String getAttachMetadata(Context context, MailMessageContent content) {
        // Empty for every constant except forward.
        return "";
    }
}

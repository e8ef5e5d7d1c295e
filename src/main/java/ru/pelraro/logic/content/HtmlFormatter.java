package ru.pelraro.logic.content;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import ru.pelraro.data.cmd.imap.Formatter;
import ru.pelraro.ui.fragments.mailbox.newmail.HtmlBodyFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.MessageContentEntity;

/**
 * Turns mail HTML into what the app shows and sends: a page sized for the screen, plain text
 * escaped into HTML, signatures and quotes wrapped in their blocks.
 */
public class HtmlFormatter {

    private static final String SOFT_HYPHEN = "\u00AD";

    private final Context context;
    private final FormatterParams params;
    private final String topEmailSection;

    public HtmlFormatter(Context context, FormatterParams params) {
        this(context, params, "");
    }

    public HtmlFormatter(Context context, FormatterParams params, String topEmailSection) {
        this.context = context;
        this.params = params;
        this.topEmailSection = topEmailSection == null ? "" : topEmailSection;
    }

    public static String removeSoftHyphens(String text) {
        return text == null ? null : text.replace(SOFT_HYPHEN, "");
    }

    /**
     * Rewrites every src and href value matching the pattern with the given formatter.
     */
    public static String formatByPattern(String html, String pattern, Formatter formatter) {
        Pattern compiled = Pattern.compile(pattern);
        Document document = Jsoup.parse(html);
        for (String attribute : new String[]{"src", "href"}) {
            for (Element element : document.select("[" + attribute + "]")) {
                String value = element.attr(attribute);
                if (compiled.matcher(value).matches()) {
                    element.attr(attribute, formatter.format(value));
                }
            }
        }
        return document.outerHtml();
    }

    public FormatResult format(@Nullable String src) {
        return formatDocument(Jsoup.parse(src == null ? "" : src, params.baseUri), src == null ? 0 : src.length());
    }

    public FormatResult formatDocument(@Nullable Document document, int size) {
        if (document == null) {
            document = Jsoup.parse("");
        }
        if (params.isShouldSanitizeHtml()) {
            document.select("script, iframe, object, embed").remove();
            document.select("[onload], [onerror], [onclick]").removeAttr("onload").removeAttr("onerror").removeAttr("onclick");
            for (Element element : document.getAllElements()) {
                for (Attribute attribute : element.attributes().asList()) {
                    String key = attribute.getKey().toLowerCase(Locale.ROOT);
                    String value = attribute.getValue().replaceAll("[\\s\\x00-\\x1f]", "").toLowerCase(Locale.ROOT);
                    boolean isLink = key.equals("href") || key.equals("src") || key.equals("action")
                            || key.equals("formaction") || key.equals("xlink:href");
                    if (key.startsWith("on") || (isLink && value.startsWith("javascript:"))) {
                        element.removeAttr(attribute.getKey());
                    }
                }
            }
        }
        if (params.blockCss) {
            document.select("style, link[rel=stylesheet]").remove();
        }
        String body = document.body().html();
        if (params.isNeedTopEmailSection() && !TextUtils.isEmpty(topEmailSection)) {
            document.body().prepend(topEmailSection);
        }
        document.head().prepend("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
        document.body().attr("style", "margin:0; padding:" + params.getContentVerticalPadding() + "px "
                + params.getContentHorizontalPadding() + "px; word-wrap:break-word;");
        String html = document.outerHtml();
        return new FormatResult(html, body, html);
    }

    /**
     * Plain text becomes HTML: special characters escaped, line breaks kept.
     */
    public String escapeBodyPlain(HtmlBodyFactory.BodyPlain bodyPlain) {
        String text = bodyPlain == null || bodyPlain.toString() == null ? "" : bodyPlain.toString();
        return TextUtils.htmlEncode(text).replace("\r\n", "\n").replace("\n", "<br>");
    }

    public String formatBody(String escapedBody, Locale locale) {
        String dir = TextUtils.getLayoutDirectionFromLocale(locale == null ? Locale.getDefault() : locale)
                == android.view.View.LAYOUT_DIRECTION_RTL ? "rtl" : "ltr";
        return "<div dir=\"" + dir + "\">" + (escapedBody == null ? "" : escapedBody) + "</div>";
    }

    /**
     * The part after the last signature delimiter goes into a signature block; a default signature
     * is marked so it can be told from one the user wrote.
     */
    public String formatSignature(String bodyHtml, boolean isDefaultSignature) {
        if (bodyHtml == null) {
            return null;
        }
        String delimiter = "--&nbsp;<br>";
        int index = bodyHtml.lastIndexOf(delimiter);
        if (index < 0) {
            delimiter = "-- <br>";
            index = bodyHtml.lastIndexOf(delimiter);
        }
        if (index < 0) {
            return bodyHtml;
        }
        String signature = bodyHtml.substring(index);
        String cssClass = isDefaultSignature ? "default-signature" : "signature";
        String tail = "";
        if (signature.endsWith("</div>")) {
            tail = "</div>";
            signature = signature.substring(0, signature.length() - tail.length());
        }
        return bodyHtml.substring(0, index) + "<div class=\"" + cssClass + "\">" + signature + "</div>" + tail;
    }

    public String formatReplyBody(String bodyHtml, @Nullable MessageContentEntity messageContent) {
        if (messageContent == null || TextUtils.isEmpty(messageContent.getBodyHTML())) {
            return bodyHtml;
        }
        return bodyHtml + "<br>" + messageContent.getBodyHTML();
    }

    public String wrapInBlockquote(@Nullable String bodyHtml, Map<String, String> options) {
        Element blockquote = new Element("blockquote");
        for (Map.Entry<String, String> option : options.entrySet()) {
            blockquote.attr(option.getKey(), option.getValue() == null ? "" : option.getValue());
        }
        blockquote.append(bodyHtml == null ? "" : Jsoup.clean(bodyHtml, "", Whitelist.relaxed().addAttributes(":all", "style", "class", "dir")));
        return blockquote.outerHtml();
    }

    /**
     * Result of a format: the whole page, the formatted body alone, and the page the composer
     * loads.
     */
    public static class FormatResult {
        private final String html;
        private final String body;
        private final String formattedHtml;

        public FormatResult(String html, String body, String formattedHtml) {
            this.html = html;
            this.body = body;
            this.formattedHtml = formattedHtml;
        }

        public String getHtml() {
            return html;
        }

        public String getBody() {
            return body;
        }

        public String getFormattedHtml() {
            return formattedHtml;
        }
    }

    /**
     * Screen size and paddings the page is laid out for, and how much of the mail is trusted.
     */
    public static class FormatterParams {
        private final int deviceWidth;
        private final int deviceHeight;
        private final int contentHorizontalPadding;
        private final int contentVerticalPadding;
        private final boolean shouldSanitizeHtml;
        private final boolean needTopEmailSection;
        private boolean blockCss;
        private String baseUri = "";

        public FormatterParams(int deviceWidth, int deviceHeight, int contentHorizontalPadding, int contentVerticalPadding,
                               boolean shouldSanitizeHtml, boolean needTopEmailSection) {
            this.deviceWidth = deviceWidth;
            this.deviceHeight = deviceHeight;
            this.contentHorizontalPadding = contentHorizontalPadding;
            this.contentVerticalPadding = contentVerticalPadding;
            this.shouldSanitizeHtml = shouldSanitizeHtml;
            this.needTopEmailSection = needTopEmailSection;
        }

        public FormatterParams(Context context) {
            this(context, false);
        }

        public FormatterParams(Context context, boolean blockCss) {
            this(metrics(context).widthPixels, metrics(context).heightPixels, 8, 8, true, false);
            this.blockCss = blockCss;
        }

        public FormatterParams(Context context, String baseUri, boolean shouldSanitizeHtml) {
            this(metrics(context).widthPixels, metrics(context).heightPixels, 8, 8, shouldSanitizeHtml, false);
            this.baseUri = baseUri == null ? "" : baseUri;
        }

        private static DisplayMetrics metrics(Context context) {
            return context.getResources().getDisplayMetrics();
        }

        public int getDeviceWidth() {
            return deviceWidth;
        }

        public int getDeviceHeight() {
            return deviceHeight;
        }

        public int getContentHorizontalPadding() {
            return contentHorizontalPadding;
        }

        public int getContentVerticalPadding() {
            return contentVerticalPadding;
        }

        public boolean isShouldSanitizeHtml() {
            return shouldSanitizeHtml;
        }

        public boolean isNeedTopEmailSection() {
            return needTopEmailSection;
        }

        @Override
        public String toString() {
            return "FormatterParams{deviceWidth=" + deviceWidth + ", deviceHeight=" + deviceHeight
                    + ", contentHorizontalPadding=" + contentHorizontalPadding + ", contentVerticalPadding="
                    + contentVerticalPadding + ", shouldSanitizeHtml=" + shouldSanitizeHtml
                    + ", needTopEmailSection=" + needTopEmailSection + ", blockCss=" + blockCss + '}';
        }
    }
}

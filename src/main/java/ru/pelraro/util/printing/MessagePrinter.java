/*
 * Renders a mail message into a fixed HTML print template inside an offscreen WebView and passes
 * the loaded page to the system PrintManager. print2 creates the view through loadContent, which
 * fills the template from the message content via buildHtml and loads it against getBaseUrl. The
 * anonymous WebViewClient serves matching inline-image requests through the images downloader and
 * starts printing in onPageFinished. Subclasses can replace the base URL, the print adapter and
 * the loading step. The static PENDING_VIEWS set holds each view from its creation until its page
 * finishes.
 */
package ru.pelraro.util.printing;

import android.app.Activity;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vk.search.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.ui.fragments.mailbox.MailWebViewClient;
import ru.pelraro.ui.fragments.mailbox.WebViewInlineImagesDownloader;
import ru.pelraro.util.DateFormat;

public class MessagePrinter {
    // Offscreen views that are still loading are kept reachable here until they are printed.
    private static final Set<WebView> PENDING_VIEWS = new HashSet<>();

    private Context context;
    private MailMessageContent content;
    private final boolean imagesEnabled;
    private final WebViewInlineImagesDownloader imagesDownloader;

    public MessagePrinter(Context context, MailMessageContent content) {
        this.context = context;
        this.content = content;
        // Read once at construction, so changing the setting later does not affect this printer's
        // requests.
        this.imagesEnabled = AuthenticatorConfig.getInstance().isInlineImagesEnabled();
        // Built with the readMessagePattern shared with MailWebViewClient, so matchesUrl
        // recognises the same inline-image URLs that view uses.
        this.imagesDownloader =
                new WebViewInlineImagesDownloader(MailWebViewClient.readMessagePattern, context);
    }

    /**
     * Lists each attachment with ATTACHMENT disposition as an HTML-escaped list item under a
     * horizontal rule; an attachment named a<b>.pdf becomes <li>a&lt;b&gt;.pdf</li>. When no
     * attachment has that disposition, the rule is still drawn over an empty list.
     */
    private String buildAttachmentsHtml() {
        StringBuilder sb = new StringBuilder();
        for (Attach attach : content.getAttachList(Attach.Disposition.ATTACHMENT)) {
            sb.append("<li>" + TextUtils.htmlEncode(attach.getFullName()) + "</li>\n");
        }
        return ("    <style>\n" +
                "      li{margin:5px 0;}\n" +
                "    </style>\n" +
                "    <hr size=\"3\" noshade=\"\" color=\"#333333\" />\n" +
                "    \n" +
                "    <ul>\n" +
                "      ##ATTACHES##" +
                "    </ul>\n" +
                "  <!-- /IF -->\n")
                .replace("##ATTACHES##", sb.toString());
    }

    /**
     * All three conditions must hold: the setting read at construction, the message reporting
     * inline attaches, and the URL matching the downloader's pattern. Otherwise the WebView loads
     * the request itself.
     */
    private boolean shouldDownloadInlineImage(String url) {
        return imagesEnabled && content.hasInlineAttaches() && imagesDownloader.matchesUrl(url);
    }

    /**
     * Fills the template by literal String.replace on ##...## markers, each of which appears once.
     * Text inside <!-- --> markers, including the IF/ELSE markers, is ignored by the browser, so
     * the visible labels come from the string resources below. The body is substituted after the
     * header markers and is inserted as raw HTML, so marker-like text in the body is left alone by
     * them.
     */
    private String buildHtml() {
        // An empty or null subject falls back to the empty-subject resource string, which is
        // inserted unescaped. The sender in the title and the labelled From and To rows are
        // HTML-escaped.
        String html =
                ("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "  <meta charset=\"utf-8\" />\n" +
                "\t<title>##SingleProductName## <!--{ Письмо от }--> ##From##</title>\n" +
                "  <style type=\"text/css\">\n" +
                "    html, body{\n" +
                "      font: 12px Arial, sans-serif;\n" +
                "      background: #ffffff;\n" +
                "      color: #000000;\n" +
                "      margin: 0px;\n" +
                "      padding: 0px;\n" +
                "    }\n" +
                "    a{\n" +
                "       color: #2C5D92;\n" +
                "    }\n" +
                "    a:visited{\n" +
                "      color: #2C5D92;\n" +
                "    }\n" +
                "    a:active{\n" +
                "      color: #2C5D92;\n" +
                "    }\n" +
                "    pre {\n" +
                "      font-family: Tahoma, Verdana, sans-serif; \n" +
                "      font-size: 10pt;\n" +
                "    }\n" +
                "    td{\n" +
                "      font-size: 12px; \n" +
                "      font-family: Arial, sans-serif;\n" +
                "    }\n" +
                "    .print-body{\n" +
                "      margin: 55px 60px 65px;\n" +
                "    }\n" +
                "    .print-header{\n" +
                "      color: #a1a1a1;\n" +
                "      margin-bottom: 28px; \n" +
                "      border-bottom: 2px solid #a1a1a1;\n" +
                "      padding-bottom: 24px;\n" +
                "    }\n" +
                "    .print-header__titles{\n" +
                "      text-align: right;   \n" +
                "      text-align: left;\n" +
                "      font-size: 19px;\n" +
                "    }\n" +
                "    .print-header__row{\n" +
                "      font-size: 19px;\n" +
                "      margin-top: 8px;\n" +
                "    }\n" +
                "    .print-header__row_first{\n" +
                "      margin-top: 15px;\n" +
                "    }\n" +
                "    .print-header__logo{\n" +
                "      float: right;\n" +
                "      width: 190px;\n" +
                "      margin-top: 3px;\n" +
                "    }\n" +
                "    .subject{\n" +
                "      color:#333333; \n" +
                "      font-size: 32px;\n" +
                "      margin-top: 4px;\n" +
                "    } \n" +
                "  </style>\n" +
                "  <style type=\"text/css\" media=\"print\">\n" +
                "    html, body{\n" +
                "      font: 12px Arial, sans-serif;\n" +
                "    }\n" +
                "    .print-body{\n" +
                "      margin: 0;\n" +
                "    }\n" +
                "    .subject{\n" +
                "      font-size: 15pt;\n" +
                "    }\n" +
                "    .print-header__row{\n" +
                "      font-size: 9pt;\n" +
                "    }\n" +
                "    .print-header__titles{\n" +
                "      font-size: 9pt;\n" +
                "    }\n" +
                "    .print-header{\n" +
                "      margin-bottom: 22.5px;\n" +
                "      padding-bottom: 22.5px;\n" +
                "    }\n" +
                "    .print-header__logo_mycom{\n" +
                "      width: 87pt;\n" +
                "    }\n" +
                "    .print-header__logo_mail{\n" +
                "      width: 100.5pt;\n" +
                "    }\n" +
                "  </style>\n" +
                "\n" +
                "</head>\n" +
                "\n" +
                "<div class=\"print-body\">\n" +
                "  <div class=\"print-header\">\n" +
                "    <img src=\"print_logo.png\" class=\"print-header__logo\"/>\n" +
                "    <div class=\"print-header__titles\">\n" +
                "      <div>##Date##</div>\n" +
                "      <div class=\"subject\"><!-- IF Subject -->##Subject##<!-- ELSE --><!--{ &lt;Без темы&gt; }--><!-- /IF --></div>\n" +
                "    </div>\n" +
                "    <!-- IF FromFull -->\n" +
                "      <div class=\"print-header__row print-header__row_first\"><!--{ От: }--> ##FromFull##</div>  \n" +
                "    <!-- /IF FromFull -->\n" +
                "    <!-- IF To -->\n" +
                "      <div class=\"print-header__row\"><!--{ Кому: }--> ##To##</div> \n" +
                "  </div>\n" +
                "\n" +
                "  <table border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"100%\">\n" +
                "    <tr>\n" +
                "      <td>\n" +
                "        <style type=\"text/css\">##style_for_message##</style>\n" +
                "        <div id=\"viewmessagebody\">\n" +
                "          <div id=\"viewmessagebody_BODY\">##let_body##</div>\n" +
                "        </div>\n" +
                "      </td>\n" +
                "    </tr>\n" +
                "  </table>\n" +
                "  ##ATTACH_INFO##\n" +
                "</div>\n" +
                "</body>\n" +
                "</html>")
                .replace("##Date##", DateFormat.getInstance().format(content.getFullDate(), getContext()))
                .replace("##From##", TextUtils.htmlEncode(content.getFrom()))
                .replace("##SingleProductName##", getContext().getString(R.string.app_name) + " " +
                        getContext().getString(com.fly.app.mail.R.string.mailbox_fwd_mail_message_utils_mail_from))
                .replace("##Subject##", TextUtils.isEmpty(content.getSubject()) ?
                        getContext().getString(com.fly.app.mail.R.string.mailbox_mailmessage_empty_subject) :
                        TextUtils.htmlEncode(content.getSubject()))
                .replace("##FromFull##", getContext().getString(com.fly.app.mail.R.string.mailbox_from) + " " + TextUtils
                        .htmlEncode(content.getFromFull()))
                .replace("##To##", getContext().getString(com.fly.app.mail.R.string.mailbox_to) + " " + TextUtils.htmlEncode(content
                        .getTo()))
                .replace("##let_body##", content.getBodyHTML());
        // The attachment block is built only when the message counts at least one attachment;
        // otherwise the marker is replaced with nothing so it does not print.
        html = content.getAttachCount() > 0 ? html.replace("##ATTACH_INFO##",
                buildAttachmentsHtml()) : html.replace("##ATTACH_INFO##", "");
        return html;
    }

    /**
     * Creates and registers the offscreen view at once. Printing happens later, when the page
     * finishes loading, and only at that point is activity used as the print host.
     */
    public void print2(final Activity activity) {
        PENDING_VIEWS.add(loadContent(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Matching inline images are fetched through the downloader with the current
                // mailbox login, and that response replaces the WebView's own network load for the
                // URL.
                if (shouldDownloadInlineImage(url)) {
                    MailApplication application =
                            (MailApplication) context.getApplicationContext();
                    return imagesDownloader.loadAttachment(url,
                            application.getMailboxContext().getProfile().getLogin());
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle every navigation itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Printing starts before the view is removed from PENDING_VIEWS, so the view stays
                // reachable while its adapter is created.
                printView(view, activity);
                PENDING_VIEWS.remove(view);
            }
        }));

    }

    /**
     * The job name is the app name, " - ", then the subject; Java string concatenation turns a
     * null subject into "null". Default PrintAttributes leave paper size and margins to the print
     * dialog.
     */
    private void printView(WebView view, Activity activity) {
        PrintDocumentAdapter adapter = createPrintAdapter(view);
        PrintManager printManager = (PrintManager) activity.getSystemService(Context
                .PRINT_SERVICE);
        printManager.print(getContext().getString(R.string
                .app_name) + " - " + content.getSubject(), adapter, new PrintAttributes.Builder().build());
    }

    /**
     * Relative URLs in the template, such as print_logo.png, resolve against this asset folder.
     */
    protected String getBaseUrl() {
        return "file:///android_asset/";
    }

    /**
     * Overridable hook. By default it returns the WebView's own print adapter.
     */
    protected PrintDocumentAdapter createPrintAdapter(WebView view) {
        return view.createPrintDocumentAdapter();
    }

    protected Context getContext() {
        return context;
    }

    /**
     * The client is set before loading so that request interception and onPageFinished apply to
     * this load.
     */
    protected WebView loadContent(WebViewClient client) {
        WebView view = new WebView(getContext());
        view.setWebViewClient(client);
        final String html = buildHtml();
        // The encoding passed here matches the template's utf-8 meta charset.
        view.loadDataWithBaseURL(getBaseUrl(), html, "text/html", "UTF-8", null);
        return view;
    }
}

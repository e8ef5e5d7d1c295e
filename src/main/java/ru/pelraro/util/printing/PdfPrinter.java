package ru.pelraro.util.printing;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class PdfPrinter extends MessagePrinter {

    public PdfPrinter(Context context, MailMessageContent content) {
        super(context, content);
    }

    @Override
    protected String getBaseUrl() {
        return new StringBuilder("https://")
                .append(getContext()
                        .getString(CommonDataManager.getInstance(getContext()).getCurrentContext()
                                .isFeatureEnabled(MailFeature.imapOnlyTwo) ? R.string.null_webview_base_host : R.string.webview_base_host))
                .toString();
    }

    public WebView loadPrintView(WebViewClient client) {
        // The offscreen WebView is returned so the caller keeps it reachable until the page has
        // loaded; the client drives the printing itself.
        return loadContent(client);
    }
}

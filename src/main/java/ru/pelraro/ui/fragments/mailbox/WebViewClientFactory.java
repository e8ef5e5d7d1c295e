/*
 * Abstract factory for the WebView client that renders a message. from(context) fetches the
 * registered implementation through the Locator, so callers never construct the client themselves.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.ui.fragments.mailbox.newmail.MessageContentEntity;
import ru.pelraro.utils.Locator;

public abstract class WebViewClientFactory<T extends AbstractAccessFragmentCore> {

    /**
     * Returns the raw type, so the generic parameter is lost and callers make unchecked calls.
     */
    public static WebViewClientFactory from(Context context) {
        return Locator.from(context).locate(WebViewClientFactory.class);
    }

    public abstract MailWebViewClient<T> get(T core, MessageContentEntity messageContentEntity,
                                             MailWebViewClient.InlineAttachProvider inlineAttachProvider,
                                             @Nullable MailWebViewClient.AMPCallback ampCallback);

}

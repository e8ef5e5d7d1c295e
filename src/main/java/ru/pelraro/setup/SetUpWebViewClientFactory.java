/*
 * Lazily registers a new WebViewClientFactoryImpl, with its type argument inferred from the return
 * type, as the WebViewClientFactory service.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.ui.fragments.mailbox.WebViewClientFactory;
import ru.pelraro.ui.fragments.mailbox.WebViewClientFactoryImpl;

public class SetUpWebViewClientFactory extends SetUpServiceLazy<WebViewClientFactory> {

    protected SetUpWebViewClientFactory() {
        super(WebViewClientFactory.class);
    }

    @Override
    public WebViewClientFactory createService(MailApplication application) {
        return new WebViewClientFactoryImpl<>();
    }
}

/*
 * Default factory that builds a MailWebViewClient from the given core, message content, inline
 * attachment provider and optional AMP callback.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import ru.pelraro.ui.fragments.mailbox.newmail.MessageContentEntity;

@Keep
public class WebViewClientFactoryImpl<T extends AbstractAccessFragmentCore> extends WebViewClientFactory<T> {

    @Override
    public MailWebViewClient<T> get(T core, MessageContentEntity messageContentEntity,
                                    MailWebViewClient.InlineAttachProvider inlineAttachProvider,
                                    @Nullable MailWebViewClient.AMPCallback ampCallback) {
        return new MailWebViewClient<>(core, messageContentEntity, inlineAttachProvider, ampCallback);
    }
}

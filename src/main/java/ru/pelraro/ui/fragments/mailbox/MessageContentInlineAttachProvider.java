/*
 * Supplies the mail web view client with the inline attachments of one message by filtering the
 * wrapped content by inline disposition on each call.
 */
package ru.pelraro.ui.fragments.mailbox;

import java.util.Collection;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;

public class MessageContentInlineAttachProvider implements MailWebViewClient.InlineAttachProvider {

    private MailMessageContent content;

    /**
     * content must be non-null, since getAttaches uses it without a check.
     */
    public MessageContentInlineAttachProvider(MailMessageContent content) {
        this.content = content;
    }

    @Override
    public Collection<Attach> getAttaches() {
        return content.getAttachList(Attach.Disposition.INLINE);
    }
}

/*
 * Matches a mail message when its id equals the id last given to setMessageId; until that setter
 * is called, the stored id is null.
 */
package ru.pelraro.logic.folders;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;

public class MailMessageIdMatcher implements BaseMailMessagesAdapter.Matcher<MailMessage> {

    private String messageId;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public boolean matches(MailMessage item) {
        return item.getId().equals(messageId);
    }
}

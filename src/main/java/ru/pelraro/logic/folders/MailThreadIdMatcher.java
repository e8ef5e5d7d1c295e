/*
 * Matches a thread representation when the id of its underlying mail thread equals the id last
 * given to setThreadId; the stored id starts as null.
 */
package ru.pelraro.logic.folders;

import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;

public class MailThreadIdMatcher implements BaseMailMessagesAdapter.Matcher<MailThreadRepresentation> {

    private String threadId;

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    @Override
    public boolean matches(MailThreadRepresentation item) {
        return item.getMailThread().getId().equals(threadId);
    }
}

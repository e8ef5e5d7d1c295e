/*
 * Picks which header to open after the current one in the tablet landscape list, looking only at
 * the MailItem rows of the messages adapter. If the current item is found, it yields the next
 * later row that the EditorFactory is not editing. If the current item is missing, it yields the
 * row that would follow it.
 */
package ru.pelraro.ui.fragments.mailbox;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.pelraro.data.entities.MailMessageId;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.logic.header.HeaderInfo;

class NextTabletLandscapeItemSelector {

    private BaseMessagesController<?> messagesController;

    NextTabletLandscapeItemSelector(BaseMessagesController<?> messagesController) {
        this.messagesController = messagesController;
    }

    HeaderInfo selectNextHeader(HeaderInfo current, EditorFactory factory) {
        List<MailItem> mailItems = messagesController.getMailsAdapter().filterItemsOfClass(MailItem.class);
        // The comparator reverses the id order, so the binary search holds only if the list is
        // sorted by descending mail message id; the HeaderInfo is searched as the key through
        // MailMessageId.
        int currentIndex = Collections.binarySearch(mailItems, current, new Comparator<MailMessageId>() {

            @Override
            public int compare(MailMessageId lhs, MailMessageId rhs) {
                return rhs.getMailMessageId().compareTo(lhs.getMailMessageId());
            }
        });
        if (currentIndex >= 0) {
            if (currentIndex < mailItems.size() - 1) {
                for (int i = currentIndex + 1; i < mailItems.size(); i++) {
                    HeaderInfo next = toHeaderInfo(messagesController, mailItems.get(i));
                    if (!factory.isHeaderEdited(next)) {
                        return next;
                    }
                }
            }
            return null;
        } else {
            // The search returns -(insertion point) - 1, and ~ undoes that. For example, ids 9, 7,
            // 4 with a missing current 5 give -3, so index 2 is chosen, the item with id 4,
            // without the edited check.
            int nextIndex = ~currentIndex;
            if (!(nextIndex > mailItems.size() - 1)) {
                return toHeaderInfo(messagesController, mailItems.get(nextIndex));
            }
            return null;
        }
    }

    private HeaderInfo toHeaderInfo(BaseMessagesController<?> messagesController, MailItem<?> mailItem) {
        return messagesController.getHeaderInfo(mailItem);
    }
}

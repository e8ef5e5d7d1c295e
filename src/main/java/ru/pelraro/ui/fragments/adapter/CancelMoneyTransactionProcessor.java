/*
 * Marks one money attachment shown by an adapter as pending cancellation. It replaces the entry,
 * inside the adapter's own list, with a copy whose state is TO_CANCEL, then refreshes the adapter.
 */
package ru.pelraro.ui.fragments.adapter;

import java.util.List;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.content.MailAttacheMoney;

public class CancelMoneyTransactionProcessor {

    public void cancelMoneyTransaction(BaseAttachmentsAdapter adapter, String attachId) {
        if (attachId == null) {
            throw new IllegalArgumentException("argument moneyAttachId must be not null");
        }
        List<? extends AttachableEntity> attachables = adapter.getItems();
        for (int i = 0; i < attachables.size(); i++) {
            Class<MailAttacheMoney> mailAttachMoneyClass = MailAttacheMoney.class;
            AttachableEntity attachable = attachables.get(i);
            // Requires an exact class match, so subclasses of MailAttacheMoney are skipped. Only
            // the first entry with a matching id is replaced.
            if (mailAttachMoneyClass.equals(attachable.getClass())) {
                MailAttacheMoney attacheMoney = (MailAttacheMoney) attachable;
                if (attachId.equals(attacheMoney.getId())) {
                    ((List) attachables).set(i, new MailAttacheMoney.Builder(attacheMoney)
                            .setState(AttachMoney.State.TO_CANCEL).build());
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

}

/*
 * List descriptor for mail list items that reuses per-item copying and comparison but describes
 * only the list size, e.g. mailItemsSize = 3.
 */
package ru.pelraro.logic.eventcache.descriptor;

import java.util.List;

import ru.pelraro.logic.content.MailListItem;

public class MailItemsListDescriptor extends ListFieldDescriptor<MailListItem<?>> {
    public MailItemsListDescriptor() {
        super(new MailListItemDescriptor());
    }

    @Override
    public String describe(List<MailListItem<?>> value) {
        return "mailItemsSize = " + value.size();
    }
}

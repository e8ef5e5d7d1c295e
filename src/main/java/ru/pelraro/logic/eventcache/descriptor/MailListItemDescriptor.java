/*
 * Copies and compares mail list items through visitors: copying dispatches to a copy visitor,
 * while equality and hashing extend the inherited rules with whether the item has a reminder.
 */
package ru.pelraro.logic.eventcache.descriptor;

import java.util.Objects;

import ru.pelraro.logic.content.HasReminderVisitor;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailListItemCopyVisitor;

public class MailListItemDescriptor extends BaseFieldDescriptor<MailListItem<?>> {
    private final MailListItemCopyVisitor copyVisitor = new MailListItemCopyVisitor();
    private final HasReminderVisitor reminderVisitor = new HasReminderVisitor();

    @Override
    public MailListItem<?> copy(MailListItem<?> other) {
        return other.acceptVisitor(copyVisitor);
    }

    @Override
    public boolean equals(MailListItem<?> one, MailListItem<?> other) {
        // Items equal under the base rule still differ if only one has a reminder; hashCode mixes
        // in the same flag to stay consistent with this.
        return super.equals(one, other) && one.acceptVisitor(reminderVisitor) == other.acceptVisitor(reminderVisitor);
    }

    @Override
    public int hashCode(MailListItem<?> value) {
        return Objects.hash(super.hashCode(value), value.acceptVisitor(reminderVisitor));
    }

    @Override
    public String describe(MailListItem<?> value) {
        return value.getId().toString();
    }
}

/*
 * Copies messages via the copy constructor and adds the reminder flag to inherited equality and
 * hashing, so a reminder change alone makes two messages differ.
 */
package ru.pelraro.logic.eventcache.descriptor;

import java.util.Objects;

import ru.pelraro.data.entities.MailMessage;

public class MessageDescriptor extends BaseFieldDescriptor<MailMessage> {
    @Override
    public MailMessage copy(MailMessage other) {
        return new MailMessage(other);
    }

    @Override
    public boolean equals(MailMessage one, MailMessage other) {
        return super.equals(one, other) && one.hasReminder() == other.hasReminder();
    }

    @Override
    public int hashCode(MailMessage value) {
        return Objects.hash(super.hashCode(value), value.hasReminder());
    }
}

/*
 * Declares a single accessor that returns a message id as a String.
 */
package ru.pelraro.data.entities;

public interface MailMessageId {

    String getMailMessageId();
}

/*
 * Three constants, MAIL, MAIL_COUNT and META_THREAD, with no fields or behavior of their own.
 */
package ru.pelraro.ui.fragments.mailbox;

public enum MailListHash {
    MAIL,
    MAIL_COUNT,
    META_THREAD
}

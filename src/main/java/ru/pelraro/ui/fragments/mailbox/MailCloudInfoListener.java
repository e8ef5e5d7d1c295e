/*
 * Empty interface with no methods; it only gives implementing classes a shared type.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface MailCloudInfoListener {
}

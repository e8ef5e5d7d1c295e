/*
 * Marker interface for receivers of access events.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface AccessEventReceiver {

}

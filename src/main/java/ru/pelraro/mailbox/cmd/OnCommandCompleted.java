/*
 * Listener interface that takes the raw Command it is notified about.
 */
package ru.pelraro.mailbox.cmd;

public interface OnCommandCompleted {
    void onCommandCompleted(Command command);
}

package ru.pelraro.mailbox.cmd;

/**
 * Something running that can be stopped.
 */
public interface Cancelable {
    void cancel();
}

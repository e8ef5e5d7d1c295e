package ru.pelraro.mailbox.cmd;

/**
 * A command that can be cancelled and tells whether its work has already been done.
 */
public interface CancelableCommand extends Cancelable {
    boolean isAlreadyDone();
}

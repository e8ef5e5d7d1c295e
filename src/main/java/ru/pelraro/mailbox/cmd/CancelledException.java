package ru.pelraro.mailbox.cmd;

/**
 * Thrown when work stops because its command was cancelled.
 */
public class CancelledException extends RuntimeException {

    public CancelledException() {
    }

    public CancelledException(String message) {
        super(message);
    }
}

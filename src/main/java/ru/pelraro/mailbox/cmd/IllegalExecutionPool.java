/*
 * Unchecked IllegalStateException subtype carrying a message and a cause.
 */
package ru.pelraro.mailbox.cmd;

public class IllegalExecutionPool extends IllegalStateException {
    public IllegalExecutionPool(String message, Throwable cause) {
        super(message, cause);
    }
}

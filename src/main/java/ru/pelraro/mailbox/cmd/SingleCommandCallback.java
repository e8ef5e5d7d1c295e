/*
 * Callback receiving one command together with its typed result.
 */
package ru.pelraro.mailbox.cmd;

public interface SingleCommandCallback {
    <T> void onCommandResult(Command<?, T> command, T obj);
}

/*
 * Stateless result type for commands that produce no value.
 */
package ru.pelraro.mailbox.cmd;

public class EmptyResult {
    public EmptyResult() {
    }
}

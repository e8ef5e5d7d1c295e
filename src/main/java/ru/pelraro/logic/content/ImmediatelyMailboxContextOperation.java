/*
 * Declares a single operation with no arguments and no result, run through execute.
 */
package ru.pelraro.logic.content;

public interface ImmediatelyMailboxContextOperation {

    void execute();
}
